/*
 * Binds a layout with a RelativeLayout root that holds a SmartRefreshLayout, a RecyclerView and
 * three text views. The inflate overloads load the layout and pass it to bind. bind looks up all
 * five children by id in a fixed order, stops at the first one missing, and otherwise builds the
 * instance through the private constructor. Every public field then refers into the tree returned
 * by getRoot.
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

public final class UserMallEarningsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child of the root here, found by id in bind. It is not the root itself, so getRoot and this
   * field are different objects.
   */
  @NonNull
  public final SmartRefreshLayout userRefreshLayout;

  @NonNull
  public final RecyclerView userRvMallEarnings;

  @NonNull
  public final AppCompatTextView userTvTodayEarningsMoney;

  @NonNull
  public final AppCompatTextView userTvTodayEarningsText;

  @NonNull
  public final AppCompatTextView userTvTotalEarningMoney;

  /**
   * Stores the views bind has already checked, so no field ever holds null.
   */
  private UserMallEarningsBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout userRefreshLayout, @NonNull RecyclerView userRvMallEarnings,
      @NonNull AppCompatTextView userTvTodayEarningsMoney,
      @NonNull AppCompatTextView userTvTodayEarningsText,
      @NonNull AppCompatTextView userTvTotalEarningMoney) {
    this.rootView = rootView;
    this.userRefreshLayout = userRefreshLayout;
    this.userRvMallEarnings = userRvMallEarnings;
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
  public static UserMallEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout size attributes are not
    // applied as container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMallEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true requires a non-null parent,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.user_mall_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMallEarningsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The five lookups run in field order, and the first miss ends the search. For example, if
      // user_rvMallEarnings and user_tvTotalEarningMoney were both absent, only
      // user_rvMallEarnings would be named.
      id = R.id.user_refreshLayout;
      SmartRefreshLayout userRefreshLayout = rootView.findViewById(id);
      if (userRefreshLayout == null) {
        break missingId;
      }

      id = R.id.user_rvMallEarnings;
      RecyclerView userRvMallEarnings = rootView.findViewById(id);
      if (userRvMallEarnings == null) {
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

      // Reached only when all five views exist. It throws ClassCastException if the root is not a
      // RelativeLayout.
      return new UserMallEarningsBinding((RelativeLayout) rootView, userRefreshLayout,
          userRvMallEarnings, userTvTodayEarningsMoney, userTvTodayEarningsText,
          userTvTotalEarningMoney);
    }
    // Turns the id left in the variable by the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
