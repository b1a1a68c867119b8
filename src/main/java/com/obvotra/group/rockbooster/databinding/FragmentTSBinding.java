/*
 * Binds the fragment_t_s layout to its back button and title views. inflate loads the layout and
 * passes the root to bind, which checks both ids in order and builds the instance only if both are
 * present; otherwise it throws naming the missing id.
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

public final class FragmentTSBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBackTS;

  @NonNull
  public final TextView tvTSTitle;

  private FragmentTSBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBackTS,
      @NonNull TextView tvTSTitle) {
    this.rootView = rootView;
    this.btnBackTS = btnBackTS;
    this.tvTSTitle = tvTSTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name fragment_t_s ties this class to that layout; renaming the layout requires
    // changing this reference.
    View root = inflater.inflate(R.layout.fragment_t_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTSBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is btnBackTS, then tvTSTitle. With both absent, the error names btnBackTS,
    // because the first failure stops the checks.
    missingId: {
      id = R.id.btnBackTS;
      ImageView btnBackTS = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTS == null) {
        break missingId;
      }

      id = R.id.tvTSTitle;
      TextView tvTSTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTSTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView here, so a root of any other type fails with
      // ClassCastException after both lookups have succeeded.
      return new FragmentTSBinding((NestedScrollView) rootView, btnBackTS, tvTSTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
