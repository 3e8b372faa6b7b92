/*
 * Binds the fragment_cancellation_survey layout into one object: a LinearLayout root with a
 * button, six AppCompatCheckedTextView options, an EditText, a FrameLayout, an ImageView and two
 * TextViews. Both inflate overloads end in bind. bind finds twelve children by id in declaration
 * order and throws a NullPointerException naming the first missing one, so the private constructor
 * runs only when all twelve were found. Callers then reach every view through public final fields
 * and the root through getRoot.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentCancellationSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * checkOption0 through checkOption4 and checkOptionOther are separate fields with no array or
   * list grouping them, so code that handles all options must name each one.
   */
  @NonNull
  public final AppCompatCheckedTextView checkOption0;

  @NonNull
  public final AppCompatCheckedTextView checkOption1;

  @NonNull
  public final AppCompatCheckedTextView checkOption2;

  @NonNull
  public final AppCompatCheckedTextView checkOption3;

  @NonNull
  public final AppCompatCheckedTextView checkOption4;

  @NonNull
  public final AppCompatCheckedTextView checkOptionOther;

  @NonNull
  public final EditText editCancellationReason;

  @NonNull
  public final ImageView imageSquiggle;

  @NonNull
  public final FrameLayout reasonContainer;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only way in and every argument has already passed its null check.
   */
  private FragmentCancellationSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonContinue, @NonNull AppCompatCheckedTextView checkOption0,
      @NonNull AppCompatCheckedTextView checkOption1,
      @NonNull AppCompatCheckedTextView checkOption2,
      @NonNull AppCompatCheckedTextView checkOption3,
      @NonNull AppCompatCheckedTextView checkOption4,
      @NonNull AppCompatCheckedTextView checkOptionOther,
      @NonNull EditText editCancellationReason, @NonNull ImageView imageSquiggle,
      @NonNull FrameLayout reasonContainer, @NonNull TextView textSummary,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.checkOption0 = checkOption0;
    this.checkOption1 = checkOption1;
    this.checkOption2 = checkOption2;
    this.checkOption3 = checkOption3;
    this.checkOption4 = checkOption4;
    this.checkOptionOther = checkOptionOther;
    this.editCancellationReason = editCancellationReason;
    this.imageSquiggle = imageSquiggle;
    this.reasonContainer = reasonContainer;
    this.textSummary = textSummary;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancellationSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater uses parent only to build the root's layout params.
    // The addView below does the attaching and throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_cancellation_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationSurveyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below with its id.
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // The numbered options are checked 0 to 4 before check_option_other. If check_option_2 and
      // check_option_other are both absent, the error reports check_option_2.
      id = R.id.check_option_0;
      AppCompatCheckedTextView checkOption0 = ViewBindings.findChildViewById(rootView, id);
      if (checkOption0 == null) {
        break missingId;
      }

      id = R.id.check_option_1;
      AppCompatCheckedTextView checkOption1 = ViewBindings.findChildViewById(rootView, id);
      if (checkOption1 == null) {
        break missingId;
      }

      id = R.id.check_option_2;
      AppCompatCheckedTextView checkOption2 = ViewBindings.findChildViewById(rootView, id);
      if (checkOption2 == null) {
        break missingId;
      }

      id = R.id.check_option_3;
      AppCompatCheckedTextView checkOption3 = ViewBindings.findChildViewById(rootView, id);
      if (checkOption3 == null) {
        break missingId;
      }

      id = R.id.check_option_4;
      AppCompatCheckedTextView checkOption4 = ViewBindings.findChildViewById(rootView, id);
      if (checkOption4 == null) {
        break missingId;
      }

      id = R.id.check_option_other;
      AppCompatCheckedTextView checkOptionOther = ViewBindings.findChildViewById(rootView, id);
      if (checkOptionOther == null) {
        break missingId;
      }

      // Each lookup casts to its declared type, so a view with this id that is not an EditText
      // throws a ClassCastException rather than reaching the missing-view error.
      id = R.id.edit_cancellation_reason;
      EditText editCancellationReason = ViewBindings.findChildViewById(rootView, id);
      if (editCancellationReason == null) {
        break missingId;
      }

      id = R.id.image_squiggle;
      ImageView imageSquiggle = ViewBindings.findChildViewById(rootView, id);
      if (imageSquiggle == null) {
        break missingId;
      }

      id = R.id.reason_container;
      FrameLayout reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, even after all twelve
      // lookups have passed.
      return new FragmentCancellationSurveyBinding((LinearLayout) rootView, buttonContinue,
          checkOption0, checkOption1, checkOption2, checkOption3, checkOption4, checkOptionOther,
          editCancellationReason, imageSquiggle, reasonContainer, textSummary, textTitle);
    }
    // getResourceName turns the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
