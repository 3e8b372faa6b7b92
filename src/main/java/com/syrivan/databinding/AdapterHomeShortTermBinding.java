/*
 * Binds the adapter_home_short_term layout, a LinearLayout root with eleven required children, to
 * public typed fields. Those children are seven TextViews, two ImageViews and two LinearLayouts.
 * The inflate overloads build the view tree and delegate to bind. bind looks the children up one
 * by one and constructs the binding only when none is missing, so a layout change that drops or
 * renames an id surfaces as an exception at bind time. It does not surface later as a null field.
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

public final class AdapterHomeShortTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under btn_crush_mode_or_ac_chart must be a TextView or a
   * subclass of one, or the cast in bind fails.
   */
  @NonNull
  public final TextView btnCrushModeOrAcChart;

  @NonNull
  public final ImageView imageDiagram;

  @NonNull
  public final ImageView imageSquiggle;

  /**
   * listDonts and listDos are exposed as LinearLayouts. The layout must declare them as
   * LinearLayout or a subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout listDonts;

  @NonNull
  public final LinearLayout listDos;

  @NonNull
  public final TextView peak;

  @NonNull
  public final TextView secondarySummaryText;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final TextView textDo;

  @NonNull
  public final TextView textDont;

  @NonNull
  public final TextView timePeriod;

  /**
   * Every field is final and set once here. The constructor is private, so bind is the only way to
   * obtain an instance.
   */
  private AdapterHomeShortTermBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCrushModeOrAcChart, @NonNull ImageView imageDiagram,
      @NonNull ImageView imageSquiggle, @NonNull LinearLayout listDonts,
      @NonNull LinearLayout listDos, @NonNull TextView peak,
      @NonNull TextView secondarySummaryText, @NonNull TextView secondaryTitle,
      @NonNull TextView textDo, @NonNull TextView textDont, @NonNull TextView timePeriod) {
    // The assignments are positional. textDo and textDont share a type, so exchanging them here or
    // in the call from bind compiles yet wires each field to the other view.
    this.rootView = rootView;
    this.btnCrushModeOrAcChart = btnCrushModeOrAcChart;
    this.imageDiagram = imageDiagram;
    this.imageSquiggle = imageSquiggle;
    this.listDonts = listDonts;
    this.listDos = listDos;
    this.peak = peak;
    this.secondarySummaryText = secondarySummaryText;
    this.secondaryTitle = secondaryTitle;
    this.textDo = textDo;
    this.textDont = textDont;
    this.timePeriod = timePeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeShortTermBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeShortTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. attachToParent true then adds the root
    // explicitly, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.adapter_home_short_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeShortTermBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The eleven ids are checked in alphabetical order of name, from btn_crush_mode_or_ac_chart to
    // time_period. Each check stops the block at the first null.
    missingId: {
      id = R.id.btn_crush_mode_or_ac_chart;
      TextView btnCrushModeOrAcChart = ViewBindings.findChildViewById(rootView, id);
      if (btnCrushModeOrAcChart == null) {
        break missingId;
      }

      id = R.id.image_diagram;
      ImageView imageDiagram = ViewBindings.findChildViewById(rootView, id);
      if (imageDiagram == null) {
        break missingId;
      }

      id = R.id.image_squiggle;
      ImageView imageSquiggle = ViewBindings.findChildViewById(rootView, id);
      if (imageSquiggle == null) {
        break missingId;
      }

      id = R.id.list_donts;
      LinearLayout listDonts = ViewBindings.findChildViewById(rootView, id);
      if (listDonts == null) {
        break missingId;
      }

      id = R.id.list_dos;
      LinearLayout listDos = ViewBindings.findChildViewById(rootView, id);
      if (listDos == null) {
        break missingId;
      }

      id = R.id.peak;
      TextView peak = ViewBindings.findChildViewById(rootView, id);
      if (peak == null) {
        break missingId;
      }

      id = R.id.secondary_summary_text;
      TextView secondarySummaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondarySummaryText == null) {
        break missingId;
      }

      id = R.id.secondary_title;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.text_do;
      TextView textDo = ViewBindings.findChildViewById(rootView, id);
      if (textDo == null) {
        break missingId;
      }

      id = R.id.text_dont;
      TextView textDont = ViewBindings.findChildViewById(rootView, id);
      if (textDont == null) {
        break missingId;
      }

      id = R.id.time_period;
      TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded. The cast also demands a LinearLayout root,
      // otherwise ClassCastException is thrown.
      return new AdapterHomeShortTermBinding((LinearLayout) rootView, btnCrushModeOrAcChart,
          imageDiagram, imageSquiggle, listDonts, listDos, peak, secondarySummaryText,
          secondaryTitle, textDo, textDont, timePeriod);
    }
    // id still holds the failing lookup. For example, a layout lacking peak but having the six
    // earlier ids produces a message naming peak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
