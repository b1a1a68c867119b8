/*
 * Binds the fragment_premium_cover layout, a ConstraintLayout screen with a back image, a button,
 * a bottom container, a logo and a text view. inflate produces the tree and calls bind, which
 * requires five ids and fails on the first missing one with a NullPointerException naming it.
 * Otherwise it wraps the five views in an instance whose fields are final and non-null.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class FragmentPremiumCoverBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top view must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackPremiumCover;

  @NonNull
  public final AppCompatButton btnGoBilling;

  /**
   * A ConstraintLayout found inside the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clBottomPart;

  @NonNull
  public final ImageView imgLogoPremium;

  @NonNull
  public final TextView tvOnlyInPremium;

  private FragmentPremiumCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackPremiumCover, @NonNull AppCompatButton btnGoBilling,
      @NonNull ConstraintLayout clBottomPart, @NonNull ImageView imgLogoPremium,
      @NonNull TextView tvOnlyInPremium) {
    this.rootView = rootView;
    this.btnBackPremiumCover = btnBackPremiumCover;
    this.btnGoBilling = btnGoBilling;
    this.clBottomPart = clBottomPart;
    this.imgLogoPremium = imgLogoPremium;
    this.tvOnlyInPremium = tvOnlyInPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params only, and attaching is a separate addView that needs a non-null
   * parent. bind follows the attach, so a failed lookup leaves the root already in the parent.
   */
  @NonNull
  public static FragmentPremiumCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_premium_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumCoverBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Five checks in order: btnBackPremiumCover, btnGoBilling, clBottomPart, imgLogoPremium,
    // tvOnlyInPremium. Only the first absent one is reported.
    missingId: {
      id = R.id.btnBackPremiumCover;
      ImageView btnBackPremiumCover = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPremiumCover == null) {
        break missingId;
      }

      id = R.id.btnGoBilling;
      // Typed as AppCompatButton; a view of another class under this id would fail the implied
      // cast with a ClassCastException.
      AppCompatButton btnGoBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBilling == null) {
        break missingId;
      }

      id = R.id.clBottomPart;
      ConstraintLayout clBottomPart = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPart == null) {
        break missingId;
      }

      id = R.id.imgLogoPremium;
      ImageView imgLogoPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoPremium == null) {
        break missingId;
      }

      id = R.id.tvOnlyInPremium;
      TextView tvOnlyInPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyInPremium == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast needs the view given to bind to
      // be a ConstraintLayout.
      return new FragmentPremiumCoverBinding((ConstraintLayout) rootView, btnBackPremiumCover,
          btnGoBilling, clBottomPart, imgLogoPremium, tvOnlyInPremium);
    }
    // The resource name makes the message show the layout id, for example tvOnlyInPremium, instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
