/*
 * Wraps fragment_double_photos_stub, whose only bound view is a Lottie animation. inflate creates
 * the view tree and passes its root to bind. bind finds the animation view by id and fails with a
 * NullPointerException naming that id if it is absent.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvotra.group.rockbooster.R;

/**
 * Holds the single animation view of fragment_double_photos_stub.
 */
public final class FragmentDoublePhotosStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animOnDoublePhotoStub;

  /**
   * Private; the one field is non-null because bind returns only after its lookup succeeds.
   */
  private FragmentDoublePhotosStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animOnDoublePhotoStub) {
    this.rootView = rootView;
    this.animOnDoublePhotoStub = animOnDoublePhotoStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoublePhotosStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoublePhotosStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the layout root, not the parent; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_double_photos_stub, parent, false);
    if (attachToParent) {
      // Attaching only adds the view to the parent; binding still starts from the root, so the
      // result is the same whether or not the caller attached it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoublePhotosStubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animOnDoublePhotoStub;
      // The generic lookup is cast at this assignment, so a view with this id that is not a
      // LottieAnimationView throws ClassCastException here.
      LottieAnimationView animOnDoublePhotoStub = ViewBindings.findChildViewById(rootView, id);
      if (animOnDoublePhotoStub == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDoublePhotosStubBinding((ConstraintLayout) rootView,
          animOnDoublePhotoStub);
    }
    // There is only one lookup, so the id named here is always animOnDoublePhotoStub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
