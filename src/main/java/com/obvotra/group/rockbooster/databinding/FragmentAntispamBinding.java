/*
 * Wraps the view tree inflated from R.layout.fragment_antispam and exposes twenty child views as
 * public final fields, each typed to match its layout element. Callers either call inflate, which
 * inflates the layout and passes the result to bind, or call bind directly on a tree that is
 * already inflated. bind looks up each child by id in a fixed order and calls the private
 * constructor only after all twenty are found, so a built binding never holds a null view. The
 * first id that cannot be found stops binding with a NullPointerException that names that
 * resource.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvotra.group.rockbooster.R;

/**
 * Immutable holder: every field is final and set once in the constructor, so one instance stays
 * tied to the single view tree it was bound from.
 */
public final class FragmentAntispamBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot, which returns the same ConstraintLayout that
   * bind cast from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat antispamAnimation;

  /**
   * ass1 through ass8 are bound in numeric order from R.id.ass_1 through R.id.ass_8, so the digit
   * in the field name matches the digit in the layout id.
   */
  @NonNull
  public final LottieAnimationView ass1;

  @NonNull
  public final LottieAnimationView ass2;

  @NonNull
  public final LottieAnimationView ass3;

  @NonNull
  public final LottieAnimationView ass4;

  @NonNull
  public final LottieAnimationView ass5;

  @NonNull
  public final LottieAnimationView ass6;

  @NonNull
  public final LottieAnimationView ass7;

  @NonNull
  public final LottieAnimationView ass8;

  @NonNull
  public final ImageView btnBackAntispam;

  @NonNull
  public final AppCompatButton btnSetAntispam;

  @NonNull
  public final LinearLayout messageBG;

  @NonNull
  public final FrameLayout nativeOnSpam;

  @NonNull
  public final ProgressBar pbLoadingAS;

  @NonNull
  public final RecyclerView recyclerNotifications;

  @NonNull
  public final TextView tvAntispamDescription;

  @NonNull
  public final TextView tvAntispamDescription2;

  @NonNull
  public final TextView tvAntispamILabel;

  @NonNull
  public final TextView tvAntispamTitle;

  @NonNull
  public final TextView tvScanningAS;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup has returned
   * a non-null view.
   */
  private FragmentAntispamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat antispamAnimation, @NonNull LottieAnimationView ass1,
      @NonNull LottieAnimationView ass2, @NonNull LottieAnimationView ass3,
      @NonNull LottieAnimationView ass4, @NonNull LottieAnimationView ass5,
      @NonNull LottieAnimationView ass6, @NonNull LottieAnimationView ass7,
      @NonNull LottieAnimationView ass8, @NonNull ImageView btnBackAntispam,
      @NonNull AppCompatButton btnSetAntispam, @NonNull LinearLayout messageBG,
      @NonNull FrameLayout nativeOnSpam, @NonNull ProgressBar pbLoadingAS,
      @NonNull RecyclerView recyclerNotifications, @NonNull TextView tvAntispamDescription,
      @NonNull TextView tvAntispamDescription2, @NonNull TextView tvAntispamILabel,
      @NonNull TextView tvAntispamTitle, @NonNull TextView tvScanningAS) {
    this.rootView = rootView;
    this.antispamAnimation = antispamAnimation;
    this.ass1 = ass1;
    this.ass2 = ass2;
    this.ass3 = ass3;
    this.ass4 = ass4;
    this.ass5 = ass5;
    this.ass6 = ass6;
    this.ass7 = ass7;
    this.ass8 = ass8;
    this.btnBackAntispam = btnBackAntispam;
    this.btnSetAntispam = btnSetAntispam;
    this.messageBG = messageBG;
    this.nativeOnSpam = nativeOnSpam;
    this.pbLoadingAS = pbLoadingAS;
    this.recyclerNotifications = recyclerNotifications;
    this.tvAntispamDescription = tvAntispamDescription;
    this.tvAntispamDescription2 = tvAntispamDescription2;
    this.tvAntispamILabel = tvAntispamILabel;
    this.tvAntispamTitle = tvAntispamTitle;
    this.tvScanningAS = tvScanningAS;
  }

  /**
   * Returns the top-level view that the binding was built around; this is the view a fragment
   * hands back as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentAntispamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntispamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view to it; attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_antispam, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from fragment_antispam whose root is a ConstraintLayout; a root of
   * another type fails on the cast at the end with a ClassCastException.
   */
  @NonNull
  public static FragmentAntispamBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below. For example, if R.id.ass_3 is absent, the first two lookups succeed
    // and the third breaks with id still holding R.id.ass_3.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id of the view that
      // was missing.
      id = R.id.antispamAnimation;
      LinearLayoutCompat antispamAnimation = ViewBindings.findChildViewById(rootView, id);
      if (antispamAnimation == null) {
        break missingId;
      }

      id = R.id.ass_1;
      LottieAnimationView ass1 = ViewBindings.findChildViewById(rootView, id);
      if (ass1 == null) {
        break missingId;
      }

      id = R.id.ass_2;
      LottieAnimationView ass2 = ViewBindings.findChildViewById(rootView, id);
      if (ass2 == null) {
        break missingId;
      }

      id = R.id.ass_3;
      LottieAnimationView ass3 = ViewBindings.findChildViewById(rootView, id);
      if (ass3 == null) {
        break missingId;
      }

      id = R.id.ass_4;
      LottieAnimationView ass4 = ViewBindings.findChildViewById(rootView, id);
      if (ass4 == null) {
        break missingId;
      }

      id = R.id.ass_5;
      LottieAnimationView ass5 = ViewBindings.findChildViewById(rootView, id);
      if (ass5 == null) {
        break missingId;
      }

      id = R.id.ass_6;
      LottieAnimationView ass6 = ViewBindings.findChildViewById(rootView, id);
      if (ass6 == null) {
        break missingId;
      }

      id = R.id.ass_7;
      LottieAnimationView ass7 = ViewBindings.findChildViewById(rootView, id);
      if (ass7 == null) {
        break missingId;
      }

      id = R.id.ass_8;
      LottieAnimationView ass8 = ViewBindings.findChildViewById(rootView, id);
      if (ass8 == null) {
        break missingId;
      }

      id = R.id.btnBackAntispam;
      ImageView btnBackAntispam = ViewBindings.findChildViewById(rootView, id);
      if (btnBackAntispam == null) {
        break missingId;
      }

      id = R.id.btnSetAntispam;
      AppCompatButton btnSetAntispam = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAntispam == null) {
        break missingId;
      }

      id = R.id.messageBG;
      LinearLayout messageBG = ViewBindings.findChildViewById(rootView, id);
      if (messageBG == null) {
        break missingId;
      }

      id = R.id.nativeOnSpam;
      FrameLayout nativeOnSpam = ViewBindings.findChildViewById(rootView, id);
      if (nativeOnSpam == null) {
        break missingId;
      }

      id = R.id.pbLoadingAS;
      ProgressBar pbLoadingAS = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingAS == null) {
        break missingId;
      }

      id = R.id.recyclerNotifications;
      RecyclerView recyclerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotifications == null) {
        break missingId;
      }

      id = R.id.tvAntispamDescription;
      TextView tvAntispamDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAntispamDescription == null) {
        break missingId;
      }

      id = R.id.tvAntispamDescription2;
      TextView tvAntispamDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAntispamDescription2 == null) {
        break missingId;
      }

      id = R.id.tvAntispamILabel;
      TextView tvAntispamILabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAntispamILabel == null) {
        break missingId;
      }

      id = R.id.tvAntispamTitle;
      TextView tvAntispamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAntispamTitle == null) {
        break missingId;
      }

      id = R.id.tvScanningAS;
      TextView tvScanningAS = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningAS == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded; the root itself is cast rather than
      // looked up, because the search covers only the views beneath it.
      return new FragmentAntispamBinding((ConstraintLayout) rootView, antispamAnimation, ass1, ass2,
          ass3, ass4, ass5, ass6, ass7, ass8, btnBackAntispam, btnSetAntispam, messageBG,
          nativeOnSpam, pbLoadingAS, recyclerNotifications, tvAntispamDescription,
          tvAntispamDescription2, tvAntispamILabel, tvAntispamTitle, tvScanningAS);
    }
    // Turns the numeric id left over from the failed step into its resource name, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
