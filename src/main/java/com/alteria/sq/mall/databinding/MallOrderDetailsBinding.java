/*
 * Binds the mall_order_details layout, the largest holder here: a RelativeLayout root and 21 child
 * views, among them a button, a CardView, three image views, a LinearLayout, a RoundTextView and
 * fourteen AppCompatTextViews. inflate creates the tree and hands it to bind, which resolves the
 * 21 ids one after another and only builds the holder when all are present. The first absent id
 * stops the search and is reported by name in a NullPointerException, so a layout change that
 * drops or renames any of these views fails as soon as the screen is inflated.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.alteria.sq.mall.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 订单详情
 */
public final class MallOrderDetailsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot returns it without
   * a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContactQz;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivCopyHxCode;

  @NonNull
  public final RoundedImageView ivGoodImg;

  @NonNull
  public final LinearLayout llOrderHxCode;

  /**
   * Unlike the other fields, its id is R.id.mall_tvRefundMoney, so renaming the field alone does
   * not change which view it gets; the id in bind must match the layout.
   */
  @NonNull
  public final RoundTextView mallTvRefundMoney;

  @NonNull
  public final AppCompatTextView tvCommunityName;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvGoodName;

  @NonNull
  public final AppCompatTextView tvGoodPrice;

  @NonNull
  public final AppCompatTextView tvGoodSalePrice;

  @NonNull
  public final AppCompatTextView tvGoodTotalPrice;

  @NonNull
  public final AppCompatTextView tvGoodUnit;

  @NonNull
  public final AppCompatTextView tvHxCode;

  @NonNull
  public final AppCompatTextView tvJfDeductionPrice;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvOrderTime;

  @NonNull
  public final AppCompatTextView tvPaymentMoney;

  @NonNull
  public final AppCompatTextView tvPaymentWay;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the 21 child views arrive in the same order as the fields.
   */
  private MallOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContactQz, @NonNull CardView cvBottom,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivCopyHxCode,
      @NonNull RoundedImageView ivGoodImg, @NonNull LinearLayout llOrderHxCode,
      @NonNull RoundTextView mallTvRefundMoney, @NonNull AppCompatTextView tvCommunityName,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvGoodName,
      @NonNull AppCompatTextView tvGoodPrice, @NonNull AppCompatTextView tvGoodSalePrice,
      @NonNull AppCompatTextView tvGoodTotalPrice, @NonNull AppCompatTextView tvGoodUnit,
      @NonNull AppCompatTextView tvHxCode, @NonNull AppCompatTextView tvJfDeductionPrice,
      @NonNull AppCompatTextView tvOrderNumber, @NonNull AppCompatTextView tvOrderStatus,
      @NonNull AppCompatTextView tvOrderTime, @NonNull AppCompatTextView tvPaymentMoney,
      @NonNull AppCompatTextView tvPaymentWay) {
    this.rootView = rootView;
    this.btnContactQz = btnContactQz;
    this.cvBottom = cvBottom;
    this.ivCopy = ivCopy;
    this.ivCopyHxCode = ivCopyHxCode;
    this.ivGoodImg = ivGoodImg;
    this.llOrderHxCode = llOrderHxCode;
    this.mallTvRefundMoney = mallTvRefundMoney;
    this.tvCommunityName = tvCommunityName;
    this.tvCount = tvCount;
    this.tvGoodName = tvGoodName;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGoodSalePrice = tvGoodSalePrice;
    this.tvGoodTotalPrice = tvGoodTotalPrice;
    this.tvGoodUnit = tvGoodUnit;
    this.tvHxCode = tvHxCode;
    this.tvJfDeductionPrice = tvJfDeductionPrice;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvPaymentMoney = tvPaymentMoney;
    this.tvPaymentWay = tvPaymentWay;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means bind always sees the layout's own
    // root, not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mall_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first, so a break carries out exactly the id that failed;
    // for example, if ivCopy and tvHxCode are both absent, id holds R.id.ivCopy and tvHxCode is
    // never searched.
    missingId: {
      id = R.id.btnContactQz;
      // findViewById searches rootView and its whole subtree; if an id occurs twice, the first
      // match in traversal order is the one bound.
      AppCompatButton btnContactQz = rootView.findViewById(id);
      if (btnContactQz == null) {
        break missingId;
      }

      id = R.id.cvBottom;
      CardView cvBottom = rootView.findViewById(id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      AppCompatImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivCopyHxCode;
      AppCompatImageView ivCopyHxCode = rootView.findViewById(id);
      if (ivCopyHxCode == null) {
        break missingId;
      }

      id = R.id.ivGoodImg;
      RoundedImageView ivGoodImg = rootView.findViewById(id);
      if (ivGoodImg == null) {
        break missingId;
      }

      id = R.id.llOrderHxCode;
      LinearLayout llOrderHxCode = rootView.findViewById(id);
      if (llOrderHxCode == null) {
        break missingId;
      }

      // The only lookup whose id has a mall_ prefix; a layout view with id tvRefundMoney would not
      // satisfy it.
      id = R.id.mall_tvRefundMoney;
      RoundTextView mallTvRefundMoney = rootView.findViewById(id);
      if (mallTvRefundMoney == null) {
        break missingId;
      }

      id = R.id.tvCommunityName;
      AppCompatTextView tvCommunityName = rootView.findViewById(id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      AppCompatTextView tvGoodName = rootView.findViewById(id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvGoodPrice;
      AppCompatTextView tvGoodPrice = rootView.findViewById(id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodSalePrice;
      AppCompatTextView tvGoodSalePrice = rootView.findViewById(id);
      if (tvGoodSalePrice == null) {
        break missingId;
      }

      id = R.id.tvGoodTotalPrice;
      AppCompatTextView tvGoodTotalPrice = rootView.findViewById(id);
      if (tvGoodTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodUnit;
      AppCompatTextView tvGoodUnit = rootView.findViewById(id);
      if (tvGoodUnit == null) {
        break missingId;
      }

      id = R.id.tvHxCode;
      AppCompatTextView tvHxCode = rootView.findViewById(id);
      if (tvHxCode == null) {
        break missingId;
      }

      id = R.id.tvJfDeductionPrice;
      AppCompatTextView tvJfDeductionPrice = rootView.findViewById(id);
      if (tvJfDeductionPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      AppCompatTextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      AppCompatTextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      AppCompatTextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPaymentMoney;
      AppCompatTextView tvPaymentMoney = rootView.findViewById(id);
      if (tvPaymentMoney == null) {
        break missingId;
      }

      id = R.id.tvPaymentWay;
      AppCompatTextView tvPaymentWay = rootView.findViewById(id);
      if (tvPaymentWay == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new MallOrderDetailsBinding((RelativeLayout) rootView, btnContactQz, cvBottom, ivCopy,
          ivCopyHxCode, ivGoodImg, llOrderHxCode, mallTvRefundMoney, tvCommunityName, tvCount,
          tvGoodName, tvGoodPrice, tvGoodSalePrice, tvGoodTotalPrice, tvGoodUnit, tvHxCode,
          tvJfDeductionPrice, tvOrderNumber, tvOrderStatus, tvOrderTime, tvPaymentMoney,
          tvPaymentWay);
    }
    // Runs only after a break; getResourceName converts the stored numeric id into its name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
