/*
 * Holds typed references to the views of the compatibility analysis layout so callers skip
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind,
 * which finds nine required children by id and stores them in public final fields. bind can also
 * be called on a view tree inflated elsewhere. The fields are final and set once in the
 * constructor, and a missing child makes bind throw instead of returning a partial object.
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

public final class AdapterCompatibilityAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView analysisPlanetImage;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView buttonAdvancedChart;

  @NonNull
  public final LinearLayout compatibilityContainer;

  @NonNull
  public final ImageView cutout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView them;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView you;

  /**
   * Private, so bind is the only way in, and every field arrives already checked against null.
   */
  private AdapterCompatibilityAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView analysisPlanetImage, @NonNull TextView body,
      @NonNull TextView buttonAdvancedChart, @NonNull LinearLayout compatibilityContainer,
      @NonNull ImageView cutout, @NonNull Space space, @NonNull TextView them,
      @NonNull TextView title, @NonNull TextView you) {
    this.rootView = rootView;
    this.analysisPlanetImage = analysisPlanetImage;
    this.body = body;
    this.buttonAdvancedChart = buttonAdvancedChart;
    this.compatibilityContainer = compatibilityContainer;
    this.cutout = cutout;
    this.space = space;
    this.them = them;
    this.title = title;
    this.you = you;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCompatibilityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCompatibilityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the explicit addView
    // below. Passing attachToParent as true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_compatibility_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCompatibilityAnalysisBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if both body and you are absent, the error names body
      // because it is checked first.
      id = R.id.analysis_planet_image;
      ImageView analysisPlanetImage = ViewBindings.findChildViewById(rootView, id);
      if (analysisPlanetImage == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button_advanced_chart;
      TextView buttonAdvancedChart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdvancedChart == null) {
        break missingId;
      }

      id = R.id.compatibility_container;
      LinearLayout compatibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityContainer == null) {
        break missingId;
      }

      id = R.id.cutout;
      ImageView cutout = ViewBindings.findChildViewById(rootView, id);
      if (cutout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.them;
      TextView them = ViewBindings.findChildViewById(rootView, id);
      if (them == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.you;
      TextView you = ViewBindings.findChildViewById(rootView, id);
      if (you == null) {
        break missingId;
      }

      // The root cast happens only after all nine children are found, so a root of another type
      // then throws ClassCastException rather than the missing-view error.
      return new AdapterCompatibilityAnalysisBinding((ConstraintLayout) rootView,
          analysisPlanetImage, body, buttonAdvancedChart, compatibilityContainer, cutout, space,
          them, title, you);
    }
    // getResourceName gives the full form, for example com.syrivan:id/body.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means the layout and this class disagree on an id, and bind never hands back a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
