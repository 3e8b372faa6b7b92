/*
 * Gives typed handles to a friend row built from a merge layout: profile photo, arrow, sun, moon
 * and rising text, plus a nested ComponentFriendIdentifierBinding for the name lines. A merge
 * layout has no root of its own, so its children are inflated straight into the given parent. That
 * parent becomes the root this binding reports. bind finds each id under the root in turn and
 * binds the nested subtree as soon as it is found.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

/**
 * Holds the views of R.layout.component_friend_row_item, a merge layout that FriendRowItem
 * inflates into itself; the friend_identifier subtree has its own ComponentFriendIdentifierBinding.
 */
public final class ComponentFriendRowItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ComponentFriendIdentifierBinding friendIdentifier;

  @NonNull
  public final ImageView imageProfilePhoto;

  @NonNull
  public final TextView moonText;

  @NonNull
  public final TextView risingText;

  @NonNull
  public final TextView sunText;

  private ComponentFriendRowItemBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ComponentFriendIdentifierBinding friendIdentifier,
      @NonNull ImageView imageProfilePhoto, @NonNull TextView moonText,
      @NonNull TextView risingText, @NonNull TextView sunText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.friendIdentifier = friendIdentifier;
    this.imageProfilePhoto = imageProfilePhoto;
    this.moonText = moonText;
    this.risingText = risingText;
    this.sunText = sunText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFriendRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to receive its children, so a null parent
    // is rejected before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children land directly in it and parent
    // is what bind searches. getRoot then returns parent, which is why rootView is typed as a
    // plain View.
    inflater.inflate(R.layout.component_friend_row_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentFriendRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.friend_identifier;
      View friendIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (friendIdentifier == null) {
        break missingId;
      }
      // Binding the subtree here means a missing friend_name or user_name is thrown from the
      // nested bind, naming that id, before image_profile_photo and the later ids are checked.
      ComponentFriendIdentifierBinding binding_friendIdentifier = ComponentFriendIdentifierBinding.bind(friendIdentifier);

      id = R.id.image_profile_photo;
      ImageView imageProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageProfilePhoto == null) {
        break missingId;
      }

      id = R.id.moon_text;
      TextView moonText = ViewBindings.findChildViewById(rootView, id);
      if (moonText == null) {
        break missingId;
      }

      id = R.id.rising_text;
      TextView risingText = ViewBindings.findChildViewById(rootView, id);
      if (risingText == null) {
        break missingId;
      }

      id = R.id.sun_text;
      TextView sunText = ViewBindings.findChildViewById(rootView, id);
      if (sunText == null) {
        break missingId;
      }

      return new ComponentFriendRowItemBinding(rootView, arrow, binding_friendIdentifier,
          imageProfilePhoto, moonText, risingText, sunText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
