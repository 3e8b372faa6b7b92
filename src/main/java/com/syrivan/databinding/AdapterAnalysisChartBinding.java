/*
 * Wraps the adapter_analysis_chart layout, whose root view is itself a NatalChart, so no child
 * lookups are done and getRoot and the natal field hold the same object.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrivan.R;
import com.syrivan.components.NatalChart;

public final class AdapterAnalysisChartBinding implements ViewBinding {
  @NonNull
  private final NatalChart rootView;

  @NonNull
  public final NatalChart natal;

  private AdapterAnalysisChartBinding(@NonNull NatalChart rootView, @NonNull NatalChart natal) {
    this.rootView = rootView;
    this.natal = natal;
  }

  @Override
  @NonNull
  public NatalChart getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAnalysisChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAnalysisChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so bind gets the NatalChart root and not parent.
    View root = inflater.inflate(R.layout.adapter_analysis_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAnalysisChartBinding bind(@NonNull View rootView) {
    // Checked explicitly because nothing here dereferences rootView before the cast, and casting
    // null would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    NatalChart natal = (NatalChart) rootView;

    return new AdapterAnalysisChartBinding((NatalChart) rootView, natal);
  }
}
