/*
 * Gives typed references to the button, container and message text of the dialog_result layout.
 * inflate builds the tree and passes its root to bind. bind resolves three ids in turn and
 * constructs the binding only if all exist; otherwise it throws, naming the first missing id.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final LinearLayout linLay;

  @NonNull
  public final TextView tvMessageResult;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private DialogResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnGotIt,
      @NonNull LinearLayout linLay, @NonNull TextView tvMessageResult) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.linLay = linLay;
    this.tvMessageResult = tvMessageResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root returned is the layout's own; attaching is done below only on
    // request.
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    // A true flag with a null parent would call addView on null, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGotIt;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.linLay;
      LinearLayout linLay = ViewBindings.findChildViewById(rootView, id);
      if (linLay == null) {
        break missingId;
      }

      // Reached only if btnGotIt and linLay were both found.
      id = R.id.tvMessageResult;
      TextView tvMessageResult = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageResult == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast fails.
      return new DialogResultBinding((RelativeLayout) rootView, btnGotIt, linLay, tvMessageResult);
    }
    // For example, a layout lacking linLay stops at that check, and id makes the message end in
    // id/linLay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
