/*
 * Wraps the mall_good_payment layout, whose root is a RelativeLayout, and holds fourteen of its
 * children as final fields: one button, two image views, one RelativeLayout and ten text views.
 * inflate loads the layout and passes its root to bind, which looks up each child in a fixed
 * order. bind either returns a complete holder or throws with the resource name of the first child
 * it did not find. The fields are set once in the private constructor and never reassigned, and
 * getRoot returns the root given to bind.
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

import com.alteria.sq.mall.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MallGoodPaymentBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmBuy;

  /**
   * Typed as RoundedImageView. The lookup in bind assigns to this class, so the layout must
   * declare this ID with that view class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivGoodImg;

  @NonNull
  public final AppCompatImageView ivUseJf;

  @NonNull
  public final RelativeLayout rlPaymentWay;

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
  public final AppCompatTextView tvGoodUnit;

  @NonNull
  public final AppCompatTextView tvJf;

  @NonNull
  public final AppCompatTextView tvPaymentWay;

  @NonNull
  public final AppCompatTextView tvTotalCount;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  /**
   * Called only by bind, and only once all fourteen lookups have produced non-null views.
   */
  private MallGoodPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirmBuy, @NonNull RoundedImageView ivGoodImg,
      @NonNull AppCompatImageView ivUseJf, @NonNull RelativeLayout rlPaymentWay,
      @NonNull AppCompatTextView tvCommunityName, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvGoodName, @NonNull AppCompatTextView tvGoodPrice,
      @NonNull AppCompatTextView tvGoodSalePrice, @NonNull AppCompatTextView tvGoodUnit,
      @NonNull AppCompatTextView tvJf, @NonNull AppCompatTextView tvPaymentWay,
      @NonNull AppCompatTextView tvTotalCount, @NonNull AppCompatTextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnConfirmBuy = btnConfirmBuy;
    this.ivGoodImg = ivGoodImg;
    this.ivUseJf = ivUseJf;
    this.rlPaymentWay = rlPaymentWay;
    this.tvCommunityName = tvCommunityName;
    this.tvCount = tvCount;
    this.tvGoodName = tvGoodName;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGoodSalePrice = tvGoodSalePrice;
    this.tvGoodUnit = tvGoodUnit;
    this.tvJf = tvJf;
    this.tvPaymentWay = tvPaymentWay;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the layout_ attributes on the XML root have no parent to
   * apply to and are dropped.
   */
  @NonNull
  public static MallGoodPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the view is added to it directly.
   */
  @NonNull
  public static MallGoodPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root LayoutParams of the parent's type
    // without attaching it. The inflater therefore returns the layout root, not the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.mall_good_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stops at the first null. For example, if the first seven views are present but
   * tvGoodPrice is missing, id holds R.id.tvGoodPrice at the break. The message names it, and the
   * six views after it are not searched.
   */
  @NonNull
  public static MallGoodPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnConfirmBuy;
      // The generic findViewById infers the expected class from the variable. A view with this ID
      // but of an incompatible class throws ClassCastException rather than returning null.
      AppCompatButton btnConfirmBuy = rootView.findViewById(id);
      if (btnConfirmBuy == null) {
        break missingId;
      }

      id = R.id.ivGoodImg;
      RoundedImageView ivGoodImg = rootView.findViewById(id);
      if (ivGoodImg == null) {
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

      id = R.id.tvGoodUnit;
      AppCompatTextView tvGoodUnit = rootView.findViewById(id);
      if (tvGoodUnit == null) {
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

      // The cast requires the layout root to be a RelativeLayout; another root class throws
      // ClassCastException here.
      return new MallGoodPaymentBinding((RelativeLayout) rootView, btnConfirmBuy, ivGoodImg,
          ivUseJf, rlPaymentWay, tvCommunityName, tvCount, tvGoodName, tvGoodPrice, tvGoodSalePrice,
          tvGoodUnit, tvJf, tvPaymentWay, tvTotalCount, tvTotalPrice);
    }
    // Reached only through a break, so id is always the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying the resource name, so no holder with null fields can
    // be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
