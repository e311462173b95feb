/*
 * Binds the mall_fg_order_list layout, whose root is a SmartRefreshLayout wrapping a RecyclerView.
 * bind checks the root type and finds the list by ID, throwing if the list is absent.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MallFgOrderListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root view to both.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrderList;

  private MallFgOrderListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrderList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvOrderList = rvOrderList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFgOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFgOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_fg_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFgOrderListBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root that is not a SmartRefreshLayout fails with
    // ClassCastException before the missing-ID check runs.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.rvOrderList;
      RecyclerView rvOrderList = rootView.findViewById(id);
      if (rvOrderList == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView for getRoot and once as refreshLayout for callers.
      return new MallFgOrderListBinding((SmartRefreshLayout) rootView, refreshLayout, rvOrderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
