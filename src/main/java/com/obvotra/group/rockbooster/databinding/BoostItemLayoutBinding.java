/*
 * Binds the three views of one main-list item to typed fields, either by inflating the layout or
 * from an existing root. inflate always inflates detached, adds the root itself when asked, and
 * then calls bind. bind looks up each required id in turn and throws on the first one missing.
 * BoostButtonsRecycleViewAdapter creates one per row this way.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

/**
 * Holds the views of the boost_item_layout list item. All three children are required.
 */
public final class BoostItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View; the adapter sets its background rather than an image.
   */
  @NonNull
  public final View boostIcon;

  @NonNull
  public final TextView boostName;

  /**
   * The adapter shows or hides it from the item's optimized state.
   */
  @NonNull
  public final ImageView warningIcon;

  private BoostItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull View boostIcon,
      @NonNull TextView boostName, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.boostIcon = boostIcon;
    this.boostName = boostName;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout root itself. With attachToParent true,
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.boost_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boostIcon;
      View boostIcon = ViewBindings.findChildViewById(rootView, id);
      if (boostIcon == null) {
        break missingId;
      }

      id = R.id.boostName;
      TextView boostName = ViewBindings.findChildViewById(rootView, id);
      if (boostName == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BoostItemLayoutBinding((LinearLayout) rootView, boostIcon, boostName,
          warningIcon);
    }
    // Reached only through a break, with id naming the first view not found; getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind see this exception instead of ever receiving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
