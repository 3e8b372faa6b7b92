/*
 * Binds the views of the component_generic_alert layout to typed fields. Either inflate method
 * builds the view tree, optionally adds it to a parent, and passes the root to bind. bind looks up
 * seven child ids in a fixed order and constructs the binding only when every one is found. The
 * private constructor sets all fields once, so each binding holds references into a single view
 * tree.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class ComponentGenericAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondPrimaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space titleSubtitleSpace;

  private ComponentGenericAlertBinding(@NonNull LinearLayout rootView,
      @NonNull Button primaryButton, @NonNull Button secondPrimaryButton,
      @NonNull Button secondaryButton, @NonNull TextView subtitle, @NonNull TextView textButton,
      @NonNull TextView title, @NonNull Space titleSubtitleSpace) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondPrimaryButton = secondPrimaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitle = subtitle;
    this.textButton = textButton;
    this.title = title;
    this.titleSubtitleSpace = titleSubtitleSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentGenericAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentGenericAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps root as the layout's own root, because
    // inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.component_generic_alert, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentGenericAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so only the first gap is reported: if both subtitle and title
    // are absent, the message names subtitle.
    missingId: {
      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondPrimaryButton;
      Button secondPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondPrimaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textButton;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_subtitle_space;
      Space titleSubtitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitleSpace == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new ComponentGenericAlertBinding((LinearLayout) rootView, primaryButton,
          secondPrimaryButton, secondaryButton, subtitle, textButton, title, titleSubtitleSpace);
    }
    // getResourceName returns the full package:type/entry name, which makes the missing view easy
    // to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
