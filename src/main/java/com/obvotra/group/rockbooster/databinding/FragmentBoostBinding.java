/*
 * Keeps typed references to the views of R.layout.fragment_boost so callers can reach them without
 * repeated id lookups. A caller gets an instance in one of two ways: inflate, which inflates the
 * layout and can add it to a parent, or bind, which takes a root that is already inflated. Both
 * routes end in bind. bind looks up every required id below the root in a fixed order and stops at
 * the first absent one by throwing NullPointerException. Only when all lookups succeed does it
 * call the private constructor, so every public field of a returned instance is non-null and stays
 * fixed for the life of that instance.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances are
 * immutable, and the private constructor means bind is the only way to create one.
 */
public final class FragmentBoostBinding implements ViewBinding {
  /**
   * Holds the inflated layout root, kept private and exposed through getRoot. bind casts this root
   * to LinearLayout, so a layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills each public field below from one R.id lookup, declared with the exact class used
   * for that lookup. If a view's class changes in the layout but the type declared here does not,
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView baseImageView;

  @NonNull
  public final RecyclerView boostListRecyclerView;

  /**
   * Six suffixes (Antispam, BatteryMode, CleanLargeFiles, DeleteApps, GameBooster,
   * RemoveDoublePhoto) each appear on five fields: a RelativeLayout btn field, iv and ivOptimized
   * ImageViews, a TextView tv field and a plain View view field. Adding another such set means
   * adding all five fields, constructor parameters and lookups together.
   */
  @NonNull
  public final RelativeLayout btnAntispam;

  @NonNull
  public final RelativeLayout btnBatteryMode;

  @NonNull
  public final RelativeLayout btnCleanLargeFiles;

  @NonNull
  public final RelativeLayout btnDeleteApps;

  @NonNull
  public final RelativeLayout btnGameBooster;

  /**
   * Unlike the other btn fields, this one is an AppCompatButton, so the view with this id must
   * inflate to that class or a subclass.
   */
  @NonNull
  public final AppCompatButton btnGoMoreActivity;

  @NonNull
  public final RelativeLayout btnRemoveDoublePhoto;

  /**
   * Typed as the third-party CircularProgressBar view, so the layout must use that library's class
   * for this id.
   */
  @NonNull
  public final CircularProgressBar circleProgressBar;

  @NonNull
  public final ImageView doneImage;

  @NonNull
  public final LinearLayout emptySpace;

  /**
   * The binding only holds this container reference. Any fragment placed inside it is managed by a
   * FragmentManager, not by this class.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TextView goBilling;

  @NonNull
  public final ImageView imageInnerButton;

  @NonNull
  public final ImageView imgAntispamLocked;

  @NonNull
  public final ImageView imgDoublePhotoLocked;

  @NonNull
  public final ImageView imgMoreArrowDown;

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

  /**
   * Despite its name, this field is a ConstraintLayout, matching the class that bind looks it up
   * as.
   */
  @NonNull
  public final ConstraintLayout linearLayoutMore;

  /**
   * bind only requires this FrameLayout to exist. Children added to it later are not tracked by
   * the binding.
   */
  @NonNull
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final LinearLayout optimisingView;

  @NonNull
  public final TextView optimizeTV;

  @NonNull
  public final TextView percentTextView;

