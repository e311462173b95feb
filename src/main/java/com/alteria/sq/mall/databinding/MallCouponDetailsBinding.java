/*
 * Holds typed references to the views of the mall_coupon_details layout so callers need not look
 * them up again. An instance comes from either inflate overload, which inflates the layout and
 * hands its root to bind, or from calling bind directly on a view tree already inflated from that
 * layout. bind resolves every required child by ID, stops at the first one that is absent and
 * throws with its resource name; otherwise it passes all eighteen views to the private
 * constructor. Once built, the instance does not change, because each field is final and set once.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.mall.R;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

public final class MallCouponDetailsBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor and fixes the root's type as RelativeLayout for
   * callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llCallBusiness;

  @NonNull
  public final Banner mallCouponBanner;

  @NonNull
  public final AppCompatImageView mallIvCouponMainImg;

  @NonNull
  public final RelativeLayout mallRlCouponBannerRoot;

  @NonNull
  public final AppCompatTextView mallTvAddress;

  @NonNull
  public final AppCompatTextView mallTvCouponDesc;

  @NonNull
  public final AppCompatTextView mallTvCouponTitle;

  @NonNull
  public final AppCompatTextView mallTvOriginalPrice;

  @NonNull
  public final AppCompatTextView mallTvSaleCount;

  @NonNull
  public final AppCompatTextView mallTvSalePrice;

  @NonNull
  public final AppCompatTextView mallTvStockCount;

  @NonNull
  public final AppCompatTextView mallTvTermValidity;

  /**
   * Typed as the imported SDK WebView, not android.webkit.WebView. If the layout declares a class
   * under this ID that is not this type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final WebView mallWebViewCouponDetails;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final View statusBarView;

  /**
   * Private so that bind is the only way to build an instance, which ensures every argument was
   * found and is non-null.
   */
  private MallCouponDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnBuy,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayoutCompat llCallBusiness,
      @NonNull Banner mallCouponBanner, @NonNull AppCompatImageView mallIvCouponMainImg,
      @NonNull RelativeLayout mallRlCouponBannerRoot, @NonNull AppCompatTextView mallTvAddress,
      @NonNull AppCompatTextView mallTvCouponDesc, @NonNull AppCompatTextView mallTvCouponTitle,
      @NonNull AppCompatTextView mallTvOriginalPrice, @NonNull AppCompatTextView mallTvSaleCount,
      @NonNull AppCompatTextView mallTvSalePrice, @NonNull AppCompatTextView mallTvStockCount,
      @NonNull AppCompatTextView mallTvTermValidity, @NonNull WebView mallWebViewCouponDetails,
      @NonNull RelativeLayout rlToolbar, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivBack = ivBack;
    this.llCallBusiness = llCallBusiness;
    this.mallCouponBanner = mallCouponBanner;
    this.mallIvCouponMainImg = mallIvCouponMainImg;
    this.mallRlCouponBannerRoot = mallRlCouponBannerRoot;
    this.mallTvAddress = mallTvAddress;
    this.mallTvCouponDesc = mallTvCouponDesc;
    this.mallTvCouponTitle = mallTvCouponTitle;
    this.mallTvOriginalPrice = mallTvOriginalPrice;
    this.mallTvSaleCount = mallTvSaleCount;
    this.mallTvSalePrice = mallTvSalePrice;
    this.mallTvStockCount = mallTvStockCount;
    this.mallTvTermValidity = mallTvTermValidity;
    this.mallWebViewCouponDetails = mallWebViewCouponDetails;
    this.rlToolbar = rlToolbar;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static MallCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView below throws
   * NullPointerException.
   */
  @NonNull
  public static MallCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent. A
    // given parent is still used to build the root's layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.mall_coupon_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by ID in a fixed order and returns a binding only if all of them
   * are present. rootView must be a RelativeLayout whose tree contains these IDs, because
   * findViewById searches rootView and its descendants.
   */
  @NonNull
  public static MallCouponDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message reports.
    int id;
    // Each break leaves this block early and skips the return, so control falls through to the
    // throw below. For example, if btnBuy and ivBack resolve but llCallBusiness is absent, id is
    // R.id.llCallBusiness when the exception is built.
    missingId: {
      id = R.id.btnBuy;
      AppCompatButton btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCallBusiness;
      LinearLayoutCompat llCallBusiness = rootView.findViewById(id);
      if (llCallBusiness == null) {
        break missingId;
      }

      id = R.id.mall_couponBanner;
      Banner mallCouponBanner = rootView.findViewById(id);
      if (mallCouponBanner == null) {
        break missingId;
      }

      id = R.id.mall_ivCouponMainImg;
      AppCompatImageView mallIvCouponMainImg = rootView.findViewById(id);
      if (mallIvCouponMainImg == null) {
        break missingId;
      }

      id = R.id.mall_rlCouponBannerRoot;
      RelativeLayout mallRlCouponBannerRoot = rootView.findViewById(id);
      if (mallRlCouponBannerRoot == null) {
        break missingId;
      }

      id = R.id.mall_tvAddress;
      AppCompatTextView mallTvAddress = rootView.findViewById(id);
      if (mallTvAddress == null) {
        break missingId;
      }

      id = R.id.mall_tvCouponDesc;
      AppCompatTextView mallTvCouponDesc = rootView.findViewById(id);
      if (mallTvCouponDesc == null) {
        break missingId;
      }

      id = R.id.mall_tvCouponTitle;
      AppCompatTextView mallTvCouponTitle = rootView.findViewById(id);
      if (mallTvCouponTitle == null) {
        break missingId;
      }

      id = R.id.mall_tvOriginalPrice;
      AppCompatTextView mallTvOriginalPrice = rootView.findViewById(id);
      if (mallTvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.mall_tvSaleCount;
      AppCompatTextView mallTvSaleCount = rootView.findViewById(id);
      if (mallTvSaleCount == null) {
        break missingId;
      }

      id = R.id.mall_tvSalePrice;
      AppCompatTextView mallTvSalePrice = rootView.findViewById(id);
      if (mallTvSalePrice == null) {
        break missingId;
      }

      id = R.id.mall_tvStockCount;
      AppCompatTextView mallTvStockCount = rootView.findViewById(id);
      if (mallTvStockCount == null) {
        break missingId;
      }

      id = R.id.mall_tvTermValidity;
      AppCompatTextView mallTvTermValidity = rootView.findViewById(id);
      if (mallTvTermValidity == null) {
        break missingId;
      }

      id = R.id.mall_webViewCouponDetails;
      WebView mallWebViewCouponDetails = rootView.findViewById(id);
      if (mallWebViewCouponDetails == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of the wrong type with
      // every ID present fails here with ClassCastException rather than with the missing-view
      // exception.
      return new MallCouponDetailsBinding((RelativeLayout) rootView, btnBuy, ivBack,
          llCallBusiness, mallCouponBanner, mallIvCouponMainImg, mallRlCouponBannerRoot,
          mallTvAddress, mallTvCouponDesc, mallTvCouponTitle, mallTvOriginalPrice, mallTvSaleCount,
          mallTvSalePrice, mallTvStockCount, mallTvTermValidity, mallWebViewCouponDetails,
          rlToolbar, statusBarView);
    }
    // Converts the numeric ID back to its full resource name for the message, so the error names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that wrap bind must catch that type to handle a
    // layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
