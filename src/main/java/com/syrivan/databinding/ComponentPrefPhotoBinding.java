/*
 * Wraps the component_pref_photo layout, whose root is itself the ImageView, so getRoot and
 * imagePhoto refer to the same object. Inflation always routes through bind, which only
 * null-checks and casts.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrivan.R;

public final class ComponentPrefPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imagePhoto;

  private ComponentPrefPhotoBinding(@NonNull ImageView rootView, @NonNull ImageView imagePhoto) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPrefPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPrefPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ImageView root is returned rather than parent.
    View root = inflater.inflate(R.layout.component_pref_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPrefPhotoBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check is what turns a null argument into an
    // immediate exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the root is the photo view. A root of any other type fails
    // here with ClassCastException.
    ImageView imagePhoto = (ImageView) rootView;
    return new ComponentPrefPhotoBinding((ImageView) rootView, imagePhoto);
  }
}
