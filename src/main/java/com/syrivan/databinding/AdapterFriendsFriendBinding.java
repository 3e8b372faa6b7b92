/*
 * Binds one swipeable friend row: a SwipeRevealLayout root containing the friend content
 * container, a FriendRowItem, and a remove button with its label. inflate creates the layout and
 * hands its root to bind. bind finds the four children by id in order and only then casts the
 * root. The root appears twice in the binding, as getRoot and as swipeLayout.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.syrivan.R;
import com.syrivan.components.FriendRowItem;

public final class AdapterFriendsFriendBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout friendContainer;

  @NonNull
  public final FriendRowItem friendRowItem;

  @NonNull
  public final FrameLayout removeButton;

  @NonNull
  public final TextView removeText;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private AdapterFriendsFriendBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout friendContainer, @NonNull FriendRowItem friendRowItem,
      @NonNull FrameLayout removeButton, @NonNull TextView removeText,
      @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.friendContainer = friendContainer;
    this.friendRowItem = friendRowItem;
    this.removeButton = removeButton;
    this.removeText = removeText;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFriendsFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendsFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below, and a true attachToParent with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.adapter_friends_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFriendsFriendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters only for the message: with friend_container and remove_text both missing,
      // friend_container is reported.
      id = R.id.friend_container;
      FrameLayout friendContainer = ViewBindings.findChildViewById(rootView, id);
      if (friendContainer == null) {
        break missingId;
      }

      id = R.id.friend_row_item;
      FriendRowItem friendRowItem = ViewBindings.findChildViewById(rootView, id);
      if (friendRowItem == null) {
        break missingId;
      }

      id = R.id.remove_button;
      // remove_button and remove_text are looked up separately under the root, so bind does not
      // check that the label sits inside the button.
      FrameLayout removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.remove_text;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      // Cast after the lookups, so missing children are reported before a root of the wrong type
      // throws ClassCastException.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      // This repeats the cast above on the same object, which has already succeeded.
      return new AdapterFriendsFriendBinding((SwipeRevealLayout) rootView, friendContainer,
          friendRowItem, removeButton, removeText, swipeLayout);
    }
    // The message names the first absent id, for example com.syrivan:id/friend_row_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
