/*
 * Wraps the mall_good_details layout, whose root is a RelativeLayout, and holds six of its
 * children as final fields. inflate reads the layout and hands its root to bind, which checks each
 * child by ID and either builds the holder or throws, naming the first child that is missing.
 * getRoot then returns that same root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.mall.R;

public final class MallGoodDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final AppCompatButton btnContactQz;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvImgList;

  @NonNull
  public final View statusBarView;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private MallGoodDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnBuy,
      @NonNull AppCompatButton btnContactQz, @NonNull AppCompatImageView ivBack,
      @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvImgList,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnContactQz = btnContactQz;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.rvImgList = rvImgList;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallGoodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape LayoutParams. Adding the view is left to the branch below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mall_good_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btnBuy and btnContactQz are found but ivBack is absent, id is R.id.ivBack when
   * control leaves the block. The message names ivBack, and rlToolbar, rvImgList and statusBarView
   * are never searched.
   */
  @NonNull
  public static MallGoodDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBuy;
      AppCompatButton btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnContactQz;
      AppCompatButton btnContactQz = rootView.findViewById(id);
      if (btnContactQz == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvImgList;
      RecyclerView rvImgList = rootView.findViewById(id);
      if (rvImgList == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this binding to a layout whose root is that class; any
      // other root throws ClassCastException.
      return new MallGoodDetailsBinding((RelativeLayout) rootView, btnBuy, btnContactQz, ivBack,
          rlToolbar, rvImgList, statusBarView);
    }
    // The integer ID becomes its resource name here, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
