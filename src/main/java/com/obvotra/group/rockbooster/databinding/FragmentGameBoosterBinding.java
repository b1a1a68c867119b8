/*
 * Wraps the fragment_game_booster layout. inflate builds the view tree and bind looks up two
 * LottieAnimationViews and two TextViews under the root, throwing a NullPointerException that
 * names the first id it cannot find. The root must be a RelativeLayout, and bind alone creates
 * instances, so every field of a returned object is non-null.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvotra.group.rockbooster.R;

public final class FragmentGameBoosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView completeAnim;

  @NonNull
  public final LottieAnimationView rocketAnim;

  @NonNull
  public final TextView tvYourPhoneBoosted;

  @NonNull
  public final TextView tvYourPhoneInOptimizing;

  /**
   * Private, so bind is the only caller. completeAnim and rocketAnim share a type, as do the two
   * TextViews, so swapping arguments here would still compile.
   */
  private FragmentGameBoosterBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView completeAnim, @NonNull LottieAnimationView rocketAnim,
      @NonNull TextView tvYourPhoneBoosted, @NonNull TextView tvYourPhoneInOptimizing) {
    this.rootView = rootView;
    this.completeAnim = completeAnim;
    this.rocketAnim = rocketAnim;
    this.tvYourPhoneBoosted = tvYourPhoneBoosted;
    this.tvYourPhoneInOptimizing = tvYourPhoneInOptimizing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root, then adds it to parent
    // by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so after a break it names the missing view. For example, it
   * holds R.id.rocketAnim if completeAnim was found but rocketAnim was not.
   */
  @NonNull
  public static FragmentGameBoosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completeAnim;
      LottieAnimationView completeAnim = ViewBindings.findChildViewById(rootView, id);
      if (completeAnim == null) {
        break missingId;
      }

      id = R.id.rocketAnim;
      LottieAnimationView rocketAnim = ViewBindings.findChildViewById(rootView, id);
      if (rocketAnim == null) {
        break missingId;
      }

      id = R.id.tvYourPhoneBoosted;
      TextView tvYourPhoneBoosted = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPhoneBoosted == null) {
        break missingId;
      }

      id = R.id.tvYourPhoneInOptimizing;
      TextView tvYourPhoneInOptimizing = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPhoneInOptimizing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentGameBoosterBinding((RelativeLayout) rootView, completeAnim, rocketAnim,
          tvYourPhoneBoosted, tvYourPhoneInOptimizing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
