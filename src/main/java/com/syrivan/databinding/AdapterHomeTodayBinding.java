/*
 * Binds the adapter_home_today layout, a LinearLayout root with two TextViews and two ImageViews,
 * to typed fields. inflate builds the view tree and hands the root to bind. bind confirms all four
 * children exist before constructing the binding, and throws naming the first one absent.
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

public final class AdapterHomeTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allUpdatesText;

  @NonNull
  public final ImageView imageSquiggle;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final TextView title;

  /**
   * The four parameters form two same-typed pairs, so their order must match bind's call exactly.
   */
  private AdapterHomeTodayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allUpdatesText, @NonNull ImageView imageSquiggle,
      @NonNull ImageView imageUser, @NonNull TextView title) {
    this.rootView = rootView;
    this.allUpdatesText = allUpdatesText;
    this.imageSquiggle = imageSquiggle;
    this.imageUser = imageUser;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips any parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The later addView requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeTodayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Ids are checked as all_updates_text, image_squiggle, image_user, then title. Hitting a null
    // ends the search immediately.
    missingId: {
      id = R.id.all_updates_text;
      TextView allUpdatesText = ViewBindings.findChildViewById(rootView, id);
      if (allUpdatesText == null) {
        break missingId;
      }

      id = R.id.image_squiggle;
      ImageView imageSquiggle = ViewBindings.findChildViewById(rootView, id);
      if (imageSquiggle == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all four children found. The cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new AdapterHomeTodayBinding((LinearLayout) rootView, allUpdatesText, imageSquiggle,
          imageUser, title);
    }
    // For example, if image_user is absent, id was last set to image_user, and that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
