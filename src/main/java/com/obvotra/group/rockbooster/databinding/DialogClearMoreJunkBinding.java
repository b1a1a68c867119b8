/*
 * Gives typed, ready-made references to the views of the dialog_clear_more_junk layout, so callers
 * avoid repeated lookups. Both inflate calls build the view tree and pass its root to bind. bind
 * looks up six child ids in a fixed order and builds an instance through the private constructor.
 * An instance therefore only exists when every view was found, and a missing one ends bind with an
 * exception.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class DialogClearMoreJunkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout layPermissionsNotGranted;

  @NonNull
  public final LinearLayout linLay;

  @NonNull
  public final TextView tvPermissions;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked against null.
   */
  private DialogClearMoreJunkBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull ImageView icon,
      @NonNull RelativeLayout layPermissionsNotGranted, @NonNull LinearLayout linLay,
      @NonNull TextView tvPermissions) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.icon = icon;
    this.layPermissionsNotGranted = layPermissionsNotGranted;
    this.linLay = linLay;
    this.tvPermissions = tvPermissions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearMoreJunkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached,
    // so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearMoreJunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. If it were true,
    // inflate would return the parent rather than the layout's own root, and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.dialog_clear_more_junk, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearMoreJunkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layPermissionsNotGranted;
      RelativeLayout layPermissionsNotGranted = ViewBindings.findChildViewById(rootView, id);
      if (layPermissionsNotGranted == null) {
        break missingId;
      }

      id = R.id.linLay;
      LinearLayout linLay = ViewBindings.findChildViewById(rootView, id);
      if (linLay == null) {
        break missingId;
      }

      id = R.id.tvPermissions;
      TextView tvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissions == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogClearMoreJunkBinding((RelativeLayout) rootView, btnNo, btnYes, icon,
          layPermissionsNotGranted, linLay, tvPermissions);
    }
    // id still holds the first missing id, and getResourceName turns it into a package:type/name
    // string. For example, if icon is absent, the message ends in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
