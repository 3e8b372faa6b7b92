/*
 * Binds the adapter_home_daily_summary layout to typed fields: a LinearLayout root with five
 * TextViews, one ImageView and one nested LinearLayout. inflate creates the view tree and passes
 * its root to bind, and callers holding an inflated view can call bind directly. bind checks every
 * child in a fixed order and returns a binding only when all seven exist, otherwise it throws
 * naming the first missing id.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class AdapterHomeDailySummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allUpdatesText;

  @NonNull
  public final ImageView cutout;

  /**
   * Typed as LinearLayout rather than a text view. The assignment in bind casts whatever sits
   * under daily_summary_text, so a view of another type there fails with ClassCastException, not a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout dailySummaryText;

  @NonNull
  public final TextView friendTitle;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final TextView informalDate;

  @NonNull
  public final TextView yourChart;

  private AdapterHomeDailySummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allUpdatesText, @NonNull ImageView cutout,
      @NonNull LinearLayout dailySummaryText, @NonNull TextView friendTitle,
      @NonNull TextView greetingText, @NonNull TextView informalDate, @NonNull TextView yourChart) {
    this.rootView = rootView;
    this.allUpdatesText = allUpdatesText;
    this.cutout = cutout;
    this.dailySummaryText = dailySummaryText;
    this.friendTitle = friendTitle;
    this.greetingText = greetingText;
    this.informalDate = informalDate;
    this.yourChart = yourChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeDailySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the returned root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeDailySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. Attaching happens below and only when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_home_daily_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeDailySummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical order of the id names, from all_updates_text to your_chart. Only
    // the first gap is reported, because each break skips every later check.
    missingId: {
      id = R.id.all_updates_text;
      TextView allUpdatesText = ViewBindings.findChildViewById(rootView, id);
      if (allUpdatesText == null) {
        break missingId;
      }

      id = R.id.cutout;
      ImageView cutout = ViewBindings.findChildViewById(rootView, id);
      if (cutout == null) {
        break missingId;
      }

      id = R.id.daily_summary_text;
      LinearLayout dailySummaryText = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryText == null) {
        break missingId;
      }

      id = R.id.friend_title;
      TextView friendTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendTitle == null) {
        break missingId;
      }

      id = R.id.greeting_text;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.informal_date;
      TextView informalDate = ViewBindings.findChildViewById(rootView, id);
      if (informalDate == null) {
        break missingId;
      }

      id = R.id.your_chart;
      TextView yourChart = ViewBindings.findChildViewById(rootView, id);
      if (yourChart == null) {
        break missingId;
      }

      // Argument order must match the constructor. Five of the seven are TextViews, so swapping
      // two of them, such as friendTitle and greetingText, still compiles but binds the wrong
      // views.
      return new AdapterHomeDailySummaryBinding((LinearLayout) rootView, allUpdatesText, cutout,
          dailySummaryText, friendTitle, greetingText, informalDate, yourChart);
    }
    // id is the last value assigned before the break. If every child up to informal_date exists
    // but your_chart does not, the exception names your_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
