/*
 * Gives typed, non-null handles to the three child views of a LinearLayout-rooted row: body text,
 * planet image and title. Both inflate overloads end in bind. bind looks each id up under the
 * given root and constructs the holder only once all three are found. The first lookup that fails
 * is reported by resource name in a NullPointerException.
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

/**
 * Holds the views of R.layout.component_compatibility_result, one planet row of the
 * compatibility summary box.
 */
public final class ComponentCompatibilityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView planetImage;

  @NonNull
  public final TextView title;

  private ComponentCompatibilityResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView body, @NonNull ImageView planetImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.planetImage = planetImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCompatibilityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCompatibilityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attaching is asked for, so parent only lends layout
    // params and the returned root stays the row itself. addView below does the attaching, and it
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.component_compatibility_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCompatibilityResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing id, so if
    // planet_image is absent the message names planet_image.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.planet_image;
      ImageView planetImage = ViewBindings.findChildViewById(rootView, id);
      if (planetImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ComponentCompatibilityResultBinding((LinearLayout) rootView, body, planetImage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
