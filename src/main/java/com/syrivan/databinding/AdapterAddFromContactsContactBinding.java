/*
 * Binds the adapter_add_from_contacts_contact layout, which holds a ConstraintLayout root with
 * three TextViews and two ImageViews as public final fields. bind looks up end_image_view,
 * end_text, name, subtitle and sun_image in that order, returning a binding only when all five
 * exist and otherwise throwing with the first missing id. The inflate overloads inflate the
 * layout, attach it if asked, then hand the root to bind.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterAddFromContactsContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endImageView;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView sunImage;

  /**
   * Private; bind is the only caller, and only after every reference has been checked non-null.
   */
  private AdapterAddFromContactsContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView endImageView, @NonNull TextView endText, @NonNull TextView name,
      @NonNull TextView subtitle, @NonNull ImageView sunImage) {
    this.rootView = rootView;
    this.endImageView = endImageView;
    this.endText = endText;
    this.name = name;
    this.subtitle = subtitle;
    this.sunImage = sunImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddFromContactsContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddFromContactsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the value passed to bind is the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.adapter_add_from_contacts_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddFromContactsContactBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Because lookups stop at the first null, the error names only name if both name and sun_image
    // are absent.
    missingId: {
      id = R.id.end_image_view;
      ImageView endImageView = ViewBindings.findChildViewById(rootView, id);
      if (endImageView == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.sun_image;
      ImageView sunImage = ViewBindings.findChildViewById(rootView, id);
      if (sunImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after the five lookups, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new AdapterAddFromContactsContactBinding((ConstraintLayout) rootView, endImageView,
          endText, name, subtitle, sunImage);
    }
    // Reached only after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
