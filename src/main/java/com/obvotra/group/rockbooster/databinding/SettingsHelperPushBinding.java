/*
 * Binds the settings_helper_push layout by inflating it and finding four required child views by
 * ID, which it keeps in public final fields beside the RelativeLayout root. Both inflate overloads
 * end in bind. Attaching to a parent is done by hand after inflation. bind returns a binding only
 * when every required view is found. Otherwise it throws NullPointerException naming the first ID
 * it could not find.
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

public final class SettingsHelperPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyLLayout;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgSettingsHelpExit;

  @NonNull
  public final TextView tvFindUpApp;

  private SettingsHelperPushBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyLLayout, @NonNull ImageView imgAppIcon,
      @NonNull ImageView imgSettingsHelpExit, @NonNull TextView tvFindUpApp) {
    this.rootView = rootView;
    this.bodyLLayout = bodyLLayout;
    this.imgAppIcon = imgAppIcon;
    this.imgSettingsHelpExit = imgSettingsHelpExit;
    this.tvFindUpApp = tvFindUpApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHelperPushBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout is inflated without a parent to resolve the root's layout
    // parameters against, and it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHelperPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root, not the parent. When
    // attachToParent is true, the root is added by hand on the next lines, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.settings_helper_push, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHelperPushBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block, and the success path returns inside
    // it, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.bodyLLayout;
      LinearLayout bodyLLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLLayout == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.imgSettingsHelpExit;
      ImageView imgSettingsHelpExit = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsHelpExit == null) {
        break missingId;
      }

      id = R.id.tvFindUpApp;
      TextView tvFindUpApp = ViewBindings.findChildViewById(rootView, id);
      if (tvFindUpApp == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new SettingsHelperPushBinding((RelativeLayout) rootView, bodyLLayout, imgAppIcon,
          imgSettingsHelpExit, tvFindUpApp);
    }
    // Turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
