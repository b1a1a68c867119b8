/*
 * Gives typed references to the three images and four text views of the fragment_about layout.
 * Both inflate calls produce the tree and hand its root to bind. bind resolves seven ids in a
 * fixed order and creates the binding through the private constructor only when all were found. A
 * missing view ends bind with a NullPointerException naming the first id that failed, so a binding
 * in hand always has every field set.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackAbout;

  @NonNull
  public final ImageView imageViewFlame;

  @NonNull
  public final ImageView rocket2;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private; only bind calls it, with seven views it has already confirmed are non-null.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackAbout, @NonNull ImageView imageViewFlame,
      @NonNull ImageView rocket2, @NonNull TextView tvAboutTitle, @NonNull TextView tvAppName,
      @NonNull TextView tvAppVersion, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnBackAbout = btnBackAbout;
    this.imageViewFlame = imageViewFlame;
    this.rocket2 = rocket2;
    this.tvAboutTitle = tvAboutTitle;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout's own root rather than the parent,
    // which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are absent:
      // btnBackAbout first, tvPrivacy last.
      id = R.id.btnBackAbout;
      ImageView btnBackAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnBackAbout == null) {
        break missingId;
      }

      id = R.id.imageViewFlame;
      ImageView imageViewFlame = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlame == null) {
        break missingId;
      }

      id = R.id.rocket2;
      ImageView rocket2 = ViewBindings.findChildViewById(rootView, id);
      if (rocket2 == null) {
        break missingId;
      }

      id = R.id.tvAboutTitle;
      TextView tvAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // Reached only if the five earlier views were all found.
      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other type throws a
      // ClassCastException.
      return new FragmentAboutBinding((ConstraintLayout) rootView, btnBackAbout, imageViewFlame,
          rocket2, tvAboutTitle, tvAppName, tvAppVersion, tvPrivacy);
    }
    // For example, if only rocket2 is absent, id still holds R.id.rocket2 and the message ends in
    // id/rocket2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
