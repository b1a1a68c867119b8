/*
 * Gives typed references to the button, dismiss image and two text views of the
 * dialog_perm_rationale layout. The inflate calls create the view tree and hand its root to bind.
 * bind checks four ids in a fixed order and builds the binding only when all are present. Because
 * the root is a ConstraintLayout, getRoot and the constructor use that type.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class DialogPermRationaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGotIt;

  @NonNull
  public final ImageView rationaleDismiss;

  @NonNull
  public final TextView tvRationalePerm;

  @NonNull
  public final TextView tvRationalePermTitle;

  /**
   * Private; bind is the only caller and supplies four views it has already checked for null.
   */
  private DialogPermRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGotIt, @NonNull ImageView rationaleDismiss,
      @NonNull TextView tvRationalePerm, @NonNull TextView tvRationalePermTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.rationaleDismiss = rationaleDismiss;
    this.tvRationalePerm = tvRationalePerm;
    this.tvRationalePermTitle = tvRationalePermTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the dialog's own top view, which bind needs; a
    // parent, if given, only lends layout params.
    View root = inflater.inflate(R.layout.dialog_perm_rationale, parent, false);
    // Needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermRationaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception reports btnGotIt
      // before the others.
      id = R.id.btnGotIt;
      AppCompatButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.rationaleDismiss;
      ImageView rationaleDismiss = ViewBindings.findChildViewById(rootView, id);
      if (rationaleDismiss == null) {
        break missingId;
      }

      id = R.id.tvRationalePerm;
      TextView tvRationalePerm = ViewBindings.findChildViewById(rootView, id);
      if (tvRationalePerm == null) {
        break missingId;
      }

      id = R.id.tvRationalePermTitle;
      TextView tvRationalePermTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRationalePermTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new DialogPermRationaleBinding((ConstraintLayout) rootView, btnGotIt,
          rationaleDismiss, tvRationalePerm, tvRationalePermTitle);
    }
    // id names the first view not found, and getResourceName renders it as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
