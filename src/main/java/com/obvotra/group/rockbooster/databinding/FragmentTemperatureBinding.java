/*
 * Binds the fragment_temperature layout to typed references for its image and its three text
 * views. bind takes the root itself as frameLayout and looks up the other views by id in order,
 * throwing a NullPointerException that names the first missing id. Because of that, frameLayout
 * and the value returned by getRoot are the same object.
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

public final class FragmentTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, the same object as rootView, rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView temperatureCPU;

  @NonNull
  public final TextView temperatureGPU;

  @NonNull
  public final TextView tvCanBeOptimized;

  private FragmentTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView imageView4,
      @NonNull TextView temperatureCPU, @NonNull TextView temperatureGPU,
      @NonNull TextView tvCanBeOptimized) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView4 = imageView4;
    this.temperatureCPU = temperatureCPU;
    this.temperatureGPU = temperatureGPU;
    this.tvCanBeOptimized = tvCanBeOptimized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemperatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken by casting rootView instead of by lookup, because findChildViewById searches only
      // below the root and would never return the root. This cast runs before any id check, so a
      // non-ConstraintLayout root fails at once with ClassCastException.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.temperatureCPU;
      TextView temperatureCPU = ViewBindings.findChildViewById(rootView, id);
      if (temperatureCPU == null) {
        break missingId;
      }

      id = R.id.temperatureGPU;
      TextView temperatureGPU = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGPU == null) {
        break missingId;
      }

      id = R.id.tvCanBeOptimized;
      TextView tvCanBeOptimized = ViewBindings.findChildViewById(rootView, id);
      if (tvCanBeOptimized == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as frameLayout, so both fields refer
      // to the same view.
      return new FragmentTemperatureBinding((ConstraintLayout) rootView, frameLayout, imageView4,
          temperatureCPU, temperatureGPU, tvCanBeOptimized);
    }
    // Only the four child ids can reach this line; the root has no lookup here that could fail.
    // For example, a layout lacking temperatureGPU reports that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
