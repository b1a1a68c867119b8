/*
 * Holds typed references to the views of the fragment_junk layout so callers can reach them
 * without repeated id lookups. Callers get an instance through inflate, which builds the layout
 * and hands its root to bind, or they call bind directly on a root that is already inflated. bind
 * resolves every required child by id before the private constructor runs, so a finished instance
 * never carries a null field. A missing child instead ends in a NullPointerException that names
 * its id. The root is exposed through getRoot and also as frameLayout2, and both point at the same
 * ConstraintLayout.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvotra.group.rockbooster.R;

public final class FragmentJunkBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind stores the same object in
   * frameLayout2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cacheDoneTextView;

  /**
   * Not a separate child: bind assigns the root view itself here, so anything done through this
   * field also affects what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView residualDoneTextView;

  @NonNull
  public final TextView systemDoneTextView;

  @NonNull
  public final TextView temporaryDoneTextView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvCanBeOptimized;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentJunkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cacheDoneTextView, @NonNull ConstraintLayout frameLayout2,
      @NonNull LinearLayout linearLayout, @NonNull TextView residualDoneTextView,
      @NonNull TextView systemDoneTextView, @NonNull TextView temporaryDoneTextView,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView tvCanBeOptimized) {
    this.rootView = rootView;
    this.cacheDoneTextView = cacheDoneTextView;
    this.frameLayout2 = frameLayout2;
    this.linearLayout = linearLayout;
    this.residualDoneTextView = residualDoneTextView;
    this.systemDoneTextView = systemDoneTextView;
    this.temporaryDoneTextView = temporaryDoneTextView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.tvCanBeOptimized = tvCanBeOptimized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJunkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the layout root rather than the
    // parent; the parent is still used to build the root's layout params, and the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_junk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJunkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return; id then still
    // holds the id of the child that failed, and the code after the block turns it into the error
    // message.
    missingId: {
      id = R.id.cacheDoneTextView;
      // The result is cast to the declared type, so a view with this id but of another class
      // causes a ClassCastException here rather than a null.
      TextView cacheDoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (cacheDoneTextView == null) {
        break missingId;
      }

      // No lookup for this field, because it is the root itself; the cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.residualDoneTextView;
      TextView residualDoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (residualDoneTextView == null) {
        break missingId;
      }

      id = R.id.systemDoneTextView;
      TextView systemDoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (systemDoneTextView == null) {
        break missingId;
      }

      id = R.id.temporaryDoneTextView;
      TextView temporaryDoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (temporaryDoneTextView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tvCanBeOptimized;
      TextView tvCanBeOptimized = ViewBindings.findChildViewById(rootView, id);
      if (tvCanBeOptimized == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice in effect, once as
      // the root and once as frameLayout2.
      return new FragmentJunkBinding((ConstraintLayout) rootView, cacheDoneTextView, frameLayout2,
          linearLayout, residualDoneTextView, systemDoneTextView, temporaryDoneTextView, textView10,
          textView11, textView12, textView13, tvCanBeOptimized);
    }
    // Example: if residualDoneTextView were absent, id equals R.id.residualDoneTextView and
    // getResourceName yields a name of the form package:id/residualDoneTextView, so the message
    // ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
