/*
 * Binds the fragment_delete_account_final layout: a FrameLayout root with six required children,
 * one of them a custom form view from the app's components package. inflate always inflates
 * detached, optionally adds the root to the given parent, and then calls bind. bind resolves the
 * children in a fixed order and throws a NullPointerException naming the first id it cannot
 * resolve, so a returned instance always has all six fields set.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;
import com.syrivan.components.CostarEditTextForm;

public final class FragmentDeleteAccountFinalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonProceed;

  /**
   * The declared type comes from com.syrivan.components, so the view found under
   * edit_delete_confirmation must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CostarEditTextForm editDeleteConfirmation;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView textExplanation;

  @NonNull
  public final TextView textTitle;

  private FragmentDeleteAccountFinalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonProceed, @NonNull CostarEditTextForm editDeleteConfirmation,
      @NonNull ImageView loading, @NonNull LinearLayout main, @NonNull TextView textExplanation,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.editDeleteConfirmation = editDeleteConfirmation;
    this.loading = loading;
    this.main = main;
    this.textExplanation = textExplanation;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // without a check.
    View root = inflater.inflate(R.layout.fragment_delete_account_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountFinalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.button_proceed;
      TextView buttonProceed = ViewBindings.findChildViewById(rootView, id);
      if (buttonProceed == null) {
        break missingId;
      }

      id = R.id.edit_delete_confirmation;
      // The generic lookup is cast to the custom form type at this assignment, not inside
      // findChildViewById.
      CostarEditTextForm editDeleteConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (editDeleteConfirmation == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.text_explanation;
      TextView textExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textExplanation == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, even though main is a separate LinearLayout found among
      // its children.
      return new FragmentDeleteAccountFinalBinding((FrameLayout) rootView, buttonProceed,
          editDeleteConfirmation, loading, main, textExplanation, textTitle);
    }
    // Resolving the name needs the root's Resources, and the message takes the package:type/entry
    // form, for example ending in id/button_proceed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
