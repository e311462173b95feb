/*
 * Gives typed access to a toolbar layout rooted at a ConstraintLayout with a FrameLayout, an
 * image, a page title and a text label. The inflate overloads pass the inflated root to bind,
 * which looks up the four children in declaration order. The binding is built only when all four
 * resolve. The first missing one ends the search and is named in the thrown exception.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class CommFgToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivToolbarMore and tvToolbarMore are looked up on rootView, not on this FrameLayout;
   * findViewById searches the whole subtree, so they are found whether or not they sit inside it.
   */
  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final AppCompatImageView ivToolbarMore;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  @NonNull
  public final AppCompatTextView tvToolbarMore;

  private CommFgToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMore,
      @NonNull AppCompatImageView ivToolbarMore, @NonNull AppCompatTextView tvPageTitle,
      @NonNull AppCompatTextView tvToolbarMore) {
    this.rootView = rootView;
    this.flMore = flMore;
    this.ivToolbarMore = ivToolbarMore;
    this.tvPageTitle = tvPageTitle;
    this.tvToolbarMore = tvToolbarMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommFgToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommFgToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_fg_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommFgToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flMore;
      FrameLayout flMore = rootView.findViewById(id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.ivToolbarMore;
      AppCompatImageView ivToolbarMore = rootView.findViewById(id);
      if (ivToolbarMore == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      AppCompatTextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Last lookup: reaching this point means flMore, ivToolbarMore and tvPageTitle were all
      // found, so a failure here names only tvToolbarMore.
      id = R.id.tvToolbarMore;
      AppCompatTextView tvToolbarMore = rootView.findViewById(id);
      if (tvToolbarMore == null) {
        break missingId;
      }

      // The binding keeps the root privately and exposes it only through getRoot, typed as
      // ConstraintLayout.
      return new CommFgToolbarBinding((ConstraintLayout) rootView, flMore, ivToolbarMore,
          tvPageTitle, tvToolbarMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
