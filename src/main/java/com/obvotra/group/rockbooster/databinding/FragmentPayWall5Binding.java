/*
 * Binds the fragment_pay_wall_5 layout, a paywall variant with a back arrow, a button, a discard
 * icon, a card slider with its indicator, and two text views. inflate builds the tree and hands it
 * to bind. bind resolves the seven required ids in a fixed order and throws a NullPointerException
 * naming the first one absent; otherwise it passes them all to the private constructor. The result
 * keeps each view as a final, non-null field under a NestedScrollView root.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;

public final class FragmentPayWall5Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView btnDiscardSubs;

  /**
   * The slider and its indicator are found as two separate views; nothing here links them, so any
   * linking is left to the code that uses the binding.
   */
  @NonNull
  public final CardSliderViewPager cardSlider;

  @NonNull
  public final CardSliderIndicator cardSliderIndicator;

  @NonNull
  public final TextView subsDescription;

  @NonNull
  public final TextView tvPrivacy;

  private FragmentPayWall5Binding(@NonNull NestedScrollView rootView, @NonNull ImageView arrowBack,
      @NonNull Button btn, @NonNull ImageView btnDiscardSubs,
      @NonNull CardSliderViewPager cardSlider,
      @NonNull CardSliderIndicator cardSliderIndicator, @NonNull TextView subsDescription,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.btn = btn;
    this.btnDiscardSubs = btnDiscardSubs;
    this.cardSlider = cardSlider;
    this.cardSliderIndicator = cardSliderIndicator;
    this.subsDescription = subsDescription;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentPayWall5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. With attachToParent true it must be
   * non-null, because parent.addView is then called on it.
   */
  @NonNull
  public static FragmentPayWall5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_wall_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run arrowBack, btn, btnDiscardSubs, cardSlider, cardSliderIndicator, subsDescription,
   * tvPrivacy. With cardSlider absent the exception names cardSlider, and the three later ids are
   * never checked.
   */
  @NonNull
  public static FragmentPayWall5Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.arrowBack;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnDiscardSubs;
      ImageView btnDiscardSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscardSubs == null) {
        break missingId;
      }

      id = R.id.cardSlider;
      // The lookup's return type is inferred from this variable, so a view of another class under
      // this id fails with a ClassCastException instead of breaking out.
      CardSliderViewPager cardSlider = ViewBindings.findChildViewById(rootView, id);
      if (cardSlider == null) {
        break missingId;
      }

      id = R.id.cardSliderIndicator;
      CardSliderIndicator cardSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardSliderIndicator == null) {
        break missingId;
      }

      id = R.id.subsDescription;
      TextView subsDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsDescription == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all seven lookups pass.
      return new FragmentPayWall5Binding((NestedScrollView) rootView, arrowBack, btn, btnDiscardSubs,
          cardSlider, cardSliderIndicator, subsDescription, tvPrivacy);
    }
    // The message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
