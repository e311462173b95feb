/*
 * Wraps the mall_item_good_details_image layout, whose root is a RelativeLayout holding two image
 * views. inflate passes the inflated root to bind, which requires both views and throws, naming
 * the first one it cannot find.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.mall.R;

public final class MallItemGoodDetailsImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivGoodDesc;

  @NonNull
  public final AppCompatImageView ivGoodDetailsImg;

  private MallItemGoodDetailsImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivGoodDesc, @NonNull AppCompatImageView ivGoodDetailsImg) {
    this.rootView = rootView;
    this.ivGoodDesc = ivGoodDesc;
    this.ivGoodDetailsImg = ivGoodDetailsImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemGoodDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the view is added to it directly
   * after inflation.
   */
  @NonNull
  public static MallItemGoodDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_item_good_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ivGoodDesc is missing, id is R.id.ivGoodDesc at the break and ivGoodDetailsImg is never
   * searched. If only ivGoodDetailsImg is missing, id is R.id.ivGoodDetailsImg instead.
   */
  @NonNull
  public static MallItemGoodDetailsImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivGoodDesc;
      AppCompatImageView ivGoodDesc = rootView.findViewById(id);
      if (ivGoodDesc == null) {
        break missingId;
      }

      id = R.id.ivGoodDetailsImg;
      AppCompatImageView ivGoodDetailsImg = rootView.findViewById(id);
      if (ivGoodDetailsImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root class throws
      // ClassCastException.
      return new MallItemGoodDetailsImageBinding((RelativeLayout) rootView, ivGoodDesc,
          ivGoodDetailsImg);
    }
    // id holds the ID of the view that was not found, and the exception reports it by resource
    // name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
