/*
 * Gives typed handles to the seven views of a labelled text field row: the edit field, a
 * CountryCodePicker, label, sub-label, error label and the top and bottom lines. inflate builds
 * the row and passes its root to bind. bind resolves every id beneath that root and only then
 * constructs the holder, throwing a NullPointerException named after the first id it cannot find.
 * All seven are required, so a layout without the picker fails to bind.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.syrivan.R;

/**
 * Holds the views of R.layout.component_costar_edit_text, the labelled text field of
 * CostarEditTextForm with its country picker for phone numbers.
 */
public final class ComponentCostarEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final EditText internalEditText;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subLabel;

  @NonNull
  public final View topLine;

  private ComponentCostarEditTextBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull CountryCodePicker ccp, @NonNull TextView errorLabel,
      @NonNull EditText internalEditText, @NonNull TextView label, @NonNull TextView subLabel,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ccp = ccp;
    this.errorLabel = errorLabel;
    this.internalEditText = internalEditText;
    this.label = label;
    this.subLabel = subLabel;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCostarEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCostarEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the row itself, which
    // bind needs because it casts root to LinearLayout. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.component_costar_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCostarEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The picker comes from the com.hbb20 library and is resolved like the framework views. A
      // view with this id but of another type throws ClassCastException here, not the missing-view
      // error.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.internal_edit_text;
      EditText internalEditText = ViewBindings.findChildViewById(rootView, id);
      if (internalEditText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sub_label;
      TextView subLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLabel == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ComponentCostarEditTextBinding((LinearLayout) rootView, bottomLine, ccp,
          errorLabel, internalEditText, label, subLabel, topLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
