/*
 * Gives typed access to the fifteen views of the mall_coupon_payment layout: its RelativeLayout
 * root, a confirm button, two ClearEditText input fields, an image, a second RelativeLayout and
 * nine text views. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * each child by ID and either builds the binding or throws, naming the first missing ID. Callers
 * reach the views through the public final fields, and the binding holds no other state.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.mall.R;

public final class MallCouponPaymentBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmBuy;

  /**
   * Both name and phone fields use ClearEditText from com.alteria.sq.good.ui.widget; the layout must
   * declare that class for the lookups to succeed.
   */
  @NonNull
  public final ClearEditText etFullName;

  @NonNull
  public final ClearEditText etPhoneNumber;

  @NonNull
  public final AppCompatImageView ivUseJf;

  @NonNull
  public final RelativeLayout rlPaymentWay;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvCommunityName;

  @NonNull
  public final AppCompatTextView tvCouponCount;

  @NonNull
  public final AppCompatTextView tvCouponDesc;

  @NonNull
  public final AppCompatTextView tvJf;

  @NonNull
  public final AppCompatTextView tvPaymentWay;

  @NonNull
  public final AppCompatTextView tvReduce;

  @NonNull
  public final AppCompatTextView tvTotalCount;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  /**
   * Only bind calls this, after confirming every view exists, so no field is ever null.
   */
  private MallCouponPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirmBuy, @NonNull ClearEditText etFullName,
      @NonNull ClearEditText etPhoneNumber, @NonNull AppCompatImageView ivUseJf,
      @NonNull RelativeLayout rlPaymentWay, @NonNull AppCompatTextView tvAdd,
      @NonNull AppCompatTextView tvCommunityName, @NonNull AppCompatTextView tvCouponCount,
      @NonNull AppCompatTextView tvCouponDesc, @NonNull AppCompatTextView tvJf,
      @NonNull AppCompatTextView tvPaymentWay, @NonNull AppCompatTextView tvReduce,
      @NonNull AppCompatTextView tvTotalCount, @NonNull AppCompatTextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnConfirmBuy = btnConfirmBuy;
    this.etFullName = etFullName;
    this.etPhoneNumber = etPhoneNumber;
    this.ivUseJf = ivUseJf;
    this.rlPaymentWay = rlPaymentWay;
    this.tvAdd = tvAdd;
    this.tvCommunityName = tvCommunityName;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponDesc = tvCouponDesc;
    this.tvJf = tvJf;
    this.tvPaymentWay = tvPaymentWay;
    this.tvReduce = tvReduce;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating without a parent, so the root receives no layout parameters from a
   * container.
   */
  @NonNull
  public static MallCouponPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. In that case the root is added with
   * addView after inflation rather than by the inflater.
   */
  @NonNull
  public static MallCouponPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs, rather than the
    // parent view.
    View root = inflater.inflate(R.layout.mall_coupon_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed here must be a RelativeLayout whose tree holds all fourteen IDs below. A
   * missing ID throws NullPointerException, and a wrong root type throws ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static MallCouponPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null breaks out, so only the earliest missing
    // ID is reported even if several are absent.
    missingId: {
      id = R.id.btnConfirmBuy;
      AppCompatButton btnConfirmBuy = rootView.findViewById(id);
      if (btnConfirmBuy == null) {
        break missingId;
      }

      id = R.id.etFullName;
      ClearEditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      ClearEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivUseJf;
      AppCompatImageView ivUseJf = rootView.findViewById(id);
      if (ivUseJf == null) {
        break missingId;
      }

      id = R.id.rlPaymentWay;
      RelativeLayout rlPaymentWay = rootView.findViewById(id);
      if (rlPaymentWay == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCommunityName;
      AppCompatTextView tvCommunityName = rootView.findViewById(id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tvCouponCount;
      AppCompatTextView tvCouponCount = rootView.findViewById(id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tvCouponDesc;
      AppCompatTextView tvCouponDesc = rootView.findViewById(id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tvJf;
      AppCompatTextView tvJf = rootView.findViewById(id);
      if (tvJf == null) {
        break missingId;
      }

      id = R.id.tvPaymentWay;
      AppCompatTextView tvPaymentWay = rootView.findViewById(id);
      if (tvPaymentWay == null) {
        break missingId;
      }

      id = R.id.tvReduce;
      AppCompatTextView tvReduce = rootView.findViewById(id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      AppCompatTextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      AppCompatTextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new MallCouponPaymentBinding((RelativeLayout) rootView, btnConfirmBuy, etFullName,
          etPhoneNumber, ivUseJf, rlPaymentWay, tvAdd, tvCommunityName, tvCouponCount, tvCouponDesc,
          tvJf, tvPaymentWay, tvReduce, tvTotalCount, tvTotalPrice);
    }
    // id still holds the ID of the failed lookup here, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
