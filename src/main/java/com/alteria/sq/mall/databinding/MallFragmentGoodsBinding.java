/*
 * Binds the mall_fragment_goods layout, whose SmartRefreshLayout root wraps the RecyclerView
 * mallRvGoodList. bind casts the root, looks up the list by ID and throws, naming that ID, if the
 * list is missing.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MallFragmentGoodsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Refers to the root itself, not to a child, because bind assigns the cast root both here and to
   * rootView.
   */
  @NonNull
  public final SmartRefreshLayout mallRefreshLayout;

  @NonNull
  public final RecyclerView mallRvGoodList;

  private MallFragmentGoodsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout mallRefreshLayout, @NonNull RecyclerView mallRvGoodList) {
    this.rootView = rootView;
    this.mallRefreshLayout = mallRefreshLayout;
    this.mallRvGoodList = mallRvGoodList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root for bind. When attachToParent is true the root is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mall_fragment_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFragmentGoodsBinding bind(@NonNull View rootView) {
    // Casting before the lookup means a wrong root type throws ClassCastException instead of the
    // missing-view NullPointerException.
    SmartRefreshLayout mallRefreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.mall_rvGoodList;
      RecyclerView mallRvGoodList = rootView.findViewById(id);
      if (mallRvGoodList == null) {
        break missingId;
      }

      return new MallFragmentGoodsBinding((SmartRefreshLayout) rootView, mallRefreshLayout,
          mallRvGoodList);
    }
    // The only ID that can be missing here is R.id.mall_rvGoodList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
