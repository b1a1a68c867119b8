/*
 * Binds R.layout.fragment_billing_container, whose root is a FragmentContainerView. Unlike the
 * other bindings, bind performs no child lookups: the root itself is the only exposed view,
 * reachable both through getRoot and through billingContainer.
 */
package com.obvotra.group.rockbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.obvotra.group.rockbooster.R;

public final class FragmentBillingContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView billingContainer;

  private FragmentBillingContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView billingContainer) {
    this.rootView = rootView;
    this.billingContainer = billingContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingContainerBinding bind(@NonNull View rootView) {
    // Explicit guard, so a null argument fails here with a NullPointerException whose message is
    // rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as billingContainer, so both fields refer to the same object, and a root of
    // any other type fails this cast with a ClassCastException.
    FragmentContainerView billingContainer = (FragmentContainerView) rootView;

    return new FragmentBillingContainerBinding((FragmentContainerView) rootView,
        billingContainer);
  }
}
