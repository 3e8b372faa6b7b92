/*
 * Binds the adapter_category_reading layout, a ConstraintLayout root with four TextViews and a
 * plain View named fadeout, all required. The inflate overloads create the tree, attach it to
 * parent only on request, and call bind, which checks based_on, description, fadeout, icon_lock
 * and title in order and returns a binding only when every one is found.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterCategoryReadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView basedOn;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so any view class at that id satisfies the lookup.
   */
  @NonNull
  public final View fadeout;

  @NonNull
  public final TextView iconLock;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, with all five references already non-null.
   */
  private AdapterCategoryReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView basedOn, @NonNull TextView description, @NonNull View fadeout,
      @NonNull TextView iconLock, @NonNull TextView title) {
    this.rootView = rootView;
    this.basedOn = basedOn;
    this.description = description;
    this.fadeout = fadeout;
    this.iconLock = iconLock;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done separately so the
    // inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.adapter_category_reading, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryReadingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The first missing id in this order is the one reported, e.g.
    // "com.syrivan:id/based_on" if based_on is absent.
    missingId: {
      id = R.id.based_on;
      TextView basedOn = ViewBindings.findChildViewById(rootView, id);
      if (basedOn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fadeout;
      View fadeout = ViewBindings.findChildViewById(rootView, id);
      if (fadeout == null) {
        break missingId;
      }

      id = R.id.icon_lock;
      TextView iconLock = ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check; a different root type throws
      // ClassCastException after all lookups pass.
      return new AdapterCategoryReadingBinding((ConstraintLayout) rootView, basedOn, description,
          fadeout, iconLock, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, with nothing else appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
