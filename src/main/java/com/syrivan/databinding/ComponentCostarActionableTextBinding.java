/*
 * Gives typed handles to the six views of a labelled tappable row: label, the inner text, a link
 * label, an error label, and the lines above and below. inflate creates the row and hands its root
 * to bind. bind finds each view by id under that root in a fixed order and throws on the first one
 * absent, so a holder never carries a null field. The row's root must be a LinearLayout, because
 * bind casts it.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

/**
 * Holds the views of R.layout.component_costar_actionable_text, the labelled tappable row of
 * CostarActionableTextForm.
 */
public final class ComponentCostarActionableTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView internalTextView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final View topLine;

  private ComponentCostarActionableTextBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull TextView errorLabel, @NonNull TextView internalTextView,
      @NonNull TextView label, @NonNull TextView linkLabel, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.errorLabel = errorLabel;
    this.internalTextView = internalTextView;
    this.label = label;
    this.linkLabel = linkLabel;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCostarActionableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCostarActionableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, so the row,
    // not parent, is the view that gets bound.
    View root = inflater.inflate(R.layout.component_costar_actionable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCostarActionableTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id-name order, and only the first missing view in that order is reported. For
    // example, with both error_label and top_line gone, the message names error_label.
    missingId: {
      id = R.id.bottom_line;
      // bottomLine and topLine are bound as plain View, so any view type with these ids passes.
      // The TextView lookups instead throw ClassCastException if their id sits on a view that is
      // not a TextView.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.internal_text_view;
      TextView internalTextView = ViewBindings.findChildViewById(rootView, id);
      if (internalTextView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.link_label;
      TextView linkLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkLabel == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ComponentCostarActionableTextBinding((LinearLayout) rootView, bottomLine,
          errorLabel, internalTextView, label, linkLabel, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
