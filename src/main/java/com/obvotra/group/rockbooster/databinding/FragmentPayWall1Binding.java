/*
 * Collects typed references to the views of the fragment_pay_wall_1 layout, whose root is a
 * ScrollView. The views include a card slider with its indicator from the com.github.islamkhsh
 * library and an included subscription button. inflate creates the layout and delegates to bind,
 * which resolves all eleven children in a fixed order and stops at the first absent one with a
 * NullPointerException naming its id. Only after every check passes does the private constructor
 * receive the views, so no field is null. The included viewMonthly is stored as its own
 * ItemSubscriptionBtnBinding rather than as a plain View.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;

public final class FragmentPayWall1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBackBilling;

  @NonNull
  public final Button btnBuySubs;

  @NonNull
  public final ImageView btnDiscardSubs;

  @NonNull
  public final CardSliderViewPager cardSlider;

  @NonNull
  public final CardSliderIndicator cardSliderIndicator;

  @NonNull
  public final ImageView imgBillingLogo;

  @NonNull
  public final LinearLayout lineOfPolicy;

  @NonNull
  public final TextView subsDescription;

  @NonNull
  public final TextView tvPremiumDescription;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Binding for the included view with id viewMonthly; its children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ItemSubscriptionBtnBinding viewMonthly;

  private FragmentPayWall1Binding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBackBilling, @NonNull Button btnBuySubs,
      @NonNull ImageView btnDiscardSubs, @NonNull CardSliderViewPager cardSlider,
      @NonNull CardSliderIndicator cardSliderIndicator, @NonNull ImageView imgBillingLogo,
      @NonNull LinearLayout lineOfPolicy, @NonNull TextView subsDescription,
      @NonNull TextView tvPremiumDescription, @NonNull TextView tvPrivacy,
      @NonNull ItemSubscriptionBtnBinding viewMonthly) {
    this.rootView = rootView;
    this.btnBackBilling = btnBackBilling;
    this.btnBuySubs = btnBuySubs;
    this.btnDiscardSubs = btnDiscardSubs;
    this.cardSlider = cardSlider;
    this.cardSliderIndicator = cardSliderIndicator;
    this.imgBillingLogo = imgBillingLogo;
    this.lineOfPolicy = lineOfPolicy;
    this.subsDescription = subsDescription;
    this.tvPremiumDescription = tvPremiumDescription;
    this.tvPrivacy = tvPrivacy;
    this.viewMonthly = viewMonthly;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayWall1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayWall1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; the addView below
    // does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pay_wall_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayWall1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup updates id before it searches, so on a break id names exactly the child that was
    // not found.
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
      // The view found under this id must be a CardSliderViewPager; the lookup only requires that
      // the view with this id is of that class.
      CardSliderViewPager cardSlider = ViewBindings.findChildViewById(rootView, id);
      if (cardSlider == null) {
        break missingId;
      }

      id = R.id.cardSliderIndicator;
      CardSliderIndicator cardSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardSliderIndicator == null) {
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

      id = R.id.subsDescription;
      TextView subsDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsDescription == null) {
        break missingId;
      }

      id = R.id.tvPremiumDescription;
      TextView tvPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumDescription == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.viewMonthly;
      // Looked up as a plain View because it is the root of an included layout; the nested binding
      // is built from it next.
      View viewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthly == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view that
      // exists.
      ItemSubscriptionBtnBinding binding_viewMonthly = ItemSubscriptionBtnBinding.bind(viewMonthly);

      // Reached only if all eleven lookups found a view; the root is cast to ScrollView, which
      // throws ClassCastException for any other root type.
      return new FragmentPayWall1Binding((ScrollView) rootView, btnBackBilling, btnBuySubs,
          btnDiscardSubs, cardSlider, cardSliderIndicator, imgBillingLogo, lineOfPolicy,
          subsDescription, tvPremiumDescription, tvPrivacy, binding_viewMonthly);
    }
    // For example, a layout lacking tvPrivacy leaves id at R.id.tvPrivacy, and the message becomes
    // "Missing required view with ID: " followed by the resource name with its package and id type
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
