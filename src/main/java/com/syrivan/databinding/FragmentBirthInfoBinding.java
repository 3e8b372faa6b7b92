/*
 * Binds the fragment_birth_info layout into one object: a ScrollView root holding text views,
 * three CostarActionableTextForm inputs, a floating action button, a ConstraintLayout and a
 * progress bar. Both inflate overloads end in bind. bind finds eight children by id in a fixed
 * order and throws a NullPointerException naming the first one absent. The ninth view field,
 * scrollView2, is not looked up but is the root itself, so it and getRoot always return the same
 * ScrollView.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;
import com.syrivan.components.CostarActionableTextForm;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBirthInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView birthDateDisclosureText;

  @NonNull
  public final CostarActionableTextForm birthdateActionableText;

  @NonNull
  public final CostarActionableTextForm birthplaceActionableText;

  @NonNull
  public final CostarActionableTextForm birthtimeActionableText;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; both are set from the one view passed to bind.
   */
  @NonNull
  public final ScrollView scrollView2;

  /**
   * Only bind calls this, with every child already checked non-null.
   */
  private FragmentBirthInfoBinding(@NonNull ScrollView rootView,
      @NonNull TextView birthDateDisclosureText,
      @NonNull CostarActionableTextForm birthdateActionableText,
      @NonNull CostarActionableTextForm birthplaceActionableText,
      @NonNull CostarActionableTextForm birthtimeActionableText,
      @NonNull TextView explanationText, @NonNull FloatingActionButton fab,
      @NonNull ConstraintLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.birthDateDisclosureText = birthDateDisclosureText;
    this.birthdateActionableText = birthdateActionableText;
    this.birthplaceActionableText = birthplaceActionableText;
    this.birthtimeActionableText = birthtimeActionableText;
    this.explanationText = explanationText;
    this.fab = fab;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce params from, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it. The
    // explicit addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_birth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below with its id.
    int id;
    missingId: {
      // Lookups follow field order, so if birthdate_actionable_text and fab are both absent, the
      // error reports birthdate_actionable_text.
      id = R.id.birth_date_disclosure_text;
      TextView birthDateDisclosureText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateDisclosureText == null) {
        break missingId;
      }

      id = R.id.birthdate_actionable_text;
      // The generic lookup casts to the declared type. A view with this id that is not a
      // CostarActionableTextForm throws a ClassCastException instead of reaching the missing-view
      // error.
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

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, never the root itself, so the root is cast
      // directly here instead of being looked up. A root that is not a ScrollView throws a
      // ClassCastException.
      ScrollView scrollView2 = (ScrollView) rootView;

      return new FragmentBirthInfoBinding((ScrollView) rootView, birthDateDisclosureText,
          birthdateActionableText, birthplaceActionableText, birthtimeActionableText,
          explanationText, fab, linearLayout, progressBar, scrollView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
