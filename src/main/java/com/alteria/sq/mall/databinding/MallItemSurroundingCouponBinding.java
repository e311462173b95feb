/*
 * Wraps the mall_item_surrounding_coupon layout in a holder with an image view and four text views
 * for one list row. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and fails on the first one that is absent. Any code holding the binding reaches the
 * children through public final fields and the LinearLayoutCompat root through getRoot.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.mall.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 周边优惠券 item
 */
public final class MallItemSurroundingCouponBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as the root's own class so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final AppCompatTextView tvCouponDesc;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvSaleCount;

  @NonNull
  public final AppCompatTextView tvSalePrice;

  private MallItemSurroundingCouponBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivImage, @NonNull AppCompatTextView tvCouponDesc,
      @NonNull AppCompatTextView tvOriginalPrice, @NonNull AppCompatTextView tvSaleCount,
      @NonNull AppCompatTextView tvSalePrice) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCouponDesc = tvCouponDesc;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSaleCount = tvSaleCount;
    this.tvSalePrice = tvSalePrice;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemSurroundingCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_ attributes
    // against, so those are dropped and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemSurroundingCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_item_surrounding_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemSurroundingCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns five null checks into one shared exit: whichever lookup fails first
    // breaks out with its id still held in id.
    missingId: {
      id = R.id.ivImage;
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCouponDesc;
      AppCompatTextView tvCouponDesc = rootView.findViewById(id);
      if (tvCouponDesc == null) {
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

      // The cast assumes the root is a LinearLayoutCompat; any other root type fails here with
      // ClassCastException.
      return new MallItemSurroundingCouponBinding((LinearLayoutCompat) rootView, ivImage,
          tvCouponDesc, tvOriginalPrice, tvSaleCount, tvSalePrice);
    }
    // getResourceName gives the full resource name for the id that failed, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
