/*
 * Binds the fragment_edit_time_zone layout, whose root and one inner child are ConstraintLayouts,
 * along with three NumberPickers, two plain View dividers and several TextViews. Callers obtain an
 * instance through inflate, which inflates detached, attaches to the parent when asked, then
 * delegates to bind. bind looks up the ten children by id in declaration order, keeping the
 * current id so that the first failure can be named in a NullPointerException. Every reference is
 * final and non-null once an instance exists.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentEditTimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonReset;

  @NonNull
  public final TextView currentTimezone;

  /**
   * Declared as plain View, so any view type under the divider id satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView labelTimezone;

  /**
   * The three pickers are required like every other field; a layout missing any one of them makes
   * bind throw.
   */
  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final NumberPicker pickerSign;

  /**
   * A second ConstraintLayout, distinct from the root; it is found by the selector id rather than
   * by taking the root.
   */
  @NonNull
  public final ConstraintLayout selector;

  @NonNull
  public final TextView textTimezoneInstructions;

  private FragmentEditTimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonReset, @NonNull TextView currentTimezone, @NonNull View divider,
      @NonNull View divider2, @NonNull TextView labelTimezone, @NonNull NumberPicker pickerHour,
      @NonNull NumberPicker pickerMinute, @NonNull NumberPicker pickerSign,
      @NonNull ConstraintLayout selector, @NonNull TextView textTimezoneInstructions) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.currentTimezone = currentTimezone;
    this.divider = divider;
    this.divider2 = divider2;
    this.labelTimezone = labelTimezone;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.pickerSign = pickerSign;
    this.selector = selector;
    this.textTimezoneInstructions = textTimezoneInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_edit_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTimeZoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // id changes before each lookup, so if button_reset and current_timezone are found but
      // divider is not, the exception names divider.
      id = R.id.button_reset;
      TextView buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.current_timezone;
      TextView currentTimezone = ViewBindings.findChildViewById(rootView, id);
      if (currentTimezone == null) {
        break missingId;
      }

      id = R.id.divider;
      // No narrowing cast beyond View happens here, unlike the typed lookups around it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.label_timezone;
      TextView labelTimezone = ViewBindings.findChildViewById(rootView, id);
      if (labelTimezone == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.picker_sign;
      NumberPicker pickerSign = ViewBindings.findChildViewById(rootView, id);
      if (pickerSign == null) {
        break missingId;
      }

      id = R.id.selector;
      // The cast to ConstraintLayout happens at this assignment, so a selector of another type
      // throws here.
      ConstraintLayout selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.text_timezone_instructions;
      TextView textTimezoneInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textTimezoneInstructions == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other type throws ClassCastException
      // after all ten children are found.
      return new FragmentEditTimeZoneBinding((ConstraintLayout) rootView, buttonReset,
          currentTimezone, divider, divider2, labelTimezone, pickerHour, pickerMinute, pickerSign,
          selector, textTimezoneInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
