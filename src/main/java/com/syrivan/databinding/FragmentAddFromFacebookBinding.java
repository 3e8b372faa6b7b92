/*
 * Binds the fragment_add_from_facebook layout, a FrameLayout root holding a list, a loading image,
 * a cutout image, and an empty-state LinearLayout with a placeholder title and body. The inflate
 * overloads route to bind, which resolves six children in a fixed order. It constructs the binding
 * only when all are present and otherwise throws with the missing ID's resource name.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentAddFromFacebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cutout and loading share the ImageView type, so swapping their IDs in the layout would still
   * bind without error.
   */
  @NonNull
  public final ImageView cutout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView textPlaceholderBody;

  @NonNull
  public final TextView textPlaceholderTitle;

  private FragmentAddFromFacebookBinding(@NonNull FrameLayout rootView, @NonNull ImageView cutout,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView list, @NonNull ImageView loading,
      @NonNull TextView textPlaceholderBody, @NonNull TextView textPlaceholderTitle) {
    this.rootView = rootView;
    this.cutout = cutout;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.loading = loading;
    this.textPlaceholderBody = textPlaceholderBody;
    this.textPlaceholderTitle = textPlaceholderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFromFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFromFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout root is what bind receives. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_from_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFromFacebookBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // cutout is checked first, so if it and any later view are both missing, only cutout is
      // reported.
      id = R.id.cutout;
      ImageView cutout = ViewBindings.findChildViewById(rootView, id);
      if (cutout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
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

      // The two placeholder texts are looked up separately, and each needs its own ID even if it
      // sits inside emptyLayout.
      id = R.id.text_placeholder_body;
      TextView textPlaceholderBody = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholderBody == null) {
        break missingId;
      }

      id = R.id.text_placeholder_title;
      TextView textPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholderTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root cast throws if it is not a
      // FrameLayout.
      return new FragmentAddFromFacebookBinding((FrameLayout) rootView, cutout, emptyLayout, list,
          loading, textPlaceholderBody, textPlaceholderTitle);
    }
    // The ID left in id at the break is the one whose full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
