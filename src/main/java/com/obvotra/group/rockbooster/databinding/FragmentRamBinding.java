/*
 * Binds the fragment_ram layout, a LinearLayout holding four text views, through inflate and bind
 * in the same way as the other layout bindings. bind needs textView5, textView7, tvCanBeOptimized
 * and tvMemory, in that order. It throws a NullPointerException naming the first one absent;
 * otherwise it stores all four in final, non-null fields.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class FragmentRamBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvCanBeOptimized;

  @NonNull
  public final TextView tvMemory;

  private FragmentRamBinding(@NonNull LinearLayout rootView, @NonNull TextView textView5,
      @NonNull TextView textView7, @NonNull TextView tvCanBeOptimized,
      @NonNull TextView tvMemory) {
    this.rootView = rootView;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.tvCanBeOptimized = tvCanBeOptimized;
    this.tvMemory = tvMemory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentRamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params. If attachToParent is true, the parent must be non-null
   * for addView, and it is attached before bind runs its checks.
   */
  @NonNull
  public static FragmentRamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Four lookups in order; if textView7 and tvMemory were both absent, only textView7 would be
    // named.
    missingId: {
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvCanBeOptimized;
      TextView tvCanBeOptimized = ViewBindings.findChildViewById(rootView, id);
      if (tvCanBeOptimized == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      // Reached only when all four text views exist; the cast fails if the view given to bind is
      // not a LinearLayout.
      return new FragmentRamBinding((LinearLayout) rootView, textView5, textView7, tvCanBeOptimized,
          tvMemory);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
