/*
 * Finds and keeps the eight child views of the quick-add card layout, so callers reach them as
 * typed fields instead of searching by id. Both inflate methods build the view tree and pass its
 * root to bind. bind looks up each required id in a fixed order and throws on the first one it
 * cannot find. A binding is created only once every view has been found, so each field is non-null
 * for its whole life.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

/**
 * Holds the views of R.layout.adapter_quick_add_item, one card of the quick-add carousel.
 */
public final class AdapterQuickAddItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonAddInverted;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView imageProfilePhoto;

  @NonNull
  public final TextView textLock;

  @NonNull
  public final TextView textViewPending;

  @NonNull
  public final TextView username;

  private AdapterQuickAddItemBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAccept,
      @NonNull Button buttonAdd, @NonNull Button buttonAddInverted, @NonNull TextView displayName,
      @NonNull ImageView imageProfilePhoto, @NonNull TextView textLock,
      @NonNull TextView textViewPending, @NonNull TextView username) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonAdd = buttonAdd;
    this.buttonAddInverted = buttonAddInverted;
    this.displayName = displayName;
    this.imageProfilePhoto = imageProfilePhoto;
    this.textLock = textLock;
    this.textViewPending = textViewPending;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuickAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuickAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent shape the root's layout
    // params. The view is then added by hand, so bind receives the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.adapter_quick_add_item, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuickAddItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id names the view that was
    // not found.
    missingId: {
      id = R.id.button_accept;
      // findChildViewById searches the root's children and their descendants, but never matches
      // the root itself.
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_add_inverted;
      Button buttonAddInverted = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddInverted == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.image_profile_photo;
      ImageView imageProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageProfilePhoto == null) {
        break missingId;
      }

      id = R.id.text_lock;
      TextView textLock = ViewBindings.findChildViewById(rootView, id);
      if (textLock == null) {
        break missingId;
      }

      id = R.id.text_view_pending;
      TextView textViewPending = ViewBindings.findChildViewById(rootView, id);
      if (textViewPending == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AdapterQuickAddItemBinding((LinearLayout) rootView, buttonAccept, buttonAdd,
          buttonAddInverted, displayName, imageProfilePhoto, textLock, textViewPending, username);
    }
    // getResourceName gives the id's full resource name, so the message points at the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
