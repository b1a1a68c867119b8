/*
 * Binds R.layout.fragment_battery and exposes four TextViews and one ImageView as typed final
 * fields on a ConstraintLayout root. inflate creates the tree, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind resolves each id in order and builds the
 * binding only when all five views are found; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class FragmentBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryLeft;

  @NonNull
  public final TextView batteryPercent;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final TextView tvCanBeOptimized;

  /**
   * Private, so a binding exists only after bind has found all five children.
   */
  private FragmentBatteryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView batteryLeft,
      @NonNull TextView batteryPercent, @NonNull ImageView imageView2,
      @NonNull TextView timeRemaining, @NonNull TextView tvCanBeOptimized) {
    this.rootView = rootView;
    this.batteryLeft = batteryLeft;
    this.batteryPercent = batteryPercent;
    this.imageView2 = imageView2;
    this.timeRemaining = timeRemaining;
    this.tvCanBeOptimized = tvCanBeOptimized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params without receiving the view;
    // attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.fragment_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found. For example, a layout without
    // R.id.timeRemaining passes three checks and reports timeRemaining.
    missingId: {
      id = R.id.batteryLeft;
      TextView batteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeft == null) {
        break missingId;
      }

      id = R.id.batteryPercent;
      TextView batteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercent == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.timeRemaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.tvCanBeOptimized;
      TextView tvCanBeOptimized = ViewBindings.findChildViewById(rootView, id);
      if (tvCanBeOptimized == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws a
      // ClassCastException here.
      return new FragmentBatteryBinding((ConstraintLayout) rootView, batteryLeft, batteryPercent,
          imageView2, timeRemaining, tvCanBeOptimized);
    }
    // Converts the saved integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
