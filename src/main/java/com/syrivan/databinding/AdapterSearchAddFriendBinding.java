/*
 * Binds a search result row's four required child views by id and exposes them as non-null fields.
 * The inflate methods create the tree and pass its root to bind, which checks the ids in a fixed
 * order and throws on the first one it cannot find. The friend_identifier view is not kept itself.
 * Its subtree is handed to ComponentFriendIdentifierBinding.bind, and the nested binding is stored
 * instead.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

/**
 * Holds the views of R.layout.adapter_search_add_friend, a username search result row, with the
 * friend_identifier subtree wrapped in its own ComponentFriendIdentifierBinding.
 */
public final class AdapterSearchAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView bodyText;

  /**
   * The nested binding for the friend_identifier subtree; that subtree's views are reached through
   * it.
   */
  @NonNull
  public final ComponentFriendIdentifierBinding friendIdentifier;

  @NonNull
  public final TextView rightText;

  private AdapterSearchAddFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull TextView bodyText,
      @NonNull ComponentFriendIdentifierBinding friendIdentifier, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bodyText = bodyText;
    this.friendIdentifier = friendIdentifier;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.adapter_search_add_friend, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchAddFriendBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.friend_identifier;
      // Looked up as a plain View, since only the nested binding needs its type.
      View friendIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (friendIdentifier == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before right_text is checked.
      ComponentFriendIdentifierBinding binding_friendIdentifier = ComponentFriendIdentifierBinding.bind(friendIdentifier);

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AdapterSearchAddFriendBinding((ConstraintLayout) rootView, addButton, bodyText,
          binding_friendIdentifier, rightText);
    }
    // The resource name of the id that was not found goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
