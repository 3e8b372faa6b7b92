/*
 * Binds the fragment_analysis_list layout, a FrameLayout root with a RecyclerView and an
 * ImageView, into one object whose fields are filled once by bind. Both inflate overloads end in
 * bind, which throws a NullPointerException naming the first child id it fails to find before any
 * instance is built.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentAnalysisListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView loading;

  /**
   * Reached only from bind, once both children have been found.
   */
  private FragmentAnalysisListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull ImageView loading) {
    this.rootView = rootView;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalysisListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true with a null parent, addView throws; otherwise the parent is used
   * only for layout params during inflation.
   */
  @NonNull
  public static FragmentAnalysisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analysis_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below with its id.
    int id;
    missingId: {
      // list is checked before loading, so if both are absent the error names list.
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

      // A root that is not a FrameLayout fails here with a ClassCastException rather than the
      // missing-view error.
      return new FragmentAnalysisListBinding((FrameLayout) rootView, list, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
