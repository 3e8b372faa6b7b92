/*
 * Binds the adapter_add_friend_source layout, a FrameLayout root and its one required TextView,
 * source_text, exposed as a public final field. Inflating and binding both end in bind, which
 * either returns the filled binding or throws NullPointerException naming the missing id.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterAddFriendSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sourceText;

  private AdapterAddFriendSourceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sourceText) {
    this.rootView = rootView;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddFriendSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddFriendSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; passing true to inflate instead would make it
    // return parent, not this layout's root.
    View root = inflater.inflate(R.layout.adapter_add_friend_source, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddFriendSourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      return new AdapterAddFriendSourceBinding((FrameLayout) rootView, sourceText);
    }
    // Only source_text can be missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
