/*
 * Binds the socialscope compatibility layout: the root ConstraintLayout plus four required
 * children, a FeedbackView and three TextViews. inflate creates the layout and passes its root to
 * bind. bind looks each child up by id and fails on the first absent one. The root is exposed
 * twice, as getRoot and as boxLayout.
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
import com.syrivan.components.FeedbackView;

public final class AdapterCompatibilitySocialscopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxLayout;

  @NonNull
  public final FeedbackView feedback;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textToday;

  /**
   * bind passes the same object for rootView and boxLayout.
   */
  private AdapterCompatibilitySocialscopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxLayout, @NonNull FeedbackView feedback,
      @NonNull TextView textDate, @NonNull TextView textSummary, @NonNull TextView textToday) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.feedback = feedback;
    this.textDate = textDate;
    this.textSummary = textSummary;
    this.textToday = textToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCompatibilitySocialscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCompatibilitySocialscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_compatibility_socialscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCompatibilitySocialscopeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // boxLayout is the root itself, cast before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any missing child can be reported.
      ConstraintLayout boxLayout = (ConstraintLayout) rootView;

      // Checks run as feedback, text_date, text_summary, text_today, and the first null among them
      // decides the id in the error.
      id = R.id.feedback;
      FeedbackView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_today;
      TextView textToday = ViewBindings.findChildViewById(rootView, id);
      if (textToday == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail here.
      return new AdapterCompatibilitySocialscopeBinding((ConstraintLayout) rootView, boxLayout,
          feedback, textDate, textSummary, textToday);
    }
    // The message carries the full resource name, for example com.syrivan:id/feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
