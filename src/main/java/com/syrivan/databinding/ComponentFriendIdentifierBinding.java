/*
 * Gives typed handles to the two text lines naming a friend, a display name and a user name, under
 * a LinearLayout root. It serves a standalone row built by inflate. It also serves a subtree
 * already inside a larger layout, which ComponentFriendRowItemBinding passes straight to bind.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

/**
 * Holds the views of R.layout.component_friend_identifier, the name and @handle lines that
 * name a friend in friend rows and search results.
 */
public final class ComponentFriendIdentifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final TextView userName;

  private ComponentFriendIdentifierBinding(@NonNull LinearLayout rootView,
      @NonNull TextView friendName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.friendName = friendName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFriendIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFriendIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_friend_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFriendIdentifierBinding bind(@NonNull View rootView) {
    int id;
    // Both ids must be found under rootView, and the first one missing is named in the thrown
    // NullPointerException. For example, a layout lacking user_name but having friend_name reports
    // user_name.
    missingId: {
      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // When bound as a nested subtree, the view carrying the friend_identifier id must itself be
      // a LinearLayout, or this cast throws ClassCastException.
      return new ComponentFriendIdentifierBinding((LinearLayout) rootView, friendName, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
