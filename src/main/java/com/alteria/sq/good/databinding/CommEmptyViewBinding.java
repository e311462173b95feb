/*
 * Provides typed handles to an empty-state layout: a LinearLayout root with an icon and a title.
 * bind checks the icon first and then the title, and returns a binding only if both exist;
 * otherwise it throws before constructing anything.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class CommEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyIcon;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  private CommEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEmptyIcon, @NonNull AppCompatTextView tvEmptyTitle) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and the
   * view is left detached.
   */
  @NonNull
  public static CommEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_empty_view, parent, false);
    // Attaching after inflation, rather than through inflate's attachToRoot flag, keeps root
    // pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivEmptyIcon;
      AppCompatImageView ivEmptyIcon = rootView.findViewById(id);
      // A null here means the layout has no view with this ID; the break skips construction and
      // goes straight to the exception.
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      AppCompatTextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new CommEmptyViewBinding((LinearLayout) rootView, ivEmptyIcon, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
