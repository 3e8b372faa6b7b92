/*
 * Binds the fragment_add_from_contacts layout, a FrameLayout root holding a list, a loading image,
 * and a permission-denied group of title, body text and button. bind looks up the six children in
 * alphabetical ID order and constructs the binding only if all exist, so every field is non-null.
 * Both inflate overloads end in bind, so the layout resource and these lookups must agree on every
 * ID.
 */
package com.syrivan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrivan.R;

public final class FragmentAddFromContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView permissionBody;

  @NonNull
  public final Button permissionButton;

  /**
   * Found by its own ID anywhere under the root's children, independently of the permission views
   * bound beside it.
   */
  @NonNull
  public final LinearLayout permissionDeniedLayout;

  @NonNull
  public final TextView permissionsTitle;

  private FragmentAddFromContactsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull ImageView loading, @NonNull TextView permissionBody,
      @NonNull Button permissionButton, @NonNull LinearLayout permissionDeniedLayout,
      @NonNull TextView permissionsTitle) {
    this.rootView = rootView;
    this.list = list;
    this.loading = loading;
    this.permissionBody = permissionBody;
    this.permissionButton = permissionButton;
    this.permissionDeniedLayout = permissionDeniedLayout;
    this.permissionsTitle = permissionsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFromContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFromContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the FrameLayout root, not parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_from_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFromContactsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      // The IDs differ in form: permission_body and permission_button are singular while
      // permissions_title is plural. Each must match the layout exactly, or bind throws naming it.
      id = R.id.permission_body;
      TextView permissionBody = ViewBindings.findChildViewById(rootView, id);
      if (permissionBody == null) {
        break missingId;
      }

      id = R.id.permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_denied_layout;
      // A view with this ID that is not a LinearLayout fails at this assignment with
      // ClassCastException, before the null check.
      LinearLayout permissionDeniedLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedLayout == null) {
        break missingId;
      }

      id = R.id.permissions_title;
      TextView permissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws if the root is not a
      // FrameLayout.
      return new FragmentAddFromContactsBinding((FrameLayout) rootView, list, loading,
          permissionBody, permissionButton, permissionDeniedLayout, permissionsTitle);
    }
    // For example, with only permissions_title absent, id still holds R.id.permissions_title here,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
