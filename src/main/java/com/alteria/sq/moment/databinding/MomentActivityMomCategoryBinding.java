/*
 * Wraps a layout made of a single RecyclerView and returns it both as the root and as
 * momentRvMomentCategory, because the list is the whole layout. inflate builds the view and
 * forwards it to bind, and no child lookup takes place.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.moment.R;

public final class MomentActivityMomCategoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView momentRvMomentCategory;

  private MomentActivityMomCategoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView momentRvMomentCategory) {
    this.rootView = rootView;
    this.momentRvMomentCategory = momentRvMomentCategory;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentActivityMomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentActivityMomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. When attachToParent is true, parent must be
    // non-null, because the view is added by hand below.
    View root = inflater.inflate(R.layout.moment_activity_mom_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentActivityMomCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so this cast and the one below refer to the same object. Both
    // fail with ClassCastException if the root is not a RecyclerView.
    RecyclerView momentRvMomentCategory = (RecyclerView) rootView;

    return new MomentActivityMomCategoryBinding((RecyclerView) rootView, momentRvMomentCategory);
  }
}
