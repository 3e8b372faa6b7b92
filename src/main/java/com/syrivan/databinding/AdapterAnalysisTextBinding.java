/*
 * Binds the adapter_analysis_text layout, a ConstraintLayout root with six required children
 * (three TextViews, an ImageView, a LinearLayout and a Space), each kept as a public final field.
 * The inflate overloads produce the root and pass it to bind, which looks the children up in a
 * fixed order and throws on the first missing one, so a returned binding always has every field
 * set.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterAnalysisTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  /**
   * Declared as a TextView, and the lookup result is assigned to that type, so the view under
   * button_advanced_chart must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonAdvancedChart;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The Space is bound like the other views, so removing it from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView titleText;

  private AdapterAnalysisTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull TextView buttonAdvancedChart, @NonNull ImageView image,
      @NonNull LinearLayout linearLayout2, @NonNull Space space, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.buttonAdvancedChart = buttonAdvancedChart;
    this.image = image;
    this.linearLayout2 = linearLayout2;
    this.space = space;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAnalysisTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAnalysisTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's own root; parent, when given,
    // supplies only layout params.
    View root = inflater.inflate(R.layout.adapter_analysis_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAnalysisTextBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run body_text, button_advanced_chart, image, linearLayout2, space, title_text; if
    // both image and space are missing, for example, only image is reported.
    missingId: {
      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.button_advanced_chart;
      TextView buttonAdvancedChart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdvancedChart == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups pass.
      return new AdapterAnalysisTextBinding((ConstraintLayout) rootView, bodyText,
          buttonAdvancedChart, image, linearLayout2, space, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
