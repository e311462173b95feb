/*
 * Binds a layout whose root is a SmartRefreshLayout to that refresh layout and to a RecyclerView
 * inside it. bind reuses the root as momentRefreshLayout and looks up only the list by ID,
 * throwing a NullPointerException with the resource name if it is absent.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentCommunityMomentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout momentRefreshLayout;

  @NonNull
  public final RecyclerView rvMomentList;

  private MomentCommunityMomentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout momentRefreshLayout, @NonNull RecyclerView rvMomentList) {
    this.rootView = rootView;
    this.momentRefreshLayout = momentRefreshLayout;
    this.rvMomentList = rvMomentList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentCommunityMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentCommunityMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. With attachToParent true it must be non-null, because
    // the view is added by hand.
    View root = inflater.inflate(R.layout.moment_community_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentCommunityMomentBinding bind(@NonNull View rootView) {
    // The root is the refresh layout, so this cast runs before any lookup. A root of another type
    // fails with ClassCastException before the missing-ID check is reached.
    SmartRefreshLayout momentRefreshLayout = (SmartRefreshLayout) rootView;

    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.rvMomentList;
      RecyclerView rvMomentList = rootView.findViewById(id);
      if (rvMomentList == null) {
        break missingId;
      }

      // rootView and momentRefreshLayout here are the same object.
      return new MomentCommunityMomentBinding((SmartRefreshLayout) rootView, momentRefreshLayout,
          rvMomentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
