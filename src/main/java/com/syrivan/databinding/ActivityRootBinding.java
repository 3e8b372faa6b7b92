/*
 * Inflates or wraps the activity_root layout and holds typed references to its nine named child
 * views, with the CoordinatorLayout root kept privately and returned by getRoot. Both inflate
 * overloads lead into bind, which looks up each id in a fixed order and either returns a fully
 * populated instance or throws, so a caller never gets a partially bound object. The fields are
 * final and set once in the private constructor, so an instance is a fixed snapshot of one
 * inflated view tree.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityRootBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the supplied root to that class; a layout whose
   * root is some other view type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ShapeableImageView buttonOracle;

  @NonNull
  public final FrameLayout containerButtonOracle;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final View dividerBottomNav;

  @NonNull
  public final ImageView imageOracleBackground;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ImageView overlayOracleText;

  /**
   * Private, so bind is the only place an instance is built, and only after every lookup has
   * returned non-null.
   */
  private ActivityRootBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigationView bottomNav,
      @NonNull ShapeableImageView buttonOracle, @NonNull FrameLayout containerButtonOracle,
      @NonNull ConstraintLayout contentContainer, @NonNull View dividerBottomNav,
      @NonNull ImageView imageOracleBackground, @NonNull FragmentContainerView navHostFragment,
      @NonNull ImageView overlayOracleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNav = bottomNav;
    this.buttonOracle = buttonOracle;
    this.containerButtonOracle = containerButtonOracle;
    this.contentContainer = contentContainer;
    this.dividerBottomNav = dividerBottomNav;
    this.imageOracleBackground = imageOracleBackground;
    this.navHostFragment = navHostFragment;
    this.overlayOracleText = overlayOracleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the view tree gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while still returning the inflated root itself, not the parent, which bind needs as
    // its starting point.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The return inside the block is the only exit on success, so the code after the block runs
    // only when some lookup returned null; id then holds the first id that failed, in the order
    // listed here.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.button_oracle;
      ShapeableImageView buttonOracle = ViewBindings.findChildViewById(rootView, id);
      if (buttonOracle == null) {
        break missingId;
      }

      id = R.id.container_button_oracle;
      FrameLayout containerButtonOracle = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonOracle == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider_bottom_nav;
      View dividerBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomNav == null) {
        break missingId;
      }

      id = R.id.image_oracle_background;
      ImageView imageOracleBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageOracleBackground == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.overlay_oracle_text;
      ImageView overlayOracleText = ViewBindings.findChildViewById(rootView, id);
      if (overlayOracleText == null) {
        break missingId;
      }

      // All nine lookups passed; the cast comes last, so a root that is, for example, a
      // FrameLayout with every child present still throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityRootBinding((CoordinatorLayout) rootView, appBarLayout, bottomNav,
          buttonOracle, containerButtonOracle, contentContainer, dividerBottomNav,
          imageOracleBackground, navHostFragment, overlayOracleText);
    }
    // getResourceName gives the full form, e.g. "com.syrivan:id/bottom_nav", so the
    // message names both the package and the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; if several views are absent, the later ones are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
