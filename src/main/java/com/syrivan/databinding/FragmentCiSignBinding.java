/*
 * Holds typed references to the views of the fragment_ci_sign layout, whose root is a FrameLayout.
 * Both inflate overloads inflate that layout and then hand the root to bind, and a caller holding
 * an already inflated root can call bind directly. bind looks up the 21 child views by id in a
 * fixed order and builds an instance only when every one is found; otherwise it throws, naming the
 * first id it could not find. The root and child references are final, so they never change after
 * construction.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentCiSignBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as FrameLayout, so callers
   * can use FrameLayout methods without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView answer0;

  @NonNull
  public final TextView answer1;

  @NonNull
  public final TextView answer2;

  @NonNull
  public final LinearLayout container0;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView imageConstellation;

  @NonNull
  public final ImageView imageSquiggle;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView question0;

  @NonNull
  public final TextView question1;

  @NonNull
  public final TextView question2;

  @NonNull
  public final TextView textAddAQuestion;

  @NonNull
  public final TextView textAsA;

  @NonNull
  public final TextView textFriends;

  @NonNull
  public final TextView textSignDates;

  @NonNull
  public final TextView textSignInfo;

  @NonNull
  public final TextView textSignTraitsBody;

  @NonNull
  public final TextView textSignTraitsTitle;

  private FragmentCiSignBinding(@NonNull FrameLayout rootView, @NonNull TextView answer0,
      @NonNull TextView answer1, @NonNull TextView answer2, @NonNull LinearLayout container0,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2,
      @NonNull ScrollView content, @NonNull ImageView imageConstellation,
      @NonNull ImageView imageSquiggle, @NonNull FrameLayout layoutBottom,
      @NonNull ImageView loading, @NonNull TextView question0, @NonNull TextView question1,
      @NonNull TextView question2, @NonNull TextView textAddAQuestion, @NonNull TextView textAsA,
      @NonNull TextView textFriends, @NonNull TextView textSignDates,
      @NonNull TextView textSignInfo, @NonNull TextView textSignTraitsBody,
      @NonNull TextView textSignTraitsTitle) {
    this.rootView = rootView;
    this.answer0 = answer0;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.container0 = container0;
    this.container1 = container1;
    this.container2 = container2;
    this.content = content;
    this.imageConstellation = imageConstellation;
    this.imageSquiggle = imageSquiggle;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.question0 = question0;
    this.question1 = question1;
    this.question2 = question2;
    this.textAddAQuestion = textAddAQuestion;
    this.textAsA = textAsA;
    this.textFriends = textFriends;
    this.textSignDates = textSignDates;
    this.textSignInfo = textSignInfo;
    this.textSignTraitsBody = textSignTraitsBody;
    this.textSignTraitsTitle = textSignTraitsTitle;
  }

  /**
   * Returns the same view that was passed to bind, narrowed from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout params declared on the XML root are not resolved against
   * any container; use the three-argument overload when the future parent is known.
   */
  @NonNull
  public static FragmentCiSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCiSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and attaches separately below, because with true the
    // inflater would return parent instead of the layout's own root, and bind must receive the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_ci_sign, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCiSignBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that failed; for
    // example, if answer_0 through answer_2 are found but container_0 is not, id equals
    // R.id.container_0 when the throw below runs.
    missingId: {
      id = R.id.answer_0;
      // Assigning the generic result to TextView inserts a cast, so a view with this id but
      // another type fails with ClassCastException instead of yielding null.
      TextView answer0 = ViewBindings.findChildViewById(rootView, id);
      if (answer0 == null) {
        break missingId;
      }

      id = R.id.answer_1;
      TextView answer1 = ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer_2;
      TextView answer2 = ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.container_0;
      LinearLayout container0 = ViewBindings.findChildViewById(rootView, id);
      if (container0 == null) {
        break missingId;
      }

      id = R.id.container_1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_constellation;
      ImageView imageConstellation = ViewBindings.findChildViewById(rootView, id);
      if (imageConstellation == null) {
        break missingId;
      }

      id = R.id.image_squiggle;
      ImageView imageSquiggle = ViewBindings.findChildViewById(rootView, id);
      if (imageSquiggle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.question_0;
      TextView question0 = ViewBindings.findChildViewById(rootView, id);
      if (question0 == null) {
        break missingId;
      }

      id = R.id.question_1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question_2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.text_add_a_question;
      TextView textAddAQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textAddAQuestion == null) {
        break missingId;
      }

      id = R.id.text_as_a;
      TextView textAsA = ViewBindings.findChildViewById(rootView, id);
      if (textAsA == null) {
        break missingId;
      }

      id = R.id.text_friends;
      TextView textFriends = ViewBindings.findChildViewById(rootView, id);
      if (textFriends == null) {
        break missingId;
      }

      id = R.id.text_sign_dates;
      TextView textSignDates = ViewBindings.findChildViewById(rootView, id);
      if (textSignDates == null) {
        break missingId;
      }

      id = R.id.text_sign_info;
      TextView textSignInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSignInfo == null) {
        break missingId;
      }

      id = R.id.text_sign_traits_body;
      TextView textSignTraitsBody = ViewBindings.findChildViewById(rootView, id);
      if (textSignTraitsBody == null) {
        break missingId;
      }

      id = R.id.text_sign_traits_title;
      TextView textSignTraitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSignTraitsTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException, after all 21 lookups have succeeded.
      return new FragmentCiSignBinding((FrameLayout) rootView, answer0, answer1, answer2,
          container0, container1, container2, content, imageConstellation, imageSquiggle,
          layoutBottom, loading, question0, question1, question2, textAddAQuestion, textAsA,
          textFriends, textSignDates, textSignInfo, textSignTraitsBody, textSignTraitsTitle);
    }
    // This local may share the label's name because Java keeps labels in a separate namespace.
    // getResourceName gives the package:type/entry form, so a missing answer_0 is reported as a
    // name ending in id/answer_0.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate get either a binding
    // whose fields are all non-null or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
