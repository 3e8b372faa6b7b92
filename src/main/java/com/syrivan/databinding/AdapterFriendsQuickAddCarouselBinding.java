/*
 * Binds the quick-add carousel row, a LinearLayout root holding one RecyclerView. inflate creates
 * the layout and passes the root to bind, which requires the quick_add_list child and throws if it
 * is absent.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterFriendsQuickAddCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView quickAddList;

  /**
   * Reached only from bind, once quickAddList was found.
   */
  private AdapterFriendsQuickAddCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView quickAddList) {
    this.rootView = rootView;
    this.quickAddList = quickAddList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFriendsQuickAddCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendsQuickAddCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, so with attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.adapter_friends_quick_add_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFriendsQuickAddCarouselBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // With a single required child, the id in any error is always this one.
      id = R.id.quick_add_list;
      RecyclerView quickAddList = ViewBindings.findChildViewById(rootView, id);
      if (quickAddList == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new AdapterFriendsQuickAddCarouselBinding((LinearLayout) rootView, quickAddList);
    }
    // The message carries the full name, com.syrivan:id/quick_add_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
