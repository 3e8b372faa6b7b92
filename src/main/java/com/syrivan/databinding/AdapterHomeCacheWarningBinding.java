/*
 * Wraps the home cache warning row, whose whole layout is one TextView. warning and the root are
 * the same view, so bind only checks and casts it.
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

public final class AdapterHomeCacheWarningBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView warning;

  /**
   * bind passes the root for both arguments.
   */
  private AdapterHomeCacheWarningBinding(@NonNull TextView rootView, @NonNull TextView warning) {
    this.rootView = rootView;
    this.warning = warning;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeCacheWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeCacheWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.adapter_home_cache_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeCacheWarningBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would give a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextView warning = (TextView) rootView;

    return new AdapterHomeCacheWarningBinding((TextView) rootView, warning);
  }
}
