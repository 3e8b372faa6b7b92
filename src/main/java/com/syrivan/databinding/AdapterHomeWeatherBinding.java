/*
 * Binds the adapter_home_weather layout, whose root is itself a TextView, so no child lookup is
 * needed. inflate creates the view tree and passes it to bind, which only checks for null and
 * casts.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrivan.R;

public final class AdapterHomeWeatherBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView weather;

  private AdapterHomeWeatherBinding(@NonNull TextView rootView, @NonNull TextView weather) {
    this.rootView = rootView;
    this.weather = weather;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_home_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeWeatherBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup follows to catch a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the weather view itself, so weather and rootView end up as the same object. A
    // root of any other type throws ClassCastException here.
    TextView weather = (TextView) rootView;

    return new AdapterHomeWeatherBinding((TextView) rootView, weather);
  }
}
