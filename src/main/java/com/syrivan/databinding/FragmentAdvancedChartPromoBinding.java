/*
 * Wraps the fragment_advanced_chart_promo layout as one object holding its root CoordinatorLayout
 * and six child views, so callers reach each view through a final field instead of repeated
 * lookups. Both inflate overloads end in bind. bind looks up every child by id and throws a
 * NullPointerException naming the first id it cannot find. Only after that does it run the private
 * constructor, so an instance never exists with a missing view.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentAdvancedChartPromoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the concrete CoordinatorLayout type rather than a
   * plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonMakeOffer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final LinearLayout offerContainer;

  @NonNull
  public final TextView offerText;

  /**
   * Private so that only bind can build an instance, after every argument has passed its null
   * check.
   */
  private FragmentAdvancedChartPromoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonMakeOffer, @NonNull ConstraintLayout container,
      @NonNull RecyclerView list, @NonNull ImageView loading, @NonNull LinearLayout offerContainer,
      @NonNull TextView offerText) {
    this.rootView = rootView;
    this.buttonMakeOffer = buttonMakeOffer;
    this.container = container;
    this.list = list;
    this.loading = loading;
    this.offerContainer = offerContainer;
    this.offerText = offerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedChartPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, with no container to derive its layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedChartPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater use the parent to build
    // the root's layout params; the attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_advanced_chart_promo, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedChartPromoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below with its id.
    int id;
    // Lookups run in field order. If button_make_offer and list are both absent, id still holds
    // button_make_offer when the break happens, and that is the name reported.
    missingId: {
      id = R.id.button_make_offer;
      Button buttonMakeOffer = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakeOffer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.offer_container;
      LinearLayout offerContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerContainer == null) {
        break missingId;
      }

      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a CoordinatorLayout,
      // which is a different failure from the missing-view error below.
      return new FragmentAdvancedChartPromoBinding((CoordinatorLayout) rootView, buttonMakeOffer,
          container, list, loading, offerContainer, offerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
