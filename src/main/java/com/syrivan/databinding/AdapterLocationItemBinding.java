/*
 * Wraps the adapter_location_item layout, whose whole content is a single root TextView, exposing
 * it only through getRoot. inflate builds the view tree and passes it to bind, which checks for
 * null and casts without any child search.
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

public final class AdapterLocationItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AdapterLocationItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLocationItemBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null check is the only validation besides the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new AdapterLocationItemBinding((TextView) rootView);
  }
}
