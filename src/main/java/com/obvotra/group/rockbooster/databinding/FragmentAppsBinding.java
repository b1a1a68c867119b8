/*
 * Binds the view tree from R.layout.fragment_apps into an object that exposes seven child views as
 * typed final fields. inflate creates the tree, attaches it to the parent only when asked, and
 * then passes it to bind. bind finds each child by id in declaration order and builds the binding
 * only if every one is present. Otherwise it throws a NullPointerException that names the first id
 * it could not find.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class FragmentAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnOptimize;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvApks;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHostTitle;

  @NonNull
  public final TextView tvScanning;

  /**
   * Private, so instances come only from bind, once all seven child views have been found.
   */
  private FragmentAppsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnOptimize, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvApks, @NonNull TextView tvDescription,
      @NonNull TextView tvHostTitle, @NonNull TextView tvScanning) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOptimize = btnOptimize;
    this.pbLoading = pbLoading;
    this.rvApks = rvApks;
    this.tvDescription = tvDescription;
    this.tvHostTitle = tvHostTitle;
    this.tvScanning = tvScanning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to build layout params; the addView
    // call that follows does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id. For
    // example, a layout without R.id.rvApks passes the first three checks and then breaks here
    // with id set to R.id.rvApks.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOptimize;
      AppCompatButton btnOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimize == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvApks;
      RecyclerView rvApks = ViewBindings.findChildViewById(rootView, id);
      if (rvApks == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHostTitle;
      TextView tvHostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTitle == null) {
        break missingId;
      }

      id = R.id.tvScanning;
      TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvScanning == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException, even when
      // every child was found.
      return new FragmentAppsBinding((ConstraintLayout) rootView, btnBack, btnOptimize, pbLoading,
          rvApks, tvDescription, tvHostTitle, tvScanning);
    }
    // Reached only after a break; turns the saved id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
