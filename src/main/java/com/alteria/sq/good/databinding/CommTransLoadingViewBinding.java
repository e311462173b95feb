/*
 * Wraps the comm_trans_loading_view layout and exposes only its LinearLayout root. No child views
 * are looked up, so binding cannot fail on a missing id.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

import java.util.Objects;

public final class CommTransLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommTransLoadingViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommTransLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommTransLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_trans_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommTransLoadingViewBinding bind(@NonNull View rootView) {
    // With no children to resolve, there are only two checks. This null test throws
    // NullPointerException with the message rootView, and the cast below throws ClassCastException
    // when the root is not a LinearLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new CommTransLoadingViewBinding((LinearLayout) rootView);
  }
}
