/*
 * Binds R.layout.fragment_bat_mode, whose root is a NestedScrollView, and exposes eight child
 * views as typed final fields: two back controls, a RadioGroup, four MaterialRadioButtons and a
 * RelativeLayout. inflate builds the tree, adds it to the parent only when attachToParent is true,
 * and hands it to bind. bind checks the ids one at a time in a fixed order, and the constructor
 * runs only when every check passes. A missing view ends the call with a NullPointerException
 * naming its resource id.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FragmentBatModeBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView rather than ConstraintLayout, so getRoot returns a scroll container
   * and bind casts its argument to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnBackLarge;

  @NonNull
  public final ImageView btnBackSmall;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton rbDefaultMode;

  @NonNull
  public final MaterialRadioButton rbHighPerformance;

  @NonNull
  public final MaterialRadioButton rbSleepMode;

  @NonNull
  public final MaterialRadioButton rbSmartMode;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private; bind is the only caller and passes it only non-null views.
   */
  private FragmentBatModeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBackLarge, @NonNull ImageView btnBackSmall,
      @NonNull RadioGroup radioGroup, @NonNull MaterialRadioButton rbDefaultMode,
      @NonNull MaterialRadioButton rbHighPerformance, @NonNull MaterialRadioButton rbSleepMode,
      @NonNull MaterialRadioButton rbSmartMode, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.btnBackLarge = btnBackLarge;
    this.btnBackSmall = btnBackSmall;
    this.radioGroup = radioGroup;
    this.rbDefaultMode = rbDefaultMode;
    this.rbHighPerformance = rbHighPerformance;
    this.rbSleepMode = rbSleepMode;
    this.rbSmartMode = rbSmartMode;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still gives the root layout params taken from parent;
    // attachToParent true with a null parent fails on the addView call below.
    View root = inflater.inflate(R.layout.fragment_bat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatModeBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported: when both R.id.radioGroup and
    // R.id.rbSleepMode are absent, the break happens at radioGroup, so that is the one named in
    // the exception.
    missingId: {
      id = R.id.btnBackLarge;
      AppCompatButton btnBackLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLarge == null) {
        break missingId;
      }

      id = R.id.btnBackSmall;
      ImageView btnBackSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSmall == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The layout id here is written in snake case as rb_default_mode, while the field is
      // rbDefaultMode; the id has to keep this spelling for the lookup to match.
      id = R.id.rb_default_mode;
      MaterialRadioButton rbDefaultMode = ViewBindings.findChildViewById(rootView, id);
      if (rbDefaultMode == null) {
        break missingId;
      }

      id = R.id.rbHighPerformance;
      MaterialRadioButton rbHighPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rbHighPerformance == null) {
        break missingId;
      }

      id = R.id.rbSleepMode;
      MaterialRadioButton rbSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSleepMode == null) {
        break missingId;
      }

      id = R.id.rbSmartMode;
      MaterialRadioButton rbSmartMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSmartMode == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; a root that is not a NestedScrollView fails
      // this cast with a ClassCastException.
      return new FragmentBatModeBinding((NestedScrollView) rootView, btnBackLarge, btnBackSmall,
          radioGroup, rbDefaultMode, rbHighPerformance, rbSleepMode, rbSmartMode, topLayout);
    }
    // id still holds the value it was given just before the lookup that failed, so getResourceName
    // reports exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
