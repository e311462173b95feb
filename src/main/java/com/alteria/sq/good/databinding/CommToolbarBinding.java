/*
 * Binds the toolbar layout: a ConstraintLayout root holding a FrameLayout, back and more images,
 * and title and more text views. The inflate overloads produce the root and delegate to bind. bind
 * resolves the five required children by id before building the holder, so every public field is
 * non-null once an instance exists.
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

public final class CommToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final AppCompatImageView ivPageBack;

  @NonNull
  public final AppCompatImageView ivToolbarMore;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  @NonNull
  public final AppCompatTextView tvToolbarMore;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found under
   * rootView.
   */
  private CommToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMore,
      @NonNull AppCompatImageView ivPageBack, @NonNull AppCompatImageView ivToolbarMore,
      @NonNull AppCompatTextView tvPageTitle, @NonNull AppCompatTextView tvToolbarMore) {
    this.rootView = rootView;
    this.flMore = flMore;
    this.ivPageBack = ivPageBack;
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
  public static CommToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the root keeps its parent's layout
    // params; adding it to the parent is done separately below.
    View root = inflater.inflate(R.layout.comm_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommToolbarBinding bind(@NonNull View rootView) {
    // The id of the first view that could not be found is reported in the exception.
    int id;
    // Each step overwrites id before its lookup, and breaking out skips the return. For example, a
    // layout without ivToolbarMore makes the message name that entry even though flMore and
    // ivPageBack were found.
    missingId: {
      id = R.id.flMore;
      FrameLayout flMore = rootView.findViewById(id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.ivPageBack;
      AppCompatImageView ivPageBack = rootView.findViewById(id);
      if (ivPageBack == null) {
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

      id = R.id.tvToolbarMore;
      AppCompatTextView tvToolbarMore = rootView.findViewById(id);
      if (tvToolbarMore == null) {
        break missingId;
      }

      // getRoot later returns this same ConstraintLayout, so rootView must be that type.
      return new CommToolbarBinding((ConstraintLayout) rootView, flMore, ivPageBack, ivToolbarMore,
          tvPageTitle, tvToolbarMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
