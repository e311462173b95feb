/*
 * Wraps the mall_header_good_details layout, whose root is a LinearLayoutCompat, and holds its
 * seven required children: a Banner, a RelativeLayout and five text views. Both inflate overloads
 * produce the root view and pass it to bind. bind checks every child by ID and builds the holder,
 * or it throws, naming the first missing child. getRoot gives back the root that bind received.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.mall.R;
import com.youth.banner.Banner;

public final class MallHeaderGoodDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found under the ID good_banner, not under the field name, so a search of the layout for
   * goodBanner will not find it.
   */
  @NonNull
  public final Banner goodBanner;

  @NonNull
  public final RelativeLayout rlBannerRoot;

  @NonNull
  public final AppCompatTextView tvGoodName;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvSaleCount;

  @NonNull
  public final AppCompatTextView tvSalePrice;

  @NonNull
  public final AppCompatTextView tvStockCount;

  /**
   * Private so that the only way to get an instance is through bind or inflate, which check every
   * view first.
   */
  private MallHeaderGoodDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Banner goodBanner, @NonNull RelativeLayout rlBannerRoot,
      @NonNull AppCompatTextView tvGoodName, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull AppCompatTextView tvSaleCount, @NonNull AppCompatTextView tvSalePrice,
      @NonNull AppCompatTextView tvStockCount) {
    this.rootView = rootView;
    this.goodBanner = goodBanner;
    this.rlBannerRoot = rlBannerRoot;
    this.tvGoodName = tvGoodName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSaleCount = tvSaleCount;
    this.tvSalePrice = tvSalePrice;
    this.tvStockCount = tvStockCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHeaderGoodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any non-null parent only shapes the root's LayoutParams during inflation. It is added to only
   * when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static MallHeaderGoodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_header_good_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in order and stops at the first null. For example, if tvSaleCount
   * is missing, the first four lookups succeed, id is R.id.tvSaleCount at the break, and
   * tvSalePrice and tvStockCount are never searched.
   */
  @NonNull
  public static MallHeaderGoodDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.good_banner;
      // The variable's type, Banner, is the class the found view must be; a view of another class
      // under this ID throws ClassCastException.
      Banner goodBanner = rootView.findViewById(id);
      if (goodBanner == null) {
        break missingId;
      }

      id = R.id.rlBannerRoot;
      RelativeLayout rlBannerRoot = rootView.findViewById(id);
      if (rlBannerRoot == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      AppCompatTextView tvGoodName = rootView.findViewById(id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      AppCompatTextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvSaleCount;
      AppCompatTextView tvSaleCount = rootView.findViewById(id);
      if (tvSaleCount == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      AppCompatTextView tvSalePrice = rootView.findViewById(id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tvStockCount;
      AppCompatTextView tvStockCount = rootView.findViewById(id);
      if (tvStockCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; a different root class throws
      // ClassCastException.
      return new MallHeaderGoodDetailsBinding((LinearLayoutCompat) rootView, goodBanner, rlBannerRoot,
          tvGoodName, tvOriginalPrice, tvSaleCount, tvSalePrice, tvStockCount);
    }
    // The numeric ID is turned into its package:type/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
