/*
 * Binds the fragment_splash layout to typed references for its views. inflate loads the layout and
 * passes the root to bind, which looks up each child id in order and builds an instance only when
 * all are found. If any is missing, it throws a NullPointerException naming that id. The root is
 * cast to ConstraintLayout, which getRoot returns.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;
import com.skydoves.progressview.ProgressView;

public final class FragmentSplashBinding implements ViewBinding {
  /**
   * The view given to bind, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayoutBtnStart;

  @NonNull
  public final LinearLayout linearLayoutPolicy;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final ImageView rocket;

  @NonNull
  public final TextView tvBestGame;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final TextView tvProgressTexts;

  /**
   * Private; bind is the only caller and supplies a non-null view for every parameter. Several
   * parameters are TextView or LinearLayout, so a reordered call would still compile.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStart,
      @NonNull ImageView imageView5, @NonNull LinearLayout linearLayoutBtnStart,
      @NonNull LinearLayout linearLayoutPolicy, @NonNull ProgressView progressbar,
      @NonNull ImageView rocket, @NonNull TextView tvBestGame, @NonNull AppCompatTextView tvPrivacy,
      @NonNull TextView tvProgressTexts) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imageView5 = imageView5;
    this.linearLayoutBtnStart = linearLayoutBtnStart;
    this.linearLayoutPolicy = linearLayoutPolicy;
    this.progressbar = progressbar;
    this.rocket = rocket;
    this.tvBestGame = tvBestGame;
    this.tvPrivacy = tvPrivacy;
    this.tvProgressTexts = tvProgressTexts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root rather than
    // parent; attaching happens in the next step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id holding the id it could not find; success returns from
    // inside and skips the throw.
    missingId: {
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayoutBtnStart;
      LinearLayout linearLayoutBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBtnStart == null) {
        break missingId;
      }

      id = R.id.linearLayoutPolicy;
      LinearLayout linearLayoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPolicy == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rocket;
      ImageView rocket = ViewBindings.findChildViewById(rootView, id);
      if (rocket == null) {
        break missingId;
      }

      id = R.id.tvBestGame;
      TextView tvBestGame = ViewBindings.findChildViewById(rootView, id);
      if (tvBestGame == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      // tvPrivacy is declared as AppCompatTextView, so the view under this id must be that class
      // or a subclass, or the assignment throws ClassCastException.
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvProgressTexts;
      TextView tvProgressTexts = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTexts == null) {
        break missingId;
      }

      // All lookups have succeeded by here. The root's type is checked only by this cast, so a
      // root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentSplashBinding((ConstraintLayout) rootView, btnStart, imageView5,
          linearLayoutBtnStart, linearLayoutPolicy, progressbar, rocket, tvBestGame, tvPrivacy,
          tvProgressTexts);
    }
    // Looks up the resource name of the failing id, such as the entry rocket when only the rocket
    // view is absent, and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
