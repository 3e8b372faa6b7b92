/*
 * Binds the loverscope header of the friends screen: a LinearLayoutCompat root with a title, a
 * subheader and a manual-add notice. inflate builds the layout and passes its root to bind. bind
 * finds the three text views by id and builds the binding only if all are present.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterFriendsLoverscopeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView manualAddNotice;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final TextView title;

  /**
   * Private, and bind is the only caller, passing three views it has already checked against null.
   */
  private AdapterFriendsLoverscopeHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView manualAddNotice, @NonNull TextView subheader, @NonNull TextView title) {
    this.rootView = rootView;
    this.manualAddNotice = manualAddNotice;
    this.subheader = subheader;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFriendsLoverscopeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendsLoverscopeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, not attachment. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_friends_loverscope_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFriendsLoverscopeHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in the order manual_add_notice, subheader, title, and the first one missing is the
      // one the error names.
      id = R.id.manual_add_notice;
      TextView manualAddNotice = ViewBindings.findChildViewById(rootView, id);
      if (manualAddNotice == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast follows the lookups, so a root of another type throws
      // ClassCastException only once all three are found.
      return new AdapterFriendsLoverscopeHeaderBinding((LinearLayoutCompat) rootView,
          manualAddNotice, subheader, title);
    }
    // For example, the message ends with com.syrivan:id/manual_add_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
