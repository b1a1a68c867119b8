/*
 * Turns an inflated antispam_item_layout row into typed view references. inflate builds the view
 * tree with LayoutInflater and hands its root to bind. bind looks up each required child by id,
 * then either returns a binding holding all of them or throws, naming the first id it could not
 * find. getRoot gives back the ConstraintLayout root, so a caller can attach it or use it as the
 * row's view.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

/**
 * Holds the views of antispam_item_layout, one notification row. All three children are
 * required.
 */
public final class AntispamItemLayoutBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView imgAS;

  @NonNull
  public final TextView tvNotificationName;

  /**
   * Private, so instances come only from bind, which calls it only after every view has been found
   * non-null.
   */
  private AntispamItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView imgAS, @NonNull TextView tvNotificationName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.imgAS = imgAS;
    this.tvNotificationName = tvNotificationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AntispamItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ params in the root's XML are not applied, because the inflater
    // has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AntispamItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the layout root, not the parent; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.antispam_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AntispamItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbSelect;
      // findChildViewById searches only the root's descendants. The order of these lookups decides
      // only which id the error names when several views are missing.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.imgAS;
      ImageView imgAS = ViewBindings.findChildViewById(rootView, id);
      if (imgAS == null) {
        break missingId;
      }

      id = R.id.tvNotificationName;
      TextView tvNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AntispamItemLayoutBinding((ConstraintLayout) rootView, cbSelect, imgAS,
          tvNotificationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, not a resource exception, so a caller
    // guarding bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
