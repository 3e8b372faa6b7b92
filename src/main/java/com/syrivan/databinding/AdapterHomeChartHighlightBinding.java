/*
 * Wraps the adapter_home_chart_highlight layout, a LinearLayout root holding four TextViews and
 * one ImageView, in typed fields so callers need no findViewById calls. Either inflate path
 * creates the view tree and then hands its root to bind. bind finds each child in a fixed order
 * and builds the object only if all five are present. If any is missing, it throws.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterHomeChartHighlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView howToHandle;

  @NonNull
  public final ImageView imageSquiggle;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView textViewChart;

  @NonNull
  public final TextView title;

  private AdapterHomeChartHighlightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView howToHandle, @NonNull ImageView imageSquiggle, @NonNull TextView summary,
      @NonNull TextView textViewChart, @NonNull TextView title) {
    this.rootView = rootView;
    this.howToHandle = howToHandle;
    this.imageSquiggle = imageSquiggle;
    this.summary = summary;
    this.textViewChart = textViewChart;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeChartHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeChartHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the inflater build layout params from
    // parent, while the explicit addView below does the attaching. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_chart_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeChartHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.how_to_handle;
      TextView howToHandle = ViewBindings.findChildViewById(rootView, id);
      if (howToHandle == null) {
        break missingId;
      }

      id = R.id.image_squiggle;
      ImageView imageSquiggle = ViewBindings.findChildViewById(rootView, id);
      if (imageSquiggle == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.text_view_chart;
      TextView textViewChart = ViewBindings.findChildViewById(rootView, id);
      if (textViewChart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view. The cast requires the layout's root to
      // be a LinearLayout; any other root type throws ClassCastException.
      return new AdapterHomeChartHighlightBinding((LinearLayout) rootView, howToHandle,
          imageSquiggle, summary, textViewChart, title);
    }
    // Reached through break, with id holding the first lookup that failed. For example, if
    // how_to_handle is found but image_squiggle is not, the message names image_squiggle and
    // summary, text_view_chart and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
