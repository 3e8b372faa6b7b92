/*
 * Binds the adapter_add_friend layout, whose ConstraintLayout root holds a button, two text views
 * and a friend_identifier sub-tree that is wrapped in its own ComponentFriendIdentifierBinding
 * rather than kept as a plain view. Callers use either inflate overload or call bind on an
 * existing view; bind checks the four ids in order and stops at the first missing one.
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

public final class AdapterAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView bodyText;

  /**
   * Exposed as a nested binding, so callers reach the views inside friend_identifier through its
   * fields instead of looking them up again.
   */
  @NonNull
  public final ComponentFriendIdentifierBinding friendIdentifier;

  @NonNull
  public final TextView rightText;

  private AdapterAddFriendBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull TextView bodyText, @NonNull ComponentFriendIdentifierBinding friendIdentifier,
      @NonNull TextView rightText) {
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
  public static AdapterAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the returned root is the row itself and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddFriendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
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
      View friendIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (friendIdentifier == null) {
        break missingId;
      }
      // The inner lookups are handed to the nested binding's bind; if that call throws, right_text
      // is never checked and the outer missing-id message is not produced.
      ComponentFriendIdentifierBinding binding_friendIdentifier = ComponentFriendIdentifierBinding.bind(friendIdentifier);

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded.
      return new AdapterAddFriendBinding((ConstraintLayout) rootView, addButton, bodyText,
          binding_friendIdentifier, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
