/*
 * Binds the adapter_home_special_friends layout, whose root is a ConstraintLayout, to fifteen
 * typed child fields: eight TextViews, six ImageViews and one Barrier. The inflate overloads
 * create the view tree and pass the root to bind. bind resolves each child in a fixed alphabetical
 * order of id name and returns the binding once all fifteen are found. The first child it cannot
 * find makes it throw, carrying that id's resource name. Unlike the LinearLayout bindings beside
 * it, getRoot here returns a ConstraintLayout, matching the cast performed in bind.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterHomeSpecialFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avoid;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageAvoid1;

  @NonNull
  public final ImageView imageAvoid2;

  @NonNull
  public final ImageView imageDiagram;

  @NonNull
  public final ImageView imageLearnFrom1;

  @NonNull
  public final ImageView imageLearnFrom2;

  @NonNull
  public final ImageView imageSquiggle;

  @NonNull
  public final TextView learnFrom;

  /**
   * A ConstraintLayout Barrier is a helper that positions itself at an edge of the views it
   * references and draws nothing. It is still a required lookup, so deleting it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier learnFromAvoidBarrier;

  @NonNull
  public final TextView textAvoid1;

  @NonNull
  public final TextView textAvoid2;

  @NonNull
  public final TextView textLearnFrom1;

  @NonNull
  public final TextView textLearnFrom2;

  @NonNull
  public final TextView title;

  /**
   * Fifteen positional parameters, thirteen of them sharing a type with another. Pairs such as
   * imageAvoid1 and imageAvoid2 or textLearnFrom1 and textLearnFrom2 can be swapped by mistake
   * without a compile error.
   */
  private AdapterHomeSpecialFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avoid, @NonNull TextView description, @NonNull ImageView imageAvoid1,
      @NonNull ImageView imageAvoid2, @NonNull ImageView imageDiagram,
      @NonNull ImageView imageLearnFrom1, @NonNull ImageView imageLearnFrom2,
      @NonNull ImageView imageSquiggle, @NonNull TextView learnFrom,
      @NonNull Barrier learnFromAvoidBarrier, @NonNull TextView textAvoid1,
      @NonNull TextView textAvoid2, @NonNull TextView textLearnFrom1,
      @NonNull TextView textLearnFrom2, @NonNull TextView title) {
    this.rootView = rootView;
    this.avoid = avoid;
    this.description = description;
    this.imageAvoid1 = imageAvoid1;
    this.imageAvoid2 = imageAvoid2;
    this.imageDiagram = imageDiagram;
    this.imageLearnFrom1 = imageLearnFrom1;
    this.imageLearnFrom2 = imageLearnFrom2;
    this.imageSquiggle = imageSquiggle;
    this.learnFrom = learnFrom;
    this.learnFromAvoidBarrier = learnFromAvoidBarrier;
    this.textAvoid1 = textAvoid1;
    this.textAvoid2 = textAvoid2;
    this.textLearnFrom1 = textLearnFrom1;
    this.textLearnFrom2 = textLearnFrom2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeSpecialFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeSpecialFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that attaching is done only by the addView below, and only when
    // attachToParent is true. That branch requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_special_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeSpecialFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Checks run from avoid through title. The block exits on the first null, so later children
    // are not looked up at all once one is missing.
    missingId: {
      id = R.id.avoid;
      TextView avoid = ViewBindings.findChildViewById(rootView, id);
      if (avoid == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_avoid_1;
      ImageView imageAvoid1 = ViewBindings.findChildViewById(rootView, id);
      if (imageAvoid1 == null) {
        break missingId;
      }

      id = R.id.image_avoid_2;
      ImageView imageAvoid2 = ViewBindings.findChildViewById(rootView, id);
      if (imageAvoid2 == null) {
        break missingId;
      }

      id = R.id.image_diagram;
      ImageView imageDiagram = ViewBindings.findChildViewById(rootView, id);
      if (imageDiagram == null) {
        break missingId;
      }

      id = R.id.image_learn_from_1;
      ImageView imageLearnFrom1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLearnFrom1 == null) {
        break missingId;
      }

      id = R.id.image_learn_from_2;
      ImageView imageLearnFrom2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLearnFrom2 == null) {
        break missingId;
      }

      id = R.id.image_squiggle;
      ImageView imageSquiggle = ViewBindings.findChildViewById(rootView, id);
      if (imageSquiggle == null) {
        break missingId;
      }

      id = R.id.learn_from;
      TextView learnFrom = ViewBindings.findChildViewById(rootView, id);
      if (learnFrom == null) {
        break missingId;
      }

      id = R.id.learn_from_avoid_barrier;
      // A Barrier is a View subclass, so it is found by the same child search as the text and
      // image views.
      Barrier learnFromAvoidBarrier = ViewBindings.findChildViewById(rootView, id);
      if (learnFromAvoidBarrier == null) {
        break missingId;
      }

      id = R.id.text_avoid_1;
      TextView textAvoid1 = ViewBindings.findChildViewById(rootView, id);
      if (textAvoid1 == null) {
        break missingId;
      }

      id = R.id.text_avoid_2;
      TextView textAvoid2 = ViewBindings.findChildViewById(rootView, id);
      if (textAvoid2 == null) {
        break missingId;
      }

      id = R.id.text_learn_from_1;
      TextView textLearnFrom1 = ViewBindings.findChildViewById(rootView, id);
      if (textLearnFrom1 == null) {
        break missingId;
      }

      id = R.id.text_learn_from_2;
      TextView textLearnFrom2 = ViewBindings.findChildViewById(rootView, id);
      if (textLearnFrom2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All fifteen children exist at this point. The cast requires the inflated root to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new AdapterHomeSpecialFriendsBinding((ConstraintLayout) rootView, avoid, description,
          imageAvoid1, imageAvoid2, imageDiagram, imageLearnFrom1, imageLearnFrom2, imageSquiggle,
          learnFrom, learnFromAvoidBarrier, textAvoid1, textAvoid2, textLearnFrom1, textLearnFrom2,
          title);
    }
    // Because id is reassigned before each lookup, it identifies the failure. A layout missing
    // only text_avoid_2 yields a message naming text_avoid_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