  /**
   * A SlidingUpPanelLayout found below the root, not the root itself; the root is always the
   * LinearLayout held in rootView.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingPanelLayout;

  @NonNull
  public final LinearLayout slidingPart2;

  @NonNull
  public final ConstraintLayout staticPart1;

  @NonNull
  public final LinearLayout tapToOptimizeView;

  @NonNull
  public final TextView tapToTextView;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView titleTextView;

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
   * The view fields are declared as plain View, so bind accepts any class for these ids, and
   * callers get only the base View API unless they cast.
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
   * Private, so instances come only from bind, which passes every argument already checked
   * non-null. The parameter order must match the call in bind exactly: many neighbouring
   * parameters share a type, such as the runs of ImageView and TextView, so a swap would still
   * compile and silently bind the wrong view.
   */
  private FragmentBoostBinding(@NonNull LinearLayout rootView, @NonNull ImageView baseImageView,
      @NonNull RecyclerView boostListRecyclerView, @NonNull RelativeLayout btnAntispam,
      @NonNull RelativeLayout btnBatteryMode, @NonNull RelativeLayout btnCleanLargeFiles,
      @NonNull RelativeLayout btnDeleteApps, @NonNull RelativeLayout btnGameBooster,
      @NonNull AppCompatButton btnGoMoreActivity, @NonNull RelativeLayout btnRemoveDoublePhoto,
      @NonNull CircularProgressBar circleProgressBar, @NonNull ImageView doneImage,
      @NonNull LinearLayout emptySpace, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull TextView goBilling, @NonNull ImageView imageInnerButton,
      @NonNull ImageView imgAntispamLocked, @NonNull ImageView imgDoublePhotoLocked,
      @NonNull ImageView imgMoreArrowDown, @NonNull ImageView ivAntispam,
      @NonNull ImageView ivBatteryMode, @NonNull ImageView ivCleanLargeFiles,
      @NonNull ImageView ivDeleteApps, @NonNull ImageView ivGameBooster,
      @NonNull ImageView ivOptimizedAntispam, @NonNull ImageView ivOptimizedBatteryMode,
      @NonNull ImageView ivOptimizedCleanLargeFiles, @NonNull ImageView ivOptimizedDeleteApps,
      @NonNull ImageView ivOptimizedGameBooster, @NonNull ImageView ivOptimizedRemoveDoublePhoto,
      @NonNull ImageView ivRemoveDoublePhoto, @NonNull ConstraintLayout linearLayoutMore,
      @NonNull FrameLayout nativeAdFrame, @NonNull LinearLayout optimisingView,
      @NonNull TextView optimizeTV, @NonNull TextView percentTextView,
      @NonNull SlidingUpPanelLayout slidingPanelLayout, @NonNull LinearLayout slidingPart2,
      @NonNull ConstraintLayout staticPart1, @NonNull LinearLayout tapToOptimizeView,
      @NonNull TextView tapToTextView, @NonNull TextView textView20,
      @NonNull TextView titleTextView, @NonNull TextView tvAntispam,
      @NonNull TextView tvBatteryMode, @NonNull TextView tvCleanLargeFiles,
      @NonNull TextView tvDeleteApps, @NonNull TextView tvGameBooster,
      @NonNull TextView tvRemoveDoublePhoto, @NonNull View viewAntispam,
      @NonNull View viewBatteryMode, @NonNull View viewCleanLargeFiles,
      @NonNull View viewDeleteApps, @NonNull View viewGameBooster,
      @NonNull View viewRemoveDoublePhoto) {
    // Plain assignments with no lookups or checks; the constructor does nothing to the views
    // themselves.
    this.rootView = rootView;
    this.baseImageView = baseImageView;
    this.boostListRecyclerView = boostListRecyclerView;
    this.btnAntispam = btnAntispam;
    this.btnBatteryMode = btnBatteryMode;
    this.btnCleanLargeFiles = btnCleanLargeFiles;
    this.btnDeleteApps = btnDeleteApps;
    this.btnGameBooster = btnGameBooster;
    this.btnGoMoreActivity = btnGoMoreActivity;
    this.btnRemoveDoublePhoto = btnRemoveDoublePhoto;
    this.circleProgressBar = circleProgressBar;
    this.doneImage = doneImage;
    this.emptySpace = emptySpace;
    this.fragmentContainerView = fragmentContainerView;
    this.goBilling = goBilling;
    this.imageInnerButton = imageInnerButton;
    this.imgAntispamLocked = imgAntispamLocked;
    this.imgDoublePhotoLocked = imgDoublePhotoLocked;
    this.imgMoreArrowDown = imgMoreArrowDown;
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
    this.linearLayoutMore = linearLayoutMore;
    this.nativeAdFrame = nativeAdFrame;
    this.optimisingView = optimisingView;
    this.optimizeTV = optimizeTV;
    this.percentTextView = percentTextView;
    this.slidingPanelLayout = slidingPanelLayout;
    this.slidingPart2 = slidingPart2;
    this.staticPart1 = staticPart1;
    this.tapToOptimizeView = tapToOptimizeView;
    this.tapToTextView = tapToTextView;
    this.textView20 = textView20;
    this.titleTextView = titleTextView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object passed to bind, and the covariant return type gives callers the
    // LinearLayout type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). With no parent, the inflater has no container
    // to build layout params from, so the root's layout_ attributes in the XML are not applied
    // until the caller adds the root somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. Inflating with
    // attachToRoot true would return the parent rather than the layout root, and bind needs the
    // layout root. The parent is still passed so that, when it is non-null, the root gets layout
    // params generated by that parent even when it is not attached.
    View root = inflater.inflate(R.layout.fragment_boost, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because
    // parent.addView is called directly. With attachToParent false the root stays detached, and
    // the caller must place it.
    if (attachToParent) {
      // addView runs before bind. If a required view is missing, the root is already in the parent
      // when bind throws.
      parent.addView(root);
    }
    // The binding returned here wraps the very root just inflated, so its getRoot is that view,
    // not the parent.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree and never inflates. rootView must be a
   * LinearLayout whose subtree contains every required id; otherwise this method throws rather
   * than returning a partial binding.
   */
  @NonNull
  public static FragmentBoostBinding bind(@NonNull View rootView) {
    // id always holds the constant of the lookup currently being tried. After a break it therefore
    // names the view that was not found, and it is read only once the labeled block has been left.
    int id;
    // The labeled block acts as a single failure exit: each break jumps past the return to the
    // error code after the block, leaving id set to the failing lookup. Checks run in a fixed
    // order and stop at the first miss, so if both doneImage and optimizeTV are absent, only
    // doneImage is reported.
    missingId: {
      id = R.id.baseImageView;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // generic return is cast at this assignment, so a view with the right id but another class
      // throws ClassCastException here instead of breaking out.
      ImageView baseImageView = ViewBindings.findChildViewById(rootView, id);
      if (baseImageView == null) {
        break missingId;
      }

      // Resource ids keep their XML spelling, so a snake_case id such as this one is stored in a
      // camelCase field.
      id = R.id.boost_list_recycler_view;
      RecyclerView boostListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (boostListRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnAntispam;
      RelativeLayout btnAntispam = ViewBindings.findChildViewById(rootView, id);
      if (btnAntispam == null) {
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

      id = R.id.btnGoMoreActivity;
      AppCompatButton btnGoMoreActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMoreActivity == null) {
        break missingId;
      }

      id = R.id.btnRemoveDoublePhoto;
      RelativeLayout btnRemoveDoublePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveDoublePhoto == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      CircularProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.doneImage;
      ImageView doneImage = ViewBindings.findChildViewById(rootView, id);
      if (doneImage == null) {
        break missingId;
      }

      id = R.id.empty_space;
      LinearLayout emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.goBilling;
      TextView goBilling = ViewBindings.findChildViewById(rootView, id);
      if (goBilling == null) {
        break missingId;
      }

      id = R.id.imageInnerButton;
      ImageView imageInnerButton = ViewBindings.findChildViewById(rootView, id);
      if (imageInnerButton == null) {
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

      id = R.id.imgMoreArrowDown;
      ImageView imgMoreArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreArrowDown == null) {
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

      id = R.id.linearLayoutMore;
      ConstraintLayout linearLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMore == null) {
        break missingId;
      }

      id = R.id.native_ad_frame;
      FrameLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.optimisingView;
      LinearLayout optimisingView = ViewBindings.findChildViewById(rootView, id);
      if (optimisingView == null) {
        break missingId;
      }

      id = R.id.optimizeTV;
      TextView optimizeTV = ViewBindings.findChildViewById(rootView, id);
      if (optimizeTV == null) {
        break missingId;
      }

      id = R.id.percentTextView;
      TextView percentTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentTextView == null) {
        break missingId;
      }

      id = R.id.sliding_panel_layout;
      SlidingUpPanelLayout slidingPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanelLayout == null) {
        break missingId;
      }

      id = R.id.sliding_part_2;
      LinearLayout slidingPart2 = ViewBindings.findChildViewById(rootView, id);
      if (slidingPart2 == null) {
        break missingId;
      }

      id = R.id.static_part_1;
      ConstraintLayout staticPart1 = ViewBindings.findChildViewById(rootView, id);
      if (staticPart1 == null) {
        break missingId;
      }

      id = R.id.tapToOptimizeView;
      LinearLayout tapToOptimizeView = ViewBindings.findChildViewById(rootView, id);
      if (tapToOptimizeView == null) {
        break missingId;
      }

      id = R.id.tapToTextView;
      TextView tapToTextView = ViewBindings.findChildViewById(rootView, id);
      if (tapToTextView == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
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

      // These lookups need only a View, so they fail only when the id is absent, never because of
      // the view's class.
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

      // This is the last of the 54 lookups, one for each public field. Passing this check means
      // every required id was found.
      id = R.id.viewRemoveDoublePhoto;
      View viewRemoveDoublePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoveDoublePhoto == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. If the root is not a
      // LinearLayout, this cast throws ClassCastException, and it does so only after all lookups
      // have run.
      return new FragmentBoostBinding((LinearLayout) rootView, baseImageView, boostListRecyclerView,
          btnAntispam, btnBatteryMode, btnCleanLargeFiles, btnDeleteApps, btnGameBooster,
          btnGoMoreActivity, btnRemoveDoublePhoto, circleProgressBar, doneImage, emptySpace,
          fragmentContainerView, goBilling, imageInnerButton, imgAntispamLocked,
          imgDoublePhotoLocked, imgMoreArrowDown, ivAntispam, ivBatteryMode, ivCleanLargeFiles,
          ivDeleteApps, ivGameBooster, ivOptimizedAntispam, ivOptimizedBatteryMode,
          ivOptimizedCleanLargeFiles, ivOptimizedDeleteApps, ivOptimizedGameBooster,
          ivOptimizedRemoveDoublePhoto, ivRemoveDoublePhoto, linearLayoutMore, nativeAdFrame,
          optimisingView, optimizeTV, percentTextView, slidingPanelLayout, slidingPart2,
          staticPart1, tapToOptimizeView, tapToTextView, textView20, titleTextView, tvAntispam,
          tvBatteryMode, tvCleanLargeFiles, tvDeleteApps, tvGameBooster, tvRemoveDoublePhoto,
          viewAntispam, viewBatteryMode, viewCleanLargeFiles, viewDeleteApps, viewGameBooster,
          viewRemoveDoublePhoto);
    }
    // getResourceName returns the full "package:id/entry" form, so a missing doneImage is reported
    // as "Missing required view with ID: com.obvotra.group.rockbooster:id/doneImage". The lookup
    // works only because id always holds an R.id constant at this point.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with absent views. The
    // failure shows up at bind or inflate time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
