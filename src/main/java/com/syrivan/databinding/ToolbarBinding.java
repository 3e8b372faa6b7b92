/*
 * Gives typed handles to a FrameLayout holding two AppCompat toolbars, a title text and a search
 * button. inflate builds the layout and hands its root to bind. bind requires all four views to be
 * present and throws a NullPointerException naming the first absent id. The final cast also
 * requires a FrameLayout root.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

/**
 * Holds the views of R.layout.toolbar, the toolbars that RootActivity shows above every screen.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonSearch;

  @NonNull
  public final TextView toolbarCiTitle;

  @NonNull
  public final Toolbar toolbarCommunityIntelSign;

  @NonNull
  public final Toolbar toolbarDefault;

  private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buttonSearch,
      @NonNull TextView toolbarCiTitle,
      @NonNull Toolbar toolbarCommunityIntelSign, @NonNull Toolbar toolbarDefault) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.toolbarCiTitle = toolbarCiTitle;
    this.toolbarCommunityIntelSign = toolbarCommunityIntelSign;
    this.toolbarDefault = toolbarDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached by addView only when asked, so the view bound
    // is the FrameLayout itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_search;
      ImageButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_ci_title;
      TextView toolbarCiTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCiTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_community_intel_sign;
      // Both toolbars are required, so a layout carrying only one of them fails to bind, with the
      // other's id in the message.
      Toolbar toolbarCommunityIntelSign = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommunityIntelSign == null) {
        break missingId;
      }

      id = R.id.toolbar_default;
      Toolbar toolbarDefault = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDefault == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root is cast, so a layout whose top
      // element is not a FrameLayout throws ClassCastException here.
      return new ToolbarBinding((FrameLayout) rootView, buttonSearch, toolbarCiTitle, toolbarCommunityIntelSign,
          toolbarDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
