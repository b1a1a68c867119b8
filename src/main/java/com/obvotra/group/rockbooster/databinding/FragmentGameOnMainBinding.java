/*
 * Wraps the fragment_game_on_main layout, whose root ConstraintLayout is exposed twice: through
 * getRoot and as the public field frameLayout2. bind looks up a LottieAnimationView and a TextView
 * under that root and throws a NullPointerException naming the first missing id. Otherwise the
 * private constructor receives all four references.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvotra.group.rockbooster.R;

public final class FragmentGameOnMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final LottieAnimationView rocketAnimOnMain;

  @NonNull
  public final TextView tvCanBeOptimized;

  private FragmentGameOnMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout2, @NonNull LottieAnimationView rocketAnimOnMain,
      @NonNull TextView tvCanBeOptimized) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.rocketAnimOnMain = rocketAnimOnMain;
    this.tvCanBeOptimized = tvCanBeOptimized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameOnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameOnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back, then adds it by hand. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_game_on_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameOnMainBinding bind(@NonNull View rootView) {
    int id;
    // The cast just below runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException rather than the missing-view error. It is cast instead of looked up
    // because findChildViewById searches only below rootView and would never return the root.
    missingId: {
      // The root view itself is the frameLayout2 container.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.rocketAnimOnMain;
      LottieAnimationView rocketAnimOnMain = ViewBindings.findChildViewById(rootView, id);
      if (rocketAnimOnMain == null) {
        break missingId;
      }

      id = R.id.tvCanBeOptimized;
      TextView tvCanBeOptimized = ViewBindings.findChildViewById(rootView, id);
      if (tvCanBeOptimized == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as frameLayout2, so both refer to the same
      // object.
      return new FragmentGameOnMainBinding((ConstraintLayout) rootView, frameLayout2,
          rocketAnimOnMain, tvCanBeOptimized);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
