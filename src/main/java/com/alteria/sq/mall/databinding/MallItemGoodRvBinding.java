/*
 * Turns the mall_item_good_rv layout into a typed holder. The inflate methods build the view tree
 * and pass its root to bind, which finds the image and three text views by id and stores them,
 * with the RoundLinearLayout root, in final fields. bind can also be called on a tree inflated
 * elsewhere, provided its root is a RoundLinearLayout and all four ids are present.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.mall.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 商品 rv
 */
public final class MallItemGoodRvBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundedImageView ivGoodImg;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvStockCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MallItemGoodRvBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundedImageView ivGoodImg, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvStockCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivGoodImg = ivGoodImg;
    this.tvPrice = tvPrice;
    this.tvStockCount = tvStockCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemGoodRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemGoodRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params; adding the
    // view afterwards keeps one path into bind. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.mall_item_good_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemGoodRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the first view
    // not found, and later ids are never looked up.
    missingId: {
      id = R.id.ivGoodImg;
      RoundedImageView ivGoodImg = rootView.findViewById(id);
      if (ivGoodImg == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStockCount;
      AppCompatTextView tvStockCount = rootView.findViewById(id);
      if (tvStockCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MallItemGoodRvBinding((RoundLinearLayout) rootView, ivGoodImg, tvPrice,
          tvStockCount, tvTitle);
    }
    // Reached only after a break: the numeric id is turned into its resource name so the message
    // names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
