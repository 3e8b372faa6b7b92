/*
 * Binds the compatibility summary box, a LinearLayout root holding an image and a result
 * container. inflate builds the layout and hands the root to bind, which casts the root, finds the
 * two children by id and builds the binding. A missing child becomes a NullPointerException that
 * names its id.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterCompatibilitySummaryBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final LinearLayout boxLayout;

  @NonNull
  public final ImageView feelingImage;

  @NonNull
  public final LinearLayout resultContainer;

  private AdapterCompatibilitySummaryBoxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxLayout, @NonNull ImageView feelingImage,
      @NonNull LinearLayout resultContainer) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.feelingImage = feelingImage;
    this.resultContainer = resultContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCompatibilitySummaryBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCompatibilitySummaryBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.adapter_compatibility_summary_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCompatibilitySummaryBoxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type throws ClassCastException
      // before any id is checked.
      LinearLayout boxLayout = (LinearLayout) rootView;

      id = R.id.feeling_image;
      ImageView feelingImage = ViewBindings.findChildViewById(rootView, id);
      if (feelingImage == null) {
        break missingId;
      }

      // Only reached once feeling_image was found, and both children must exist for a binding to
      // be built.
      id = R.id.result_container;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      return new AdapterCompatibilitySummaryBoxBinding((LinearLayout) rootView, boxLayout,
          feelingImage, resultContainer);
    }
    // Reports only the first missing id, for example com.syrivan:id/feeling_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
