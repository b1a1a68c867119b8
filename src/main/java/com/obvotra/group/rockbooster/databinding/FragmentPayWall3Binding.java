/*
 * Provides typed references to the fragment_pay_wall_3 layout under a NestedScrollView root. The
 * layout combines the card slider and indicator from the com.github.islamkhsh library with price,
 * duration and description texts and the monthly option container. inflate builds the layout and
 * calls bind, and bind can also be applied to a root inflated elsewhere; either way the thirteen
 * children are resolved in a fixed order before the private constructor runs. A missing child
 * aborts with a NullPointerException naming its id, so any instance that exists has every field
 * set. Unlike the other two paywall bindings, no included layout is wrapped here, and every field
 * is a direct view.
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
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;

public final class FragmentPayWall3Binding implements ViewBinding {
  /**
   * Root of the layout as cast in bind; getRoot returns this same reference.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBackBilling;

  @NonNull
  public final Button btnBuySubs;

  @NonNull
  public final ImageView btnDiscardSubs;

  /**
   * The slider and the indicator are separate views; this binding only holds both and does not
   * connect them.
   */
  @NonNull
  public final CardSliderViewPager cardSlider;

  @NonNull
  public final CardSliderIndicator cardSliderIndicator;

  @NonNull
  public final LinearLayout lineOfPolicy;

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

  /**
   * Plain ConstraintLayout found by id; no nested binding is built for it.
   */
  @NonNull
  public final ConstraintLayout viewMonthly;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentPayWall3Binding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnBackBilling, @NonNull Button btnBuySubs,
      @NonNull ImageView btnDiscardSubs, @NonNull CardSliderViewPager cardSlider,
      @NonNull CardSliderIndicator cardSliderIndicator, @NonNull LinearLayout lineOfPolicy,
      @NonNull TextView subsDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvPremiumDescription,
      @NonNull TextView tvPrice, @NonNull TextView tvPrivacy, @NonNull ConstraintLayout viewMonthly) {
    this.rootView = rootView;
    this.btnBackBilling = btnBackBilling;
    this.btnBuySubs = btnBuySubs;
    this.btnDiscardSubs = btnDiscardSubs;
    this.cardSlider = cardSlider;
    this.cardSliderIndicator = cardSliderIndicator;
    this.lineOfPolicy = lineOfPolicy;
    this.subsDescription = subsDescription;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvPremiumDescription = tvPremiumDescription;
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
  public static FragmentPayWall3Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayWall3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to inflate, so this always yields the layout root; with
    // attachToParent true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_pay_wall_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayWall3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this label skips the return and leaves id set to the child that could not be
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

      id = R.id.cardSlider;
      // Must resolve to a CardSliderViewPager; any other class under this id raises
      // ClassCastException on assignment.
      CardSliderViewPager cardSlider = ViewBindings.findChildViewById(rootView, id);
      if (cardSlider == null) {
        break missingId;
      }

      id = R.id.cardSliderIndicator;
      CardSliderIndicator cardSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardSliderIndicator == null) {
        break missingId;
      }

      id = R.id.lineOfPolicy;
      LinearLayout lineOfPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lineOfPolicy == null) {
        break missingId;
      }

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

      // Last lookup; when it succeeds, every field has a non-null view.
      id = R.id.viewMonthly;
      ConstraintLayout viewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthly == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a root other than a
      // NestedScrollView.
      return new FragmentPayWall3Binding((NestedScrollView) rootView, btnBackBilling, btnBuySubs,
          btnDiscardSubs, cardSlider, cardSliderIndicator, lineOfPolicy, subsDescription,
          tvDescription, tvDuration, tvPremiumDescription, tvPrice, tvPrivacy, viewMonthly);
    }
    // For example, with cardSliderIndicator missing, the three button lookups and the slider
    // lookup pass, id holds R.id.cardSliderIndicator, and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
