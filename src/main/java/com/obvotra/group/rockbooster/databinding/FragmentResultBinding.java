/*
 * Binds the fragment_result layout to typed view references. The inflate overloads load the layout
 * and pass its root to bind. bind looks up each required child by id, stops at the first one it
 * cannot find, and only calls the private constructor once every lookup has succeeded, so every
 * field of a returned instance refers to a view in that hierarchy. The root must be a
 * NestedScrollView, because bind casts it to that type and getRoot returns it. Instances hold no
 * other state: callers read the public final fields after inflating or binding.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Implements ViewBinding, so code that handles any binding can reach the root through getRoot
 * alone.
 */
public final class FragmentResultBinding implements ViewBinding {
  /**
   * The view handed to bind, kept private and exposed only through getRoot with its
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView baseImageView;

  @NonNull
  public final LinearLayout bottomButtonPlaceHolder;

  @NonNull
  public final ImageView btnBackFromResult;

  @NonNull
  public final AppCompatButton btnBooster1;

  @NonNull
  public final AppCompatButton btnBooster2;

  @NonNull
  public final AppCompatButton btnBooster3;

  @NonNull
  public final AppCompatButton btnBooster4;

  @NonNull
  public final AppCompatButton btnDop1GameBooster;

  @NonNull
  public final AppCompatButton btnDop2BigFiles;

  @NonNull
  public final AppCompatButton btnDop3DoublePhoto;

  @NonNull
  public final AppCompatButton btnDop4Antispam;

  @NonNull
  public final AppCompatButton btnDop5DelApps;

  @NonNull
  public final AppCompatButton btnDop6BatteryModes;

  @NonNull
  public final AppCompatButton btnForTestVisual;

  @NonNull
  public final RelativeLayout btnMoreFeatures;

  @NonNull
  public final CircularProgressBar circleProgressBar;

  @NonNull
  public final ImageView doneImage;

  @NonNull
  public final ImageView imageInnerButton;

  @NonNull
  public final LinearLayout layoutResults;

  @NonNull
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final TextView result1;

  @NonNull
  public final TextView result2;

  @NonNull
  public final TextView result3;

  @NonNull
  public final TextView result4;

  @NonNull
  public final LinearLayout tapToOptimizeView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout topButtonPlaceHolder;

  @NonNull
  public final TextView tvOptimizationsCount;

  @NonNull
  public final TextView tvYouHaveNotDone;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter. The argument order in bind's call must stay in step with this list, because
   * many parameters share a type and a swap would still compile.
   */
  private FragmentResultBinding(@NonNull NestedScrollView rootView, @NonNull ImageView baseImageView,
      @NonNull LinearLayout bottomButtonPlaceHolder, @NonNull ImageView btnBackFromResult,
      @NonNull AppCompatButton btnBooster1, @NonNull AppCompatButton btnBooster2,
      @NonNull AppCompatButton btnBooster3, @NonNull AppCompatButton btnBooster4,
      @NonNull AppCompatButton btnDop1GameBooster, @NonNull AppCompatButton btnDop2BigFiles,
      @NonNull AppCompatButton btnDop3DoublePhoto, @NonNull AppCompatButton btnDop4Antispam,
      @NonNull AppCompatButton btnDop5DelApps, @NonNull AppCompatButton btnDop6BatteryModes,
      @NonNull AppCompatButton btnForTestVisual, @NonNull RelativeLayout btnMoreFeatures,
      @NonNull CircularProgressBar circleProgressBar, @NonNull ImageView doneImage,
      @NonNull ImageView imageInnerButton, @NonNull LinearLayout layoutResults,
      @NonNull FrameLayout nativeAdFrame, @NonNull TextView result1, @NonNull TextView result2,
      @NonNull TextView result3, @NonNull TextView result4, @NonNull LinearLayout tapToOptimizeView,
      @NonNull TextView titleTextView, @NonNull LinearLayout topButtonPlaceHolder,
      @NonNull TextView tvOptimizationsCount, @NonNull TextView tvYouHaveNotDone) {
    this.rootView = rootView;
    this.baseImageView = baseImageView;
    this.bottomButtonPlaceHolder = bottomButtonPlaceHolder;
    this.btnBackFromResult = btnBackFromResult;
    this.btnBooster1 = btnBooster1;
    this.btnBooster2 = btnBooster2;
    this.btnBooster3 = btnBooster3;
    this.btnBooster4 = btnBooster4;
    this.btnDop1GameBooster = btnDop1GameBooster;
    this.btnDop2BigFiles = btnDop2BigFiles;
    this.btnDop3DoublePhoto = btnDop3DoublePhoto;
    this.btnDop4Antispam = btnDop4Antispam;
    this.btnDop5DelApps = btnDop5DelApps;
    this.btnDop6BatteryModes = btnDop6BatteryModes;
    this.btnForTestVisual = btnForTestVisual;
    this.btnMoreFeatures = btnMoreFeatures;
    this.circleProgressBar = circleProgressBar;
    this.doneImage = doneImage;
    this.imageInnerButton = imageInnerButton;
    this.layoutResults = layoutResults;
    this.nativeAdFrame = nativeAdFrame;
    this.result1 = result1;
    this.result2 = result2;
    this.result3 = result3;
    this.result4 = result4;
    this.tapToOptimizeView = tapToOptimizeView;
    this.titleTextView = titleTextView;
    this.topButtonPlaceHolder = topButtonPlaceHolder;
    this.tvOptimizationsCount = tvOptimizationsCount;
    this.tvYouHaveNotDone = tvYouHaveNotDone;
  }

