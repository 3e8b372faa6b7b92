/*
 * Binds the fragment_delete_account_warning layout, whose root is a LinearLayout holding three
 * TextViews. The inflate overloads and bind follow the same path: inflate detached, add to the
 * parent if asked, then look up each child by id and throw on the first absent one.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentDeleteAccountWarningBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot; a layout with
   * another root type makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonProceed;

  @NonNull
  public final TextView textExplanation;

  @NonNull
  public final TextView textTitle;

  private FragmentDeleteAccountWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonProceed, @NonNull TextView textExplanation,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.textExplanation = textExplanation;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params suited to
    // parent, while returning the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_delete_account_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountWarningBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Order of lookups sets which id is reported: with button_proceed and text_title both
      // absent, only button_proceed appears in the message.
      id = R.id.button_proceed;
      TextView buttonProceed = ViewBindings.findChildViewById(rootView, id);
      if (buttonProceed == null) {
        break missingId;
      }

      id = R.id.text_explanation;
      TextView textExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textExplanation == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null.
      return new FragmentDeleteAccountWarningBinding((LinearLayout) rootView, buttonProceed,
          textExplanation, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
