/*
 * Gives typed access to the two named children of the fragment_p_p layout, a back ImageView and a
 * title TextView, under a NestedScrollView root. inflate builds the layout and passes its root to
 * bind, which checks both children before it constructs the instance, so every field is non-null
 * once the instance exists.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class FragmentPPBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBackPP;

  @NonNull
  public final TextView tvPPTitle;

  private FragmentPPBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBackPP,
      @NonNull TextView tvPPTitle) {
    this.rootView = rootView;
    this.btnBackPP = btnBackPP;
    this.tvPPTitle = tvPPTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root; when attaching is asked for, it
    // happens through addView.
    View root = inflater.inflate(R.layout.fragment_p_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPPBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A missing btnBackPP is reported before tvPPTitle is even searched, because the lookups stop
    // at the first null.
    missingId: {
      id = R.id.btnBackPP;
      ImageView btnBackPP = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPP == null) {
        break missingId;
      }

      id = R.id.tvPPTitle;
      TextView tvPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPPTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a NestedScrollView.
      return new FragmentPPBinding((NestedScrollView) rootView, btnBackPP, tvPPTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