  /**
   * Returns the same object bind received, narrowed to NestedScrollView by the cast made in bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is added nowhere and its
   * XML layout attributes are not resolved against any container.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when the caller asked to attach. With true,
    // LayoutInflater.inflate would return the parent instead of the inflated root, and bind needs
    // the root. Passing parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the view is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views and existing views go through the same bind path, so the same id checks apply
    // to both.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches fragment_result, not only one just inflated. Lookups
   * run in a fixed order; at the first id not found the checks stop, the views found so far are
   * dropped and no binding is built.
   */
  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks out with id still holding the id it was looking for, so the code
    // after the block knows what to report. On success the block returns from inside and never
    // reaches that code.
    missingId: {
      // id is assigned before each lookup, so at a break it always holds the id that failed.
      id = R.id.baseImageView;
      // ViewBindings.findChildViewById searches below rootView and yields null when no view has
      // the id. The result type comes from the declared variable, so a view of another class under
      // this id throws ClassCastException here rather than yielding null.
      ImageView baseImageView = ViewBindings.findChildViewById(rootView, id);
      if (baseImageView == null) {
        break missingId;
      }

      id = R.id.bottomButtonPlaceHolder;
      LinearLayout bottomButtonPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonPlaceHolder == null) {
        break missingId;
      }

      id = R.id.btnBackFromResult;
      ImageView btnBackFromResult = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFromResult == null) {
        break missingId;
      }

      id = R.id.btnBooster1;
      AppCompatButton btnBooster1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBooster1 == null) {
        break missingId;
      }

      id = R.id.btnBooster2;
      AppCompatButton btnBooster2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBooster2 == null) {
        break missingId;
      }

      id = R.id.btnBooster3;
      AppCompatButton btnBooster3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBooster3 == null) {
        break missingId;
      }

      id = R.id.btnBooster4;
      AppCompatButton btnBooster4 = ViewBindings.findChildViewById(rootView, id);
      if (btnBooster4 == null) {
        break missingId;
      }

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

      id = R.id.btnDop3DoublePhoto;
      AppCompatButton btnDop3DoublePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDop3DoublePhoto == null) {
        break missingId;
      }

      id = R.id.btnDop4Antispam;
      AppCompatButton btnDop4Antispam = ViewBindings.findChildViewById(rootView, id);
      if (btnDop4Antispam == null) {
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

      id = R.id.btnForTestVisual;
      AppCompatButton btnForTestVisual = ViewBindings.findChildViewById(rootView, id);
      if (btnForTestVisual == null) {
        break missingId;
      }

      id = R.id.btnMoreFeatures;
      RelativeLayout btnMoreFeatures = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreFeatures == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      CircularProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.doneImage;
      ImageView doneImage = ViewBindings.findChildViewById(rootView, id);
      if (doneImage == null) {
        break missingId;
      }

      id = R.id.imageInnerButton;
      ImageView imageInnerButton = ViewBindings.findChildViewById(rootView, id);
      if (imageInnerButton == null) {
        break missingId;
      }

      id = R.id.layoutResults;
      LinearLayout layoutResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutResults == null) {
        break missingId;
      }

      // Looks up the underscored resource id native_ad_frame, while the local variable and the
      // field use the camel-case name nativeAdFrame.
      id = R.id.native_ad_frame;
      FrameLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      // result1 to result4 come from R.id.result_1 to R.id.result_4, so searching the layout for
      // the field names will not find these ids.
      id = R.id.result_1;
      TextView result1 = ViewBindings.findChildViewById(rootView, id);
      if (result1 == null) {
        break missingId;
      }

      id = R.id.result_2;
      TextView result2 = ViewBindings.findChildViewById(rootView, id);
      if (result2 == null) {
        break missingId;
      }

      id = R.id.result_3;
      TextView result3 = ViewBindings.findChildViewById(rootView, id);
      if (result3 == null) {
        break missingId;
      }

      id = R.id.result_4;
      TextView result4 = ViewBindings.findChildViewById(rootView, id);
      if (result4 == null) {
        break missingId;
      }

      id = R.id.tapToOptimizeView;
      LinearLayout tapToOptimizeView = ViewBindings.findChildViewById(rootView, id);
      if (tapToOptimizeView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topButtonPlaceHolder;
      LinearLayout topButtonPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (topButtonPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvOptimizationsCount;
      TextView tvOptimizationsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationsCount == null) {
        break missingId;
      }

      id = R.id.tvYouHaveNotDone;
      TextView tvYouHaveNotDone = ViewBindings.findChildViewById(rootView, id);
      if (tvYouHaveNotDone == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root's type is checked only by this cast, so
      // a root that is not a NestedScrollView throws ClassCastException here, after all the child
      // checks have passed.
      return new FragmentResultBinding((NestedScrollView) rootView, baseImageView,
          bottomButtonPlaceHolder, btnBackFromResult, btnBooster1, btnBooster2, btnBooster3,
          btnBooster4, btnDop1GameBooster, btnDop2BigFiles, btnDop3DoublePhoto, btnDop4Antispam,
          btnDop5DelApps, btnDop6BatteryModes, btnForTestVisual, btnMoreFeatures, circleProgressBar,
          doneImage, imageInnerButton, layoutResults, nativeAdFrame, result1, result2, result3,
          result4, tapToOptimizeView, titleTextView, topButtonPlaceHolder, tvOptimizationsCount,
          tvYouHaveNotDone);
    }
    // Turns the failing id back into its resource name, in the form package:id/entry. For example,
    // a layout that has every view before btnBooster3 but lacks btnBooster3 reports the entry
    // btnBooster3.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view at bind time, with its name in the message, instead of letting a null
    // surface later through a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
