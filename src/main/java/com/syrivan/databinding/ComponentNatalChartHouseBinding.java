/*
 * Gives typed access to one house entry's divider view and text view, built through the same
 * inflate-then-bind flow as the full chart binding. bind resolves the divider id before the text
 * id. It throws a NullPointerException naming whichever of the two is missing first.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class ComponentNatalChartHouseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View houseDivider;

  @NonNull
  public final TextView textHouse;

  private ComponentNatalChartHouseBinding(@NonNull View rootView, @NonNull View houseDivider,
      @NonNull TextView textHouse) {
    this.rootView = rootView;
    this.houseDivider = houseDivider;
    this.textHouse = textHouse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentNatalChartHouseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent and then binds against parent, so getRoot later
    // returns the caller's container.
    inflater.inflate(R.layout.component_natal_chart_house, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentNatalChartHouseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.house_divider;
      View houseDivider = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider == null) {
        break missingId;
      }

      id = R.id.text_house;
      TextView textHouse = ViewBindings.findChildViewById(rootView, id);
      if (textHouse == null) {
        break missingId;
      }

      return new ComponentNatalChartHouseBinding(rootView, houseDivider, textHouse);
    }
    // If house_divider is absent, text_house is never searched. The message then names
    // house_divider even when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
