/*
 * Gives typed references to the checkbox, preview image and two text views of the
 * files_item_layout layout. inflate builds the tree and passes its root to bind, which checks four
 * ids in order. The binding is created only when all four are present; otherwise bind throws,
 * naming the first missing id. The fields are public and final, so callers read them directly but
 * cannot swap them.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class FilesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final AppCompatImageView ivFilePreview;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so bind is the only source of instances, and it hands over views already checked for
   * null.
   */
  private FilesItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull AppCompatImageView ivFilePreview,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivFilePreview = ivFilePreview;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent layout params that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent, when given, supplies layout params while the root stays the
    // layout's own. This also lets a caller that must not attach the view pass attachToParent
    // false.
    View root = inflater.inflate(R.layout.files_item_layout, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in this order, so if cbSelect and tvSize are both absent, the exception names
      // cbSelect.
      id = R.id.cbSelect;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ivFilePreview;
      AppCompatImageView ivFilePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePreview == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FilesItemLayoutBinding((ConstraintLayout) rootView, cbSelect, ivFilePreview, tvName,
          tvSize);
    }
    // getResourceName turns the int in id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
