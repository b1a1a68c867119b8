/*
 * Binds the fragment_pay_wall_4 layout to typed view references for a paywall screen: a buy
 * button, price, duration and description texts, a policy row and an included benefits block. Both
 * inflate overloads build the view tree and end in bind. bind looks up every required id under the
 * root and throws a NullPointerException naming the first one that is absent; otherwise it passes
 * all the views to the private constructor. Once built, the object only holds references: each
 * public field is final and non-null, and getRoot gives the NestedScrollView at the top of the
 * tree.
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

/**
 * Instances come only from bind, so every field is a checked, non-null view taken from one
 * inflated tree.
 */
public final class FragmentPayWall4Binding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; a layout whose top view
   * is another class fails there with a ClassCastException.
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
  public final ImageView imgBillingLogo;

  @NonNull
  public final LinearLayout lineOfPolicy;

  /**
   * Holds the nested binding of the included benefits layout rather than its view, so that block's
   * children are reached through this object.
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
  public final TextView tvPremiumDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final ConstraintLayout viewMonthlySubscription;

  /**
   * Private so that the only way in is through bind, which checks every argument before calling
   * it.
   */
  private FragmentPayWall4Binding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnBackBilling, @NonNull Button btnBuySubs,
      @NonNull ImageView btnDiscardSubs, @NonNull ImageView imgBillingLogo,
      @NonNull LinearLayout lineOfPolicy, @NonNull IncludePaywallBenefitsBinding linearBenefits,
      @NonNull TextView subsDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvPremiumDescription,
      @NonNull TextView tvPrice, @NonNull TextView tvPrivacy,
      @NonNull ConstraintLayout viewMonthlySubscription) {
    this.rootView = rootView;
    this.btnBackBilling = btnBackBilling;
    this.btnBuySubs = btnBuySubs;
    this.btnDiscardSubs = btnDiscardSubs;
    this.imgBillingLogo = imgBillingLogo;
    this.lineOfPolicy = lineOfPolicy;
    this.linearBenefits = linearBenefits;
    this.subsDescription = subsDescription;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvPremiumDescription = tvPremiumDescription;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.viewMonthlySubscription = viewMonthlySubscription;
  }

  /**
   * The other fields are all descendants of this view, so this is the one view to place in a
   * hierarchy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static FragmentPayWall4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params;
   * attaching is a separate addView. When attachToParent is true the parent must be non-null, or
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentPayWall4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_wall_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Checks thirteen ids in field order, btnBackBilling first and viewMonthlySubscription last. If
   * both tvDuration and tvPrice were absent, only tvDuration would be reported, because the search
   * stops at the first gap.
   */
  @NonNull
  public static FragmentPayWall4Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the last id tried, so after a break it is exactly the view that was not
    // found.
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

      id = R.id.imgBillingLogo;
      ImageView imgBillingLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBillingLogo == null) {
        break missingId;
      }

      id = R.id.lineOfPolicy;
      LinearLayout lineOfPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lineOfPolicy == null) {
        break missingId;
      }

      id = R.id.linearBenefits;
      // Found as a plain View because the included layout is wrapped in its own binding on the
      // next step instead of being typed here.
      View linearBenefits = ViewBindings.findChildViewById(rootView, id);
      if (linearBenefits == null) {
        break missingId;
      }
      // The constructor receives this nested binding, not the raw view found above.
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

      id = R.id.tvPremiumDescription;
      TextView tvPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumDescription == null) {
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

      id = R.id.viewMonthlySubscription;
      ConstraintLayout viewMonthlySubscription = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthlySubscription == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the view given to bind
      // to be a NestedScrollView.
      return new FragmentPayWall4Binding((NestedScrollView) rootView, btnBackBilling, btnBuySubs,
          btnDiscardSubs, imgBillingLogo, lineOfPolicy, binding_linearBenefits, subsDescription,
          tvDescription, tvDuration, tvPremiumDescription, tvPrice, tvPrivacy,
          viewMonthlySubscription);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
