/*
 * Binds the mall_fragment_coupon layout, a SmartRefreshLayout root that wraps the RecyclerView
 * rvGoods. bind casts the root, resolves the list by ID and throws, naming that ID, if the list is
 * absent.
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

public final class MallFragmentCouponBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same instance as rootView, because bind passes the root into both parameters.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoods;

  private MallFragmentCouponBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGoods) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGoods = rvGoods;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFragmentCouponBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type throws ClassCastException before the rvGoods
    // lookup runs.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.rvGoods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      return new MallFragmentCouponBinding((SmartRefreshLayout) rootView, refreshLayout, rvGoods);
    }
    // Only R.id.rvGoods can reach this point, since it is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
