/*
 * Holds typed references to the views of the fragment_functions layout, so callers avoid repeated
 * findViewById lookups. Both inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by its R.id constant, stops at the first one it
 * cannot find and throws. Otherwise it hands all the views it found to the private constructor.
 * Because bind is the only caller of that constructor, every public field of a returned instance
 * is non-null and never changes, and the object keeps no other state.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; every other member
 * here is specific to this one layout.
 */
public final class FragmentFunctionsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. This is the view bind searched, and bind casts it, so the
   * layout's outermost element must be a NestedScrollView or bind fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView billing;

  /**
   * The btn fields are six RelativeLayouts, one per feature row. Each row name recurs in the iv,
   * ivOptimized, tv and view families below, so adding a row means adding a field in each family,
   * a constructor parameter, a lookup in bind and an argument in its final call.
   */
  @NonNull
  public final RelativeLayout btnAntispam;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnBatteryMode;

  @NonNull
  public final RelativeLayout btnCleanLargeFiles;

  @NonNull
  public final RelativeLayout btnDeleteApps;

  @NonNull
  public final RelativeLayout btnGameBooster;

  @NonNull
  public final RelativeLayout btnRemoveDoublePhoto;

  @NonNull
  public final LinearLayout fragmentFunction;

  /**
   * Only two lock images exist, imgAntispamLocked and imgDoublePhotoLocked; the other four rows
   * have no counterpart field.
   */
  @NonNull
  public final ImageView imgAntispamLocked;

  @NonNull
  public final ImageView imgDoublePhotoLocked;

  @NonNull
  public final ImageView ivAntispam;

  @NonNull
  public final ImageView ivBatteryMode;

  @NonNull
  public final ImageView ivCleanLargeFiles;

  @NonNull
  public final ImageView ivDeleteApps;

  @NonNull
  public final ImageView ivGameBooster;

  /**
   * The ivOptimized family gives each of the six rows a second ImageView, separate from the iv
   * field of the same row.
   */
  @NonNull
  public final ImageView ivOptimizedAntispam;

  @NonNull
  public final ImageView ivOptimizedBatteryMode;

  @NonNull
  public final ImageView ivOptimizedCleanLargeFiles;

  @NonNull
  public final ImageView ivOptimizedDeleteApps;

  @NonNull
  public final ImageView ivOptimizedGameBooster;

  @NonNull
  public final ImageView ivOptimizedRemoveDoublePhoto;

  @NonNull
  public final ImageView ivRemoveDoublePhoto;

  @NonNull
  public final TextView morePolicy;

  @NonNull
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final LinearLayout nativeHolder;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvAntispam;

  @NonNull
  public final TextView tvBatteryMode;

  @NonNull
  public final TextView tvCleanLargeFiles;

  @NonNull
  public final TextView tvDeleteApps;

  @NonNull
  public final TextView tvGameBooster;

  @NonNull
  public final TextView tvRemoveDoublePhoto;

  /**
   * Declared as plain View, so bind accepts any view class under these ids, and callers get only
   * View methods on them without a cast.
   */
  @NonNull
  public final View viewAntispam;

  @NonNull
  public final View viewBatteryMode;

  @NonNull
  public final View viewCleanLargeFiles;

  @NonNull
  public final View viewDeleteApps;

  @NonNull
  public final View viewGameBooster;

  @NonNull
  public final View viewRemoveDoublePhoto;

  /**
   * Private, so bind is the only way to build an instance. It stores the references without
   * checking them and relies on bind having rejected every null. The parameter order must match
   * the argument list at the end of bind: many neighbouring parameters share a type, so a swap
   * would still compile and quietly bind the wrong view.
   */
  private FragmentFunctionsBinding(@NonNull NestedScrollView rootView, @NonNull TextView billing,
      @NonNull RelativeLayout btnAntispam, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnBatteryMode, @NonNull RelativeLayout btnCleanLargeFiles,
      @NonNull RelativeLayout btnDeleteApps, @NonNull RelativeLayout btnGameBooster,
      @NonNull RelativeLayout btnRemoveDoublePhoto, @NonNull LinearLayout fragmentFunction,
      @NonNull ImageView imgAntispamLocked, @NonNull ImageView imgDoublePhotoLocked,
      @NonNull ImageView ivAntispam, @NonNull ImageView ivBatteryMode,
      @NonNull ImageView ivCleanLargeFiles, @NonNull ImageView ivDeleteApps,
      @NonNull ImageView ivGameBooster, @NonNull ImageView ivOptimizedAntispam,
      @NonNull ImageView ivOptimizedBatteryMode, @NonNull ImageView ivOptimizedCleanLargeFiles,
      @NonNull ImageView ivOptimizedDeleteApps, @NonNull ImageView ivOptimizedGameBooster,
      @NonNull ImageView ivOptimizedRemoveDoublePhoto, @NonNull ImageView ivRemoveDoublePhoto,
      @NonNull TextView morePolicy, @NonNull FrameLayout nativeAdFrame,
      @NonNull LinearLayout nativeHolder, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvAntispam, @NonNull TextView tvBatteryMode,
      @NonNull TextView tvCleanLargeFiles, @NonNull TextView tvDeleteApps,
      @NonNull TextView tvGameBooster, @NonNull TextView tvRemoveDoublePhoto,
      @NonNull View viewAntispam, @NonNull View viewBatteryMode,
      @NonNull View viewCleanLargeFiles, @NonNull View viewDeleteApps,
      @NonNull View viewGameBooster, @NonNull View viewRemoveDoublePhoto) {
    this.rootView = rootView;
    this.billing = billing;
    this.btnAntispam = btnAntispam;
    this.btnBack = btnBack;
    this.btnBatteryMode = btnBatteryMode;
    this.btnCleanLargeFiles = btnCleanLargeFiles;
    this.btnDeleteApps = btnDeleteApps;
    this.btnGameBooster = btnGameBooster;
    this.btnRemoveDoublePhoto = btnRemoveDoublePhoto;
    this.fragmentFunction = fragmentFunction;
    this.imgAntispamLocked = imgAntispamLocked;
    this.imgDoublePhotoLocked = imgDoublePhotoLocked;
    this.ivAntispam = ivAntispam;
    this.ivBatteryMode = ivBatteryMode;
    this.ivCleanLargeFiles = ivCleanLargeFiles;
    this.ivDeleteApps = ivDeleteApps;
    this.ivGameBooster = ivGameBooster;
    this.ivOptimizedAntispam = ivOptimizedAntispam;
    this.ivOptimizedBatteryMode = ivOptimizedBatteryMode;
    this.ivOptimizedCleanLargeFiles = ivOptimizedCleanLargeFiles;
    this.ivOptimizedDeleteApps = ivOptimizedDeleteApps;
    this.ivOptimizedGameBooster = ivOptimizedGameBooster;
    this.ivOptimizedRemoveDoublePhoto = ivOptimizedRemoveDoublePhoto;
    this.ivRemoveDoublePhoto = ivRemoveDoublePhoto;
    this.morePolicy = morePolicy;
    this.nativeAdFrame = nativeAdFrame;
    this.nativeHolder = nativeHolder;
    this.topLayout = topLayout;
    this.tvAntispam = tvAntispam;
    this.tvBatteryMode = tvBatteryMode;
    this.tvCleanLargeFiles = tvCleanLargeFiles;
    this.tvDeleteApps = tvDeleteApps;
    this.tvGameBooster = tvGameBooster;
    this.tvRemoveDoublePhoto = tvRemoveDoublePhoto;
    this.viewAntispam = viewAntispam;
    this.viewBatteryMode = viewBatteryMode;
    this.viewCleanLargeFiles = viewCleanLargeFiles;
    this.viewDeleteApps = viewDeleteApps;
    this.viewGameBooster = viewGameBooster;
    this.viewRemoveDoublePhoto = viewRemoveDoublePhoto;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers get the scroll view
   * type without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. With no parent there is nothing to build layout params for
   * the root, so its layout attributes from the XML are not applied until some caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The inflater is always told not to
    // attach, because attaching would make inflate return the parent instead of the layout's own
    // root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_functions, parent, false);
    // Attachment happens here instead. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stores each id in id before its lookup, so a null result
   * breaks out with id holding exactly that view's id. Only the first missing view is reported.
   * Example: if billing is found but btnAntispam is absent, the block exits at the second step
   * with id equal to R.id.btnAntispam, and the message names that resource.
   */
  @NonNull
  public static FragmentFunctionsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be read
    // after the block.
    int id;
    // Any break jumps past the return at the bottom of this block straight to the error path. That
    // keeps the checks flat instead of forty levels of nested ifs.
    missingId: {
      id = R.id.billing;
      // findChildViewById searches the views inside rootView, not rootView itself. Its generic
      // result takes the variable's declared type, so a view of another class under this id fails
      // with a ClassCastException at the assignment rather than returning null.
      TextView billing = ViewBindings.findChildViewById(rootView, id);
      if (billing == null) {
        break missingId;
      }

      id = R.id.btnAntispam;
      RelativeLayout btnAntispam = ViewBindings.findChildViewById(rootView, id);
      if (btnAntispam == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBatteryMode;
      RelativeLayout btnBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (btnBatteryMode == null) {
        break missingId;
      }

      id = R.id.btnCleanLargeFiles;
      RelativeLayout btnCleanLargeFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanLargeFiles == null) {
        break missingId;
      }

      id = R.id.btnDeleteApps;
      RelativeLayout btnDeleteApps = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteApps == null) {
        break missingId;
      }

      id = R.id.btnGameBooster;
      RelativeLayout btnGameBooster = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBooster == null) {
        break missingId;
      }

      id = R.id.btnRemoveDoublePhoto;
      RelativeLayout btnRemoveDoublePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveDoublePhoto == null) {
        break missingId;
      }

      // The id is written with an underscore while the field is camel case, as with
      // native_ad_frame below; search for the id form when looking in the layout.
      id = R.id.fragment_function;
      LinearLayout fragmentFunction = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFunction == null) {
        break missingId;
      }

      id = R.id.imgAntispamLocked;
      ImageView imgAntispamLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgAntispamLocked == null) {
        break missingId;
      }

      id = R.id.imgDoublePhotoLocked;
      ImageView imgDoublePhotoLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgDoublePhotoLocked == null) {
        break missingId;
      }

      id = R.id.ivAntispam;
      ImageView ivAntispam = ViewBindings.findChildViewById(rootView, id);
      if (ivAntispam == null) {
        break missingId;
      }

      id = R.id.ivBatteryMode;
      ImageView ivBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryMode == null) {
        break missingId;
      }

      id = R.id.ivCleanLargeFiles;
      ImageView ivCleanLargeFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanLargeFiles == null) {
        break missingId;
      }

      id = R.id.ivDeleteApps;
      ImageView ivDeleteApps = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteApps == null) {
        break missingId;
      }

      id = R.id.ivGameBooster;
      ImageView ivGameBooster = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBooster == null) {
        break missingId;
      }

      id = R.id.ivOptimizedAntispam;
      ImageView ivOptimizedAntispam = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimizedAntispam == null) {
        break missingId;
      }

      id = R.id.ivOptimizedBatteryMode;
      ImageView ivOptimizedBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimizedBatteryMode == null) {
        break missingId;
      }

      id = R.id.ivOptimizedCleanLargeFiles;
      ImageView ivOptimizedCleanLargeFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimizedCleanLargeFiles == null) {
        break missingId;
      }

      id = R.id.ivOptimizedDeleteApps;
      ImageView ivOptimizedDeleteApps = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimizedDeleteApps == null) {
        break missingId;
      }

      id = R.id.ivOptimizedGameBooster;
      ImageView ivOptimizedGameBooster = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimizedGameBooster == null) {
        break missingId;
      }

      id = R.id.ivOptimizedRemoveDoublePhoto;
      ImageView ivOptimizedRemoveDoublePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimizedRemoveDoublePhoto == null) {
        break missingId;
      }

      id = R.id.ivRemoveDoublePhoto;
      ImageView ivRemoveDoublePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveDoublePhoto == null) {
        break missingId;
      }

      id = R.id.morePolicy;
      TextView morePolicy = ViewBindings.findChildViewById(rootView, id);
      if (morePolicy == null) {
        break missingId;
      }

      id = R.id.native_ad_frame;
      FrameLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.nativeHolder;
      LinearLayout nativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolder == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAntispam;
      TextView tvAntispam = ViewBindings.findChildViewById(rootView, id);
      if (tvAntispam == null) {
        break missingId;
      }

      id = R.id.tvBatteryMode;
      TextView tvBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryMode == null) {
        break missingId;
      }

      id = R.id.tvCleanLargeFiles;
      TextView tvCleanLargeFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanLargeFiles == null) {
        break missingId;
      }

      id = R.id.tvDeleteApps;
      TextView tvDeleteApps = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteApps == null) {
        break missingId;
      }

      id = R.id.tvGameBooster;
      TextView tvGameBooster = ViewBindings.findChildViewById(rootView, id);
      if (tvGameBooster == null) {
        break missingId;
      }

      id = R.id.tvRemoveDoublePhoto;
      TextView tvRemoveDoublePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveDoublePhoto == null) {
        break missingId;
      }

      id = R.id.viewAntispam;
      View viewAntispam = ViewBindings.findChildViewById(rootView, id);
      if (viewAntispam == null) {
        break missingId;
      }

      id = R.id.viewBatteryMode;
      View viewBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (viewBatteryMode == null) {
        break missingId;
      }

      id = R.id.viewCleanLargeFiles;
      View viewCleanLargeFiles = ViewBindings.findChildViewById(rootView, id);
      if (viewCleanLargeFiles == null) {
        break missingId;
      }

      id = R.id.viewDeleteApps;
      View viewDeleteApps = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteApps == null) {
        break missingId;
      }

      id = R.id.viewGameBooster;
      View viewGameBooster = ViewBindings.findChildViewById(rootView, id);
      if (viewGameBooster == null) {
        break missingId;
      }

      id = R.id.viewRemoveDoublePhoto;
      View viewRemoveDoublePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoveDoublePhoto == null) {
        break missingId;
      }

      // Reached only when all 39 lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a NestedScrollView. The arguments follow the constructor's parameter
      // order one for one.
      return new FragmentFunctionsBinding((NestedScrollView) rootView, billing, btnAntispam, btnBack,
          btnBatteryMode, btnCleanLargeFiles, btnDeleteApps, btnGameBooster, btnRemoveDoublePhoto,
          fragmentFunction, imgAntispamLocked, imgDoublePhotoLocked, ivAntispam, ivBatteryMode,
          ivCleanLargeFiles, ivDeleteApps, ivGameBooster, ivOptimizedAntispam, ivOptimizedBatteryMode,
          ivOptimizedCleanLargeFiles, ivOptimizedDeleteApps, ivOptimizedGameBooster,
          ivOptimizedRemoveDoublePhoto, ivRemoveDoublePhoto, morePolicy, nativeAdFrame, nativeHolder,
          topLayout, tvAntispam, tvBatteryMode, tvCleanLargeFiles, tvDeleteApps, tvGameBooster,
          tvRemoveDoublePhoto, viewAntispam, viewBatteryMode, viewCleanLargeFiles, viewDeleteApps,
          viewGameBooster, viewRemoveDoublePhoto);
    }
    // Turns the numeric id left by the break into its resource name for the message; for example,
    // a missing btnBack gives a name ending in id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from inflate or bind. The only recovery is
    // catching it, so the layout has to contain every id looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
