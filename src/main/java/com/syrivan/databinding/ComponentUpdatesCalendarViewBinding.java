/*
 * Binds the component_updates_calendar_view layout, a ConstraintLayout root with a divider and
 * five date rows. Each row pairs a TextView with a RadioButton. inflate always ends in bind, which
 * looks up all eleven children in a fixed order and builds the binding only when every one is
 * found. Fields are final and set once, so they expose the views present at bind time.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class ComponentUpdatesCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Each ordinal is split into a TextView field and a RadioButton field with the Number suffix.
   * The two are found independently, so one can be present while the other is missing.
   */
  @NonNull
  public final TextView fifthDate;

  @NonNull
  public final RadioButton fifthDateNumber;

  @NonNull
  public final TextView firstDate;

  @NonNull
  public final RadioButton firstDateNumber;

  @NonNull
  public final TextView fourthDate;

  @NonNull
  public final RadioButton fourthDateNumber;

  @NonNull
  public final TextView secondDate;

  @NonNull
  public final RadioButton secondDateNumber;

  @NonNull
  public final TextView thirdDate;

  @NonNull
  public final RadioButton thirdDateNumber;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ComponentUpdatesCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView fifthDate, @NonNull RadioButton fifthDateNumber,
      @NonNull TextView firstDate, @NonNull RadioButton firstDateNumber,
      @NonNull TextView fourthDate, @NonNull RadioButton fourthDateNumber,
      @NonNull TextView secondDate, @NonNull RadioButton secondDateNumber,
      @NonNull TextView thirdDate, @NonNull RadioButton thirdDateNumber) {
    this.rootView = rootView;
    this.divider = divider;
    this.fifthDate = fifthDate;
    this.fifthDateNumber = fifthDateNumber;
    this.firstDate = firstDate;
    this.firstDateNumber = firstDateNumber;
    this.fourthDate = fourthDate;
    this.fourthDateNumber = fourthDateNumber;
    this.secondDate = secondDate;
    this.secondDateNumber = secondDateNumber;
    this.thirdDate = thirdDate;
    this.thirdDateNumber = thirdDateNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentUpdatesCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentUpdatesCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the ConstraintLayout root, not parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.component_updates_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentUpdatesCalendarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call, with id
    // holding the ID of the lookup that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Lookups run in alphabetical ID order, not row order, and this decides what is reported. If
      // both fifth_date_number and third_date are missing, the break happens at fifth_date_number,
      // and only that name appears in the message.
      id = R.id.fifth_date;
      TextView fifthDate = ViewBindings.findChildViewById(rootView, id);
      if (fifthDate == null) {
        break missingId;
      }

      id = R.id.fifth_date_number;
      // findChildViewById returns the type the caller assigns to. A view with this ID that is not
      // a RadioButton fails with ClassCastException instead of reaching the null check.
      RadioButton fifthDateNumber = ViewBindings.findChildViewById(rootView, id);
      if (fifthDateNumber == null) {
        break missingId;
      }

      id = R.id.first_date;
      TextView firstDate = ViewBindings.findChildViewById(rootView, id);
      if (firstDate == null) {
        break missingId;
      }

      id = R.id.first_date_number;
      RadioButton firstDateNumber = ViewBindings.findChildViewById(rootView, id);
      if (firstDateNumber == null) {
        break missingId;
      }

      id = R.id.fourth_date;
      TextView fourthDate = ViewBindings.findChildViewById(rootView, id);
      if (fourthDate == null) {
        break missingId;
      }

      id = R.id.fourth_date_number;
      RadioButton fourthDateNumber = ViewBindings.findChildViewById(rootView, id);
      if (fourthDateNumber == null) {
        break missingId;
      }

      id = R.id.second_date;
      TextView secondDate = ViewBindings.findChildViewById(rootView, id);
      if (secondDate == null) {
        break missingId;
      }

      id = R.id.second_date_number;
      RadioButton secondDateNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondDateNumber == null) {
        break missingId;
      }

      id = R.id.third_date;
      TextView thirdDate = ViewBindings.findChildViewById(rootView, id);
      if (thirdDate == null) {
        break missingId;
      }

      id = R.id.third_date_number;
      RadioButton thirdDateNumber = ViewBindings.findChildViewById(rootView, id);
      if (thirdDateNumber == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast still throws if the layout
      // root is not a ConstraintLayout.
      return new ComponentUpdatesCalendarViewBinding((ConstraintLayout) rootView, divider,
          fifthDate, fifthDateNumber, firstDate, firstDateNumber, fourthDate, fourthDateNumber,
          secondDate, secondDateNumber, thirdDate, thirdDateNumber);
    }
    // getResourceName yields the full package:type/entry form, so for a missing divider the
    // message ends with the app package followed by :id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
