/*
 * Binds the empty-state layout of the friends list: a FrameLayout root with an add-friends button,
 * a cutout image and an inner content container. inflate creates the layout and passes it to bind.
 * bind finds the three children by id in that order and fails on the first one that is absent.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterFriendsEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAddFriends;

  @NonNull
  public final ImageView imageCutout;

  @NonNull
  public final LinearLayout innerContent;

  /**
   * Only bind calls this, after every child lookup returned non-null.
   */
  private AdapterFriendsEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonAddFriends, @NonNull ImageView imageCutout,
      @NonNull LinearLayout innerContent) {
    this.rootView = rootView;
    this.buttonAddFriends = buttonAddFriends;
    this.imageCutout = imageCutout;
    this.innerContent = innerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFriendsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params. The separate addView attaches only
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_friends_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFriendsEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // If the button and another child are both absent, the error names button_add_friends
      // because it is checked first.
      id = R.id.button_add_friends;
      Button buttonAddFriends = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddFriends == null) {
        break missingId;
      }

      id = R.id.image_cutout;
      ImageView imageCutout = ViewBindings.findChildViewById(rootView, id);
      if (imageCutout == null) {
        break missingId;
      }

      id = R.id.inner_content;
      LinearLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the three lookups, so a wrong root type surfaces as
      // ClassCastException only when all children exist.
      return new AdapterFriendsEmptyBinding((FrameLayout) rootView, buttonAddFriends, imageCutout,
          innerContent);
    }
    // For example, the message ends with com.syrivan:id/button_add_friends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
