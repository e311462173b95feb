/*
 * Wraps the border-text layout, whose RelativeLayout root is the only view exposed: inflate loads
 * the layout and delegates to bind, which checks for a null root and casts it.
 */
package com.alteria.sq.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.login.R;

public final class LoginViewBorderTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoginViewBorderTextBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewBorderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewBorderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_view_border_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewBorderTextBinding bind(@NonNull View rootView) {
    // With no child views to look up, this is the only validation; without it, a null root would
    // pass the cast and be stored in the instance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new LoginViewBorderTextBinding((RelativeLayout) rootView);
  }
}
