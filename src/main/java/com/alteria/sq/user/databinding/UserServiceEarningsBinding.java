/*
 * Binds the user_service_earnings layout: a SmartRefreshLayout, the user_rvEarnings RecyclerView
 * and three text views (user_tvTodayEarningsMoney, user_tvTodayEarningsText,
 * user_tvTotalEarningMoney) under a RelativeLayout root. The inflate methods produce the tree and
 * forward it to bind. bind resolves the five ids in a fixed order and either returns a complete
 * binding or throws, naming the first one it could not find. The fields are final and set once, so
 * a binding keeps pointing at the same views for as long as it exists.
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

public final class UserServiceEarningsBinding implements ViewBinding {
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

  private UserServiceEarningsBinding(@NonNull RelativeLayout rootView,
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
  public static UserServiceEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserServiceEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than the parent, and
    // that root is the view bind must receive.
    View root = inflater.inflate(R.layout.user_service_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceEarningsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // Only a tree with all five views reaches this cast. A root that is not a RelativeLayout
      // then throws ClassCastException.
      return new UserServiceEarningsBinding((RelativeLayout) rootView, userRefreshLayout,
          userRvEarnings, userTvTodayEarningsMoney, userTvTodayEarningsText,
          userTvTotalEarningMoney);
    }
    // Example: if user_rvEarnings is absent, the refresh layout lookup has already passed and id
    // equals R.id.user_rvEarnings. The thrown message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
