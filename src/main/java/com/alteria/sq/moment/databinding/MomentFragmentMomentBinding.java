/*
 * Binds a layout whose root is a SmartRefreshLayout to that layout and to the
 * RecyclerViewAtViewPager2 it contains. inflate builds the tree and passes it to bind, which casts
 * the root once for momentRefreshLayout and then resolves the one child by ID, so getRoot and
 * momentRefreshLayout return the same object.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.RecyclerViewAtViewPager2;
import com.alteria.sq.moment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentFragmentMomentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout momentRefreshLayout;

  @NonNull
  public final RecyclerViewAtViewPager2 momentRvMomentList;

  private MomentFragmentMomentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout momentRefreshLayout,
      @NonNull RecyclerViewAtViewPager2 momentRvMomentList) {
    this.rootView = rootView;
    this.momentRefreshLayout = momentRefreshLayout;
    this.momentRvMomentList = momentRvMomentList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentFragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentFragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_fragment_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentFragmentMomentBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of the wrong type fails with ClassCastException
    // rather than with the missing-view message.
    SmartRefreshLayout momentRefreshLayout = (SmartRefreshLayout) rootView;

    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.moment_rvMomentList;
      // If moment_rvMomentList is present but not a RecyclerViewAtViewPager2, the assignment
      // throws ClassCastException instead of reaching the null check.
      RecyclerViewAtViewPager2 momentRvMomentList = rootView.findViewById(id);
      if (momentRvMomentList == null) {
        break missingId;
      }

      return new MomentFragmentMomentBinding((SmartRefreshLayout) rootView, momentRefreshLayout,
          momentRvMomentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
