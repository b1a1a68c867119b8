/*
 * Gives typed references to the views of the exit_dialog layout: four AppCompatButton fields, two
 * LinearLayout containers, a RecyclerView and several text views. The inflate calls create the
 * tree and pass its root to bind. bind looks up eleven child ids in a fixed order and fills
 * dialogLayout from the root itself without any lookup. The binding is built only when every
 * lookup succeeds, so all public fields are non-null. When a view is missing, the exception names
 * the first one absent in lookup order.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDop1GameBooster;

  @NonNull
  public final AppCompatButton btnDop2BigFiles;

  @NonNull
  public final AppCompatButton btnDop5DelApps;

  @NonNull
  public final AppCompatButton btnDop6BatteryModes;

  /**
   * The same object as the one returned by getRoot, exposed under its own name; bind takes it from
   * the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final LinearLayout dopBlock;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView optimizeButton;

  @NonNull
  public final RecyclerView optimizeRecycleView;

  @NonNull
  public final TextView quitButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNotOptimized;

  /**
   * Private; bind passes the root twice, once as rootView and once as dialogLayout.
   */
  private ExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDop1GameBooster, @NonNull AppCompatButton btnDop2BigFiles,
      @NonNull AppCompatButton btnDop5DelApps, @NonNull AppCompatButton btnDop6BatteryModes,
      @NonNull ConstraintLayout dialogLayout, @NonNull LinearLayout dopBlock,
      @NonNull LinearLayout linearLayout2, @NonNull TextView optimizeButton,
      @NonNull RecyclerView optimizeRecycleView, @NonNull TextView quitButton,
      @NonNull TextView textView, @NonNull TextView tvNotOptimized) {
    this.rootView = rootView;
    this.btnDop1GameBooster = btnDop1GameBooster;
    this.btnDop2BigFiles = btnDop2BigFiles;
    this.btnDop5DelApps = btnDop5DelApps;
    this.btnDop6BatteryModes = btnDop6BatteryModes;
    this.dialogLayout = dialogLayout;
    this.dopBlock = dopBlock;
    this.linearLayout2 = linearLayout2;
    this.optimizeButton = optimizeButton;
    this.optimizeRecycleView = optimizeRecycleView;
    this.quitButton = quitButton;
    this.textView = textView;
    this.tvNotOptimized = tvNotOptimized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the layout's own ConstraintLayout, which bind casts. If it
    // were true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order sets which id the exception reports. For example, if both btnDop1GameBooster
      // and quitButton are absent, only the first is named.
      id = R.id.btnDop1GameBooster;
      AppCompatButton btnDop1GameBooster = ViewBindings.findChildViewById(rootView, id);
      if (btnDop1GameBooster == null) {
        break missingId;
      }

      id = R.id.btnDop2BigFiles;
      AppCompatButton btnDop2BigFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnDop2BigFiles == null) {
        break missingId;
      }

      id = R.id.btnDop5DelApps;
      AppCompatButton btnDop5DelApps = ViewBindings.findChildViewById(rootView, id);
      if (btnDop5DelApps == null) {
        break missingId;
      }

      id = R.id.btnDop6BatteryModes;
      AppCompatButton btnDop6BatteryModes = ViewBindings.findChildViewById(rootView, id);
      if (btnDop6BatteryModes == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up by id, so dialogLayout can never be the
      // reported missing view. A root of another type throws a ClassCastException here.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.dopBlock;
      LinearLayout dopBlock = ViewBindings.findChildViewById(rootView, id);
      if (dopBlock == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.optimizeButton;
      TextView optimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (optimizeButton == null) {
        break missingId;
      }

      // Only the view is found here; nothing is set on optimizeRecycleView, so callers must give
      // it what it needs before it shows items.
      id = R.id.optimizeRecycleView;
      RecyclerView optimizeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (optimizeRecycleView == null) {
        break missingId;
      }

      id = R.id.quitButton;
      TextView quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvNotOptimized;
      TextView tvNotOptimized = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOptimized == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new ExitDialogBinding((ConstraintLayout) rootView, btnDop1GameBooster, btnDop2BigFiles,
          btnDop5DelApps, btnDop6BatteryModes, dialogLayout, dopBlock, linearLayout2,
          optimizeButton, optimizeRecycleView, quitButton, textView, tvNotOptimized);
    }
    // id holds the first failing id. getResourceName gives its package:type/name form, such as one
    // ending in id/tvNotOptimized when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
