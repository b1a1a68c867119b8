/*
 * Binds the very_big_push layout by inflating it and finding its child views by ID. Four of those
 * views are optional and may be null, while five must be present or bind throws. The background
 * field is not looked up: it is the root view itself. Inflation and attachment work as in the
 * other bindings: inflate with attach false, then add to the parent by hand when asked.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class VeryBigPushBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nullable because bind looks it up without a null check. It is null when no child with this ID
   * exists under the root. bottomPanel, buttonsBottomBlock and imgPush behave the same way.
   */
  @Nullable
  public final ImageView alertIcon;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final View backgroundBigPush;

  @Nullable
  public final LinearLayout bottomPanel;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnOptimizePush;

  @Nullable
  public final LinearLayout buttonsBottomBlock;

  @Nullable
  public final ImageView imgPush;

  /**
   * A child view found by the ID named parent. It is unrelated to the ViewGroup argument of
   * inflate.
   */
  @NonNull
  public final View parent;

  @NonNull
  public final ImageView titleImageBigPush;

  @NonNull
  public final TextView tvMsgBigPush;

  private VeryBigPushBinding(@NonNull View rootView, @Nullable ImageView alertIcon,
      @NonNull View backgroundBigPush, @Nullable LinearLayout bottomPanel, @NonNull Button btnLater,
      @NonNull Button btnOptimizePush, @Nullable LinearLayout buttonsBottomBlock,
      @Nullable ImageView imgPush, @NonNull View parent, @NonNull ImageView titleImageBigPush,
      @NonNull TextView tvMsgBigPush) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.backgroundBigPush = backgroundBigPush;
    this.bottomPanel = bottomPanel;
    this.btnLater = btnLater;
    this.btnOptimizePush = btnOptimizePush;
    this.buttonsBottomBlock = buttonsBottomBlock;
    this.imgPush = imgPush;
    this.parent = parent;
    this.titleImageBigPush = titleImageBigPush;
    this.tvMsgBigPush = tvMsgBigPush;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VeryBigPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeryBigPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root; attaching to the parent happens on the
    // next lines.
    View root = inflater.inflate(R.layout.very_big_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeryBigPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookups do not update id, because they never break out. A missing required view
      // is therefore always the one reported.
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, R.id.alertIcon);

      // The root view itself is the big push background
      View backgroundBigPush = rootView;

      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottomPanel);

      // Each required lookup stores its ID in id before searching, so the error after the block
      // can name it.
      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnOptimizePush;
      Button btnOptimizePush = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimizePush == null) {
        break missingId;
      }

      LinearLayout buttonsBottomBlock = ViewBindings.findChildViewById(rootView, R.id.buttonsBottomBlock);

      ImageView imgPush = ViewBindings.findChildViewById(rootView, R.id.imgPush);

      id = R.id.parent;
      View parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.titleImageBigPush;
      ImageView titleImageBigPush = ViewBindings.findChildViewById(rootView, id);
      if (titleImageBigPush == null) {
        break missingId;
      }

      id = R.id.tvMsgBigPush;
      TextView tvMsgBigPush = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgBigPush == null) {
        break missingId;
      }

      // Optional fields get null when their views were not found; required ones are non-null at
      // this point.
      return new VeryBigPushBinding(rootView, alertIcon, backgroundBigPush, bottomPanel, btnLater,
          btnOptimizePush, buttonsBottomBlock, imgPush, parent, titleImageBigPush, tvMsgBigPush);
    }
    // Reached only through a break, with id naming the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
