/*
 * Binds an error-state layout rooted at a LinearLayout, exposing a retry button and a message text
 * view. Each inflate overload delegates to bind, which checks btnRetry and then tvErrorMsg. When
 * both are missing, the exception therefore names btnRetry.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class CommErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatTextView tvErrorMsg;

  private CommErrorViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnRetry,
      @NonNull AppCompatTextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_error_view, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since this line
    // dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRetry;
      AppCompatButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      AppCompatTextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type in the layout makes this throw
      // ClassCastException instead of returning.
      return new CommErrorViewBinding((LinearLayout) rootView, btnRetry, tvErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name, which points
    // a maintainer at the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
