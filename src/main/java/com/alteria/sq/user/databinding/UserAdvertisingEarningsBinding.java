/*
 * Turns the user_advertising_earnings layout into an object whose final fields hold its root
 * RelativeLayout and five child views. Both inflate overloads build the tree and pass it to bind.
 * bind finds each child by ID and hands them all to the private constructor, and it can also wrap
 * a tree inflated elsewhere. The static methods keep no state, so each call returns a new instance
 * tied to one tree.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 广告收益
 */
public final class UserAdvertisingEarningsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout userRefreshLayout;

  @NonNull
  public final RecyclerView userRvEarnings;

  @NonNull
  public final AppCompatTextView userTvTodayEarningsMoney;

  @NonNull
  public final AppCompatTextView userTvTodayEarningsText;

  @NonNull
  public final AppCompatTextView userTvTotalEarningMoney;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private UserAdvertisingEarningsBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout userRefreshLayout, @NonNull RecyclerView userRvEarnings,
      @NonNull AppCompatTextView userTvTodayEarningsMoney,
      @NonNull AppCompatTextView userTvTodayEarningsText,
      @NonNull AppCompatTextView userTvTotalEarningMoney) {
    this.rootView = rootView;
    this.userRefreshLayout = userRefreshLayout;
    this.userRvEarnings = userRvEarnings;
    this.userTvTodayEarningsMoney = userTvTodayEarningsMoney;
    this.userTvTodayEarningsText = userTvTodayEarningsText;
    this.userTvTotalEarningMoney = userTvTotalEarningMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAdvertisingEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAdvertisingEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // is always left to the explicit addView below.
    View root = inflater.inflate(R.layout.user_advertising_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAdvertisingEarningsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first missing
    // view in this order, and the code after the block reports that view.
    missingId: {
      id = R.id.user_refreshLayout;
      SmartRefreshLayout userRefreshLayout = rootView.findViewById(id);
      if (userRefreshLayout == null) {
        break missingId;
      }

      id = R.id.user_rvEarnings;
      RecyclerView userRvEarnings = rootView.findViewById(id);
      if (userRvEarnings == null) {
        break missingId;
      }

      id = R.id.user_tvTodayEarningsMoney;
      AppCompatTextView userTvTodayEarningsMoney = rootView.findViewById(id);
      if (userTvTodayEarningsMoney == null) {
        break missingId;
      }

      id = R.id.user_tvTodayEarningsText;
      AppCompatTextView userTvTodayEarningsText = rootView.findViewById(id);
      if (userTvTodayEarningsText == null) {
        break missingId;
      }

      id = R.id.user_tvTotalEarningMoney;
      AppCompatTextView userTvTotalEarningMoney = rootView.findViewById(id);
      if (userTvTotalEarningMoney == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new UserAdvertisingEarningsBinding((RelativeLayout) rootView, userRefreshLayout,
          userRvEarnings, userTvTodayEarningsMoney, userTvTodayEarningsText,
          userTvTotalEarningMoney);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
