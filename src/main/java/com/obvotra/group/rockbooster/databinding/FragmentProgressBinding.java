/*
 * Binds the fragment_progress layout under a ConstraintLayout root. The layout holds a
 * CircularProgressBar, four LottieAnimationView instances, two images, three text views and two
 * LinearLayout containers. inflate builds the tree and calls bind, which checks twelve ids in
 * declaration order and throws a NullPointerException naming the first one missing; otherwise it
 * hands them to the private constructor. Some layout ids are snake_case, such as opt_progress_tv,
 * while their fields here are camelCase, such as optProgressTv.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvotra.group.rockbooster.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class FragmentProgressBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top view must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar CPB;

  @NonNull
  public final ImageView baseImageView;

  /**
   * Four animation views (battery, booster, cpu, junk) are bound independently; nothing in this
   * class starts, stops or loads any of them.
   */
  @NonNull
  public final LottieAnimationView batteryAnimOnProgress;

  @NonNull
  public final LinearLayout block3;

  @NonNull
  public final LottieAnimationView boosterAnimOnProgress;

  @NonNull
  public final LottieAnimationView cpuAnimOnProgress;

  @NonNull
  public final ImageView imageInnerButton;

  @NonNull
  public final LottieAnimationView junkAnimOnProgress;

  /**
   * Looked up as R.id.opt_progress_tv, so the layout uses a different spelling from this field
   * name.
   */
  @NonNull
  public final TextView optProgressTv;

  @NonNull
  public final TextView optTypeTv;

  @NonNull
  public final TextView optimizePercentage;

  @NonNull
  public final LinearLayout tapToOptimizeView;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private FragmentProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar CPB, @NonNull ImageView baseImageView,
      @NonNull LottieAnimationView batteryAnimOnProgress, @NonNull LinearLayout block3,
      @NonNull LottieAnimationView boosterAnimOnProgress,
      @NonNull LottieAnimationView cpuAnimOnProgress, @NonNull ImageView imageInnerButton,
      @NonNull LottieAnimationView junkAnimOnProgress, @NonNull TextView optProgressTv,
      @NonNull TextView optTypeTv, @NonNull TextView optimizePercentage,
      @NonNull LinearLayout tapToOptimizeView) {
    this.rootView = rootView;
    this.CPB = CPB;
    this.baseImageView = baseImageView;
    this.batteryAnimOnProgress = batteryAnimOnProgress;
    this.block3 = block3;
    this.boosterAnimOnProgress = boosterAnimOnProgress;
    this.cpuAnimOnProgress = cpuAnimOnProgress;
    this.imageInnerButton = imageInnerButton;
    this.junkAnimOnProgress = junkAnimOnProgress;
    this.optProgressTv = optProgressTv;
    this.optTypeTv = optTypeTv;
    this.optimizePercentage = optimizePercentage;
    this.tapToOptimizeView = tapToOptimizeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. With attachToParent true it must be non-null for
   * parent.addView, and that attach happens before bind can fail.
   */
  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups run in field order from CPB to tapToOptimizeView. If block3 were absent, the
   * error would name block3 and the eight later ids would go unchecked.
   */
  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // After any break, id holds the id that was not found, which the code below reports.
    missingId: {
      id = R.id.CPB;
      CircularProgressBar CPB = ViewBindings.findChildViewById(rootView, id);
      if (CPB == null) {
        break missingId;
      }

      id = R.id.baseImageView;
      ImageView baseImageView = ViewBindings.findChildViewById(rootView, id);
      if (baseImageView == null) {
        break missingId;
      }

      id = R.id.batteryAnimOnProgress;
      LottieAnimationView batteryAnimOnProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryAnimOnProgress == null) {
        break missingId;
      }

      id = R.id.block3;
      LinearLayout block3 = ViewBindings.findChildViewById(rootView, id);
      if (block3 == null) {
        break missingId;
      }

      id = R.id.boosterAnimOnProgress;
      LottieAnimationView boosterAnimOnProgress = ViewBindings.findChildViewById(rootView, id);
      if (boosterAnimOnProgress == null) {
        break missingId;
      }

      id = R.id.cpuAnimOnProgress;
      LottieAnimationView cpuAnimOnProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpuAnimOnProgress == null) {
        break missingId;
      }

      id = R.id.imageInnerButton;
      ImageView imageInnerButton = ViewBindings.findChildViewById(rootView, id);
      if (imageInnerButton == null) {
        break missingId;
      }

      id = R.id.junkAnimOnProgress;
      LottieAnimationView junkAnimOnProgress = ViewBindings.findChildViewById(rootView, id);
      if (junkAnimOnProgress == null) {
        break missingId;
      }

      // From here on the ids are snake_case while the local names stay camelCase, so searching the
      // layout for optProgressTv finds nothing.
      id = R.id.opt_progress_tv;
      TextView optProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (optProgressTv == null) {
        break missingId;
      }

      id = R.id.opt_type_tv;
      TextView optTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (optTypeTv == null) {
        break missingId;
      }

      id = R.id.optimize_percentage;
      TextView optimizePercentage = ViewBindings.findChildViewById(rootView, id);
      if (optimizePercentage == null) {
        break missingId;
      }

      id = R.id.tapToOptimizeView;
      LinearLayout tapToOptimizeView = ViewBindings.findChildViewById(rootView, id);
      if (tapToOptimizeView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups; the cast needs the view given to bind to be a
      // ConstraintLayout.
      return new FragmentProgressBinding((ConstraintLayout) rootView, CPB, baseImageView,
          batteryAnimOnProgress, block3, boosterAnimOnProgress, cpuAnimOnProgress, imageInnerButton,
          junkAnimOnProgress, optProgressTv, optTypeTv, optimizePercentage, tapToOptimizeView);
    }
    // For the three snake_case ids the message shows the layout spelling, for example opt_type_tv
    // rather than optTypeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
