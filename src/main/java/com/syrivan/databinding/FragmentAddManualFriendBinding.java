/*
 * Binds the fragment_add_manual_friend layout, a ScrollView root containing a ConstraintLayout,
 * three CostarActionableTextForm fields, a CostarEditTextForm, a finish Button and a ProgressBar.
 * bind finds seven children by ID, then takes scrollView2 from the root itself, so scrollView2 and
 * getRoot return the same object. Both inflate overloads end in bind, which builds the binding
 * only when every lookup succeeds.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;
import com.syrivan.components.CostarActionableTextForm;
import com.syrivan.components.CostarEditTextForm;

public final class FragmentAddManualFriendBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CostarActionableTextForm birthdateActionableText;

  @NonNull
  public final CostarActionableTextForm birthplaceActionableText;

  @NonNull
  public final CostarActionableTextForm birthtimeActionableText;

  @NonNull
  public final Button buttonFinish;

  /**
   * Named linearLayout but typed ConstraintLayout. The lookup assignment casts to
   * ConstraintLayout, so the view with this ID in the layout must be one.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final CostarEditTextForm nameActionableText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, kept as its own public field.
   */
  @NonNull
  public final ScrollView scrollView2;

  private FragmentAddManualFriendBinding(@NonNull ScrollView rootView,
      @NonNull CostarActionableTextForm birthdateActionableText,
      @NonNull CostarActionableTextForm birthplaceActionableText,
      @NonNull CostarActionableTextForm birthtimeActionableText, @NonNull Button buttonFinish,
      @NonNull ConstraintLayout linearLayout, @NonNull CostarEditTextForm nameActionableText,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.birthdateActionableText = birthdateActionableText;
    this.birthplaceActionableText = birthplaceActionableText;
    this.birthtimeActionableText = birthtimeActionableText;
    this.buttonFinish = buttonFinish;
    this.linearLayout = linearLayout;
    this.nameActionableText = nameActionableText;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddManualFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddManualFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ScrollView root, not parent, reaches bind. Attaching by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_manual_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddManualFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.birthdate_actionable_text;
      // The three form views share one type, so the lookup type catches no mix-up among them; only
      // their IDs tell them apart.
      CostarActionableTextForm birthdateActionableText = ViewBindings.findChildViewById(rootView, id);
      if (birthdateActionableText == null) {
        break missingId;
      }

      id = R.id.birthplace_actionable_text;
      CostarActionableTextForm birthplaceActionableText = ViewBindings.findChildViewById(rootView, id);
      if (birthplaceActionableText == null) {
        break missingId;
      }

      id = R.id.birthtime_actionable_text;
      CostarActionableTextForm birthtimeActionableText = ViewBindings.findChildViewById(rootView, id);
      if (birthtimeActionableText == null) {
        break missingId;
      }

      id = R.id.button_finish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      // IDs here mix styles: linearLayout and progressBar are camelCase while the rest use
      // underscores. Each must match the layout exactly.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name_actionable_text;
      CostarEditTextForm nameActionableText = ViewBindings.findChildViewById(rootView, id);
      if (nameActionableText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById searches only among the root's children, never the root itself, so the
      // root's own view is taken by cast. A non-ScrollView root throws ClassCastException here.
      ScrollView scrollView2 = (ScrollView) rootView;

      // Reached only after all seven lookups succeed.
      return new FragmentAddManualFriendBinding((ScrollView) rootView, birthdateActionableText,
          birthplaceActionableText, birthtimeActionableText, buttonFinish, linearLayout,
          nameActionableText, progressBar, scrollView2);
    }
    // For example, with button_finish absent, the three form lookups pass and id holds
    // R.id.button_finish when the block breaks, so that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
