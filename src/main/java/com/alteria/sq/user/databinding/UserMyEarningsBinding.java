/*
 * Binds the user_my_earnings layout to typed final fields: a LinearLayoutCompat root, eight
 * AppCompatTextViews, a RoundTextView and a RoundLinearLayout from the flyco roundview library.
 * Either inflate method leads to bind. bind looks up each of the ten ids under the root in field
 * order and builds the binding only when all are found; the first missing id ends the search with
 * a NullPointerException naming it. These ids carry no user_ prefix, so each field name equals its
 * R.id name.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.alteria.sq.user.R;

/**
 * 我的收益
 */
public final class UserMyEarningsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayoutCompat, so any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 账户余额
   */
  @NonNull
  public final AppCompatTextView tvAccountMoney;

  /**
   * 收益金额
   */
  @NonNull
  public final AppCompatTextView tvEarningMoney;

  @NonNull
  public final AppCompatTextView tvFwEarning;

  @NonNull
  public final AppCompatTextView tvGdEarning;

  /**
   * 商城收益
   */
  @NonNull
  public final AppCompatTextView tvMallEarning;

  /**
   * 订单
   */
  @NonNull
  public final AppCompatTextView tvOrder;

  /**
   * 师徒收益
   */
  @NonNull
  public final AppCompatTextView tvStEarning;

  /**
   * 累计收益
   */
  @NonNull
  public final AppCompatTextView tvTotalEarningMoney;

  /**
   * 提现
   */
  @NonNull
  public final RoundTextView tvWithdraw;

  /**
   * 提现明细
   */
  @NonNull
  public final RoundLinearLayout tvWithdrawDetails;

  /**
   * Private, so instances exist only after bind has found all ten views; the values are stored
   * unchanged.
   */
  private UserMyEarningsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAccountMoney, @NonNull AppCompatTextView tvEarningMoney,
      @NonNull AppCompatTextView tvFwEarning, @NonNull AppCompatTextView tvGdEarning,
      @NonNull AppCompatTextView tvMallEarning, @NonNull AppCompatTextView tvOrder,
      @NonNull AppCompatTextView tvStEarning, @NonNull AppCompatTextView tvTotalEarningMoney,
      @NonNull RoundTextView tvWithdraw, @NonNull RoundLinearLayout tvWithdrawDetails) {
    this.rootView = rootView;
    this.tvAccountMoney = tvAccountMoney;
    this.tvEarningMoney = tvEarningMoney;
    this.tvFwEarning = tvFwEarning;
    this.tvGdEarning = tvGdEarning;
    this.tvMallEarning = tvMallEarning;
    this.tvOrder = tvOrder;
    this.tvStEarning = tvStEarning;
    this.tvTotalEarningMoney = tvTotalEarningMoney;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawDetails = tvWithdrawDetails;
  }

  /**
   * Returns the root narrowed to LinearLayoutCompat so callers can use its layout API without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMyEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A supplied parent lets the inflater build LayoutParams for the root. If attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static UserMyEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater returning the layout root rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.user_my_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tvOrder is missing, the five lookups before it succeed, id is left holding
   * R.id.tvOrder, and tvStEarning onward are never searched.
   */
  @NonNull
  public static UserMyEarningsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvAccountMoney;
      AppCompatTextView tvAccountMoney = rootView.findViewById(id);
      if (tvAccountMoney == null) {
        break missingId;
      }

      id = R.id.tvEarningMoney;
      AppCompatTextView tvEarningMoney = rootView.findViewById(id);
      if (tvEarningMoney == null) {
        break missingId;
      }

      id = R.id.tvFwEarning;
      AppCompatTextView tvFwEarning = rootView.findViewById(id);
      if (tvFwEarning == null) {
        break missingId;
      }

      id = R.id.tvGdEarning;
      AppCompatTextView tvGdEarning = rootView.findViewById(id);
      if (tvGdEarning == null) {
        break missingId;
      }

      id = R.id.tvMallEarning;
      AppCompatTextView tvMallEarning = rootView.findViewById(id);
      if (tvMallEarning == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      AppCompatTextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvStEarning;
      AppCompatTextView tvStEarning = rootView.findViewById(id);
      if (tvStEarning == null) {
        break missingId;
      }

      id = R.id.tvTotalEarningMoney;
      AppCompatTextView tvTotalEarningMoney = rootView.findViewById(id);
      if (tvTotalEarningMoney == null) {
        break missingId;
      }

      // tvWithdraw must be a RoundTextView in the layout. A plain TextView with this id is not
      // null, so it fails the implicit cast from findViewById with ClassCastException instead of
      // reaching the missing-id path.
      id = R.id.tvWithdraw;
      RoundTextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Despite its tv prefix, this id is looked up as a RoundLinearLayout, so the layout must
      // declare that type or a subclass here.
      id = R.id.tvWithdrawDetails;
      RoundLinearLayout tvWithdrawDetails = rootView.findViewById(id);
      if (tvWithdrawDetails == null) {
        break missingId;
      }

      // Reached only when all ten views were found and cast to their field types.
      return new UserMyEarningsBinding((LinearLayoutCompat) rootView, tvAccountMoney, tvEarningMoney,
          tvFwEarning, tvGdEarning, tvMallEarning, tvOrder, tvStEarning, tvTotalEarningMoney,
          tvWithdraw, tvWithdrawDetails);
    }
    // Converts the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
