/*
 * Wraps the mall_fragment_mall layout, whose root is a LinearLayoutCompat, and holds fourteen of
 * its child views as final fields so callers can reach them without their own lookups. Both
 * inflate overloads end in bind, which finds each required view by ID and either builds the holder
 * or throws, naming the first view it could not find. The holder cannot change once built, and
 * getRoot returns the same root view that was passed to bind, so that is the view the caller
 * attaches or shows.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alteria.sq.mall.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class MallFragmentMallBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is narrowed to LinearLayoutCompat
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View lineCoupon;

  @NonNull
  public final View lineGoods;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llGoods;

  /**
   * Found under the ID mall_banner, not under the field name, so a search of the layout XML for
   * mallBanner will not find it; the same holds for mallRefreshLayout and mallViewPager.
   */
  @NonNull
  public final Banner mallBanner;

  @NonNull
  public final SmartRefreshLayout mallRefreshLayout;

  @NonNull
  public final ViewPager2 mallViewPager;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final CollapsingToolbarLayout toolBarLayout;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvGoods;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references.
   */
  private MallFragmentMallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View lineCoupon, @NonNull View lineGoods,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llGoods, @NonNull Banner mallBanner,
      @NonNull SmartRefreshLayout mallRefreshLayout, @NonNull ViewPager2 mallViewPager,
      @NonNull RelativeLayout rlToolBar, @NonNull View statusBarView,
      @NonNull CollapsingToolbarLayout toolBarLayout, @NonNull AppCompatTextView tvCoupon,
      @NonNull AppCompatTextView tvGoods, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lineCoupon = lineCoupon;
    this.lineGoods = lineGoods;
    this.llCoupon = llCoupon;
    this.llGoods = llGoods;
    this.mallBanner = mallBanner;
    this.mallRefreshLayout = mallRefreshLayout;
    this.mallViewPager = mallViewPager;
    this.rlToolBar = rlToolBar;
    this.statusBarView = statusBarView;
    this.toolBarLayout = toolBarLayout;
    this.tvCoupon = tvCoupon;
    this.tvGoods = tvGoods;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the layout_
   * attributes on the XML root are dropped.
   */
  @NonNull
  public static MallFragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MallFragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams of the parent's
    // type without adding the view. The optional addView below then uses those params, and bind
    // receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.mall_fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and returns only if all fourteen are found. A null
   * result leaves the labeled block with id still holding that view's ID. For example, if
   * mall_banner were absent, the five lookups before it succeed, id is R.id.mall_banner at the
   * break, and the eight later views are never searched.
   */
  @NonNull
  public static MallFragmentMallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The generic findViewById takes its target type from the variable. A view with this ID but
      // of another class throws ClassCastException here instead of yielding null.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lineCoupon;
      View lineCoupon = rootView.findViewById(id);
      if (lineCoupon == null) {
        break missingId;
      }

      id = R.id.lineGoods;
      View lineGoods = rootView.findViewById(id);
      if (lineGoods == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llGoods;
      LinearLayout llGoods = rootView.findViewById(id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.mall_banner;
      Banner mallBanner = rootView.findViewById(id);
      if (mallBanner == null) {
        break missingId;
      }

      id = R.id.mall_refreshLayout;
      SmartRefreshLayout mallRefreshLayout = rootView.findViewById(id);
      if (mallRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mall_viewPager;
      ViewPager2 mallViewPager = rootView.findViewById(id);
      if (mallViewPager == null) {
        break missingId;
      }

      id = R.id.rlToolBar;
      RelativeLayout rlToolBar = rootView.findViewById(id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolBarLayout;
      CollapsingToolbarLayout toolBarLayout = rootView.findViewById(id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      AppCompatTextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvGoods;
      AppCompatTextView tvGoods = rootView.findViewById(id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root class throws
      // ClassCastException.
      return new MallFragmentMallBinding((LinearLayoutCompat) rootView, appBarLayout, lineCoupon,
          lineGoods, llCoupon, llGoods, mallBanner, mallRefreshLayout, mallViewPager, rlToolBar,
          statusBarView, toolBarLayout, tvCoupon, tvGoods, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: the caller gets either every view or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
