/*
 * Gives typed handles to a feedback row: a radio group, two radio buttons for a negative and a
 * positive face, and a text line. inflate creates the row and hands its root to bind. bind finds
 * the four views by id in turn and builds the holder only if every one exists; otherwise it throws
 * a NullPointerException named after the first absent id.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

/**
 * Holds the views of R.layout.component_feedback_view, the two faces and the comment line of
 * FeedbackView.
 */
public final class ComponentFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton feedbackNegative;

  @NonNull
  public final RadioButton feedbackPositive;

  @NonNull
  public final RadioGroup radioFaces;

  @NonNull
  public final TextView textFeedback;

  private ComponentFeedbackViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton feedbackNegative, @NonNull RadioButton feedbackPositive,
      @NonNull RadioGroup radioFaces, @NonNull TextView textFeedback) {
    this.rootView = rootView;
    this.feedbackNegative = feedbackNegative;
    this.feedbackPositive = feedbackPositive;
    this.radioFaces = radioFaces;
    this.textFeedback = textFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here and done by addView below, so the view bound is the row itself rather
    // than parent.
    View root = inflater.inflate(R.layout.component_feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFeedbackViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons and the group are each looked up from the row's root on their own. bind checks
      // that they exist, not that the buttons sit inside radioFaces, so single-choice grouping
      // depends on how the layout nests them.
      id = R.id.feedback_negative;
      RadioButton feedbackNegative = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNegative == null) {
        break missingId;
      }

      id = R.id.feedback_positive;
      RadioButton feedbackPositive = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPositive == null) {
        break missingId;
      }

      id = R.id.radio_faces;
      RadioGroup radioFaces = ViewBindings.findChildViewById(rootView, id);
      if (radioFaces == null) {
        break missingId;
      }

      id = R.id.text_feedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new ComponentFeedbackViewBinding((LinearLayout) rootView, feedbackNegative,
          feedbackPositive, radioFaces, textFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
