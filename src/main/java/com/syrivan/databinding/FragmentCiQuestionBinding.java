/*
 * Binds the fragment_ci_question layout, a CoordinatorLayout root with a Button, a LinearLayout, a
 * RecyclerView, an ImageView and a TextView, into one object. Both inflate overloads end in bind.
 * bind finds the five children by id in field order and throws a NullPointerException naming the
 * first one absent, so only a full set reaches the private constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentCiQuestionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonWriteANote;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView textSubmitInstructions;

  /**
   * Private, so every instance comes from bind with all five children non-null.
   */
  private FragmentCiQuestionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonWriteANote, @NonNull LinearLayout layoutBottom,
      @NonNull RecyclerView list, @NonNull ImageView loading,
      @NonNull TextView textSubmitInstructions) {
    this.rootView = rootView;
    this.buttonWriteANote = buttonWriteANote;
    this.layoutBottom = layoutBottom;
    this.list = list;
    this.loading = loading;
    this.textSubmitInstructions = textSubmitInstructions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCiQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCiQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only for the root's layout params during inflation. The addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ci_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCiQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below with its id.
    int id;
    missingId: {
      // If button_write_a_note is found but layout_bottom and list are both missing, the first
      // break leaves id at layout_bottom, which is the name reported.
      id = R.id.button_write_a_note;
      Button buttonWriteANote = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteANote == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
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

      id = R.id.text_submit_instructions;
      TextView textSubmitInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitInstructions == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout throws a ClassCastException here instead
      // of the missing-view error.
      return new FragmentCiQuestionBinding((CoordinatorLayout) rootView, buttonWriteANote,
          layoutBottom, list, loading, textSubmitInstructions);
    }
    // The message carries the resource name, not the int, of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
