/*
 * Binds a layout whose root FrameLayout serves as the container. bind does no child lookup: it
 * rejects a null root, then stores the same view as both rootView and flContainer.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class CommFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Points to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout flContainer;

  private CommFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommFragmentContainerBinding bind(@NonNull View rootView) {
    // This check takes the place of the ID lookups used by the other bindings; a null root fails
    // here with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new CommFragmentContainerBinding((FrameLayout) rootView, flContainer);
  }
}
