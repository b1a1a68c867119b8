/*
 * Exposes typed references to the views of the fragment_pay_wall_2 layout under a NestedScrollView
 * root. These are buttons, price and offer texts, a checked-state image, the policy line and an
 * included benefits block. Instances come only from bind, reached directly or through inflate
 * after the layout is built. bind resolves thirteen children in order and throws a
 * NullPointerException naming the first id it cannot find. The benefits block is wrapped as an
 * IncludePaywallBenefitsBinding before construction, while viewMonthly here is a plain
 * ConstraintLayout, unlike the paywall 1 binding, where the same id holds a nested binding.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class FragmentPayWall2Binding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBackBilling;

  @NonNull
  public final Button btnBuySubs;

  @NonNull
  public final ImageView btnDiscardSubs;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final LinearLayout lineOfPolicy;

  /**
   * Nested binding for the included benefits layout; its child views are reached through this
   * object.
   */
  @NonNull
  public final IncludePaywallBenefitsBinding linearBenefits;

  @NonNull
  public final TextView subsDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Although it shares an id with the paywall 1 field, this one is a ConstraintLayout found
   * directly, with no nested binding.
   */
  @NonNull
  public final ConstraintLayout viewMonthly;

  private FragmentPayWall2Binding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnBackBilling, @NonNull Button btnBuySubs,
      @NonNull ImageView btnDiscardSubs, @NonNull ImageView imgChecked,
      @NonNull LinearLayout lineOfPolicy, @NonNull IncludePaywallBenefitsBinding linearBenefits,
      @NonNull TextView subsDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvOffer, @NonNull TextView tvPrice,
      @NonNull TextView tvPrivacy, @NonNull ConstraintLayout viewMonthly) {
    this.rootView = rootView;
    this.btnBackBilling = btnBackBilling;
    this.btnBuySubs = btnBuySubs;
    this.btnDiscardSubs = btnDiscardSubs;
    this.imgChecked = imgChecked;
    this.lineOfPolicy = lineOfPolicy;
    this.linearBenefits = linearBenefits;
    this.subsDescription = subsDescription;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvOffer = tvOffer;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.viewMonthly = viewMonthly;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayWall2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayWall2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root; addView below does the
    // attaching, and only when requested.
    View root = inflater.inflate(R.layout.fragment_pay_wall_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayWall2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break from any check below jumps to the code after this block, with id left at the failing
    // child's id.
    missingId: {
      id = R.id.btnBackBilling;
      ImageView btnBackBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnBackBilling == null) {
        break missingId;
      }

      id = R.id.btnBuySubs;
      Button btnBuySubs = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySubs == null) {
        break missingId;
      }

      id = R.id.btnDiscardSubs;
      ImageView btnDiscardSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscardSubs == null) {
        break missingId;
      }

      id = R.id.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.lineOfPolicy;
      LinearLayout lineOfPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lineOfPolicy == null) {
        break missingId;
      }

      id = R.id.linearBenefits;
      // Found as a plain View since it is the root of an included layout, then wrapped by the
      // nested binding once it is known to exist.
      View linearBenefits = ViewBindings.findChildViewById(rootView, id);
      if (linearBenefits == null) {
        break missingId;
      }
      // Built before the remaining lookups, so the nested bind runs even if a later child such as
      // tvPrice turns out to be missing and the whole bind then throws.
      IncludePaywallBenefitsBinding binding_linearBenefits = IncludePaywallBenefitsBinding.bind(linearBenefits);

      id = R.id.subsDescription;
      TextView subsDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.viewMonthly;
      // The result must be a ConstraintLayout; a view of another class under this id fails with
      // ClassCastException instead of reaching the null check.
      ConstraintLayout viewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthly == null) {
        break missingId;
      }

      // All thirteen checks have passed here; the cast requires the root to be a NestedScrollView.
      return new FragmentPayWall2Binding((NestedScrollView) rootView, btnBackBilling, btnBuySubs,
          btnDiscardSubs, imgChecked, lineOfPolicy, binding_linearBenefits, subsDescription,
          tvDescription, tvDuration, tvOffer, tvPrice, tvPrivacy, viewMonthly);
    }
    // Example: if tvOffer is absent, the checks before it pass, id becomes R.id.tvOffer, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
