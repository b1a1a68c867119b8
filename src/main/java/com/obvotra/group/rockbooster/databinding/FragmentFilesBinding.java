/*
 * Binds the eight views of fragment_files to typed fields on its ConstraintLayout root: buttons, a
 * list, a progress bar, two texts and a container. The inflate overloads inflate detached, attach
 * the root only when asked, and then call bind. bind looks up the ids in field order and throws,
 * naming the first one missing, so a layout that drops or renames any of them fails at binding
 * rather than later.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Holds the views of fragment_files. FilesFrag obtains it through bind on the view its
 * constructor layout produced; every field is required.
 */
public final class FragmentFilesBinding implements ViewBinding {
  /**
   * Returned from getRoot; this is the view that was inflated or handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnBackLarge;

  @NonNull
  public final AppCompatButton btnOptimize;

  /**
   * Typed as LinearLayout, so the view under this id must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Non-null even while hidden; showing or hiding it is left to the caller, as with tvScanning.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvScanning;

  /**
   * The arguments come in the order bind finds them; a new view needs a field, a parameter here
   * and a lookup in bind.
   */
  private FragmentFilesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnBackLarge, @NonNull AppCompatButton btnOptimize,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvFiles, @NonNull TextView tvDescription,
      @NonNull TextView tvScanning) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackLarge = btnBackLarge;
    this.btnOptimize = btnOptimize;
    this.linearLayout = linearLayout;
    this.pbLoading = pbLoading;
    this.rvFiles = rvFiles;
    this.tvDescription = tvDescription;
    this.tvScanning = tvScanning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the layout root, not the parent; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    // Despite @Nullable, parent must be non-null on this branch, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, even when the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, from btnBack first to tvScanning last.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackLarge;
      AppCompatButton btnBackLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLarge == null) {
        break missingId;
      }

      id = R.id.btnOptimize;
      AppCompatButton btnOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimize == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvFiles;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvScanning;
      TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvScanning == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFilesBinding((ConstraintLayout) rootView, btnBack, btnBackLarge,
          btnOptimize, linearLayout, pbLoading, rvFiles, tvDescription, tvScanning);
    }
    // Example: if only tvDescription is absent, six lookups succeed and id holds
    // R.id.tvDescription here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the missing id can be read from a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
