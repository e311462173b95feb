/*
 * Holds the views of the mall_my_order layout: two LinearLayout containers, two text views, two
 * plain View lines and a ViewPager2, all under a LinearLayoutCompat root. inflate builds the tree
 * and bind checks all seven ids in order, building the binding only when every one resolves. Each
 * field is final and assigned once in the private constructor, so a binding always points at the
 * same views it was made from.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alteria.sq.mall.R;

/**
 * 我的订单
 */
public final class MallMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Held as a plain View, so only View methods such as setVisibility are reachable without a cast.
   */
  @NonNull
  public final View lineCouponOrder;

  @NonNull
  public final View lineGoodOrder;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvGood;

  @NonNull
  public final ViewPager2 viewPager;

  private MallMyOrderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View lineCouponOrder, @NonNull View lineGoodOrder, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llGood, @NonNull AppCompatTextView tvCoupon,
      @NonNull AppCompatTextView tvGood, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.lineCouponOrder = lineCouponOrder;
    this.lineGoodOrder = lineGoodOrder;
    this.llCoupon = llCoupon;
    this.llGood = llGood;
    this.tvCoupon = tvCoupon;
    this.tvGood = tvGood;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MallMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the returned root is not in any
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView below does that, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mall_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallMyOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; if both llGood and viewPager are missing, the break happens at
    // llGood and only that name is reported.
    missingId: {
      id = R.id.lineCouponOrder;
      View lineCouponOrder = rootView.findViewById(id);
      if (lineCouponOrder == null) {
        break missingId;
      }

      id = R.id.lineGoodOrder;
      View lineGoodOrder = rootView.findViewById(id);
      if (lineGoodOrder == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llGood;
      LinearLayout llGood = rootView.findViewById(id);
      if (llGood == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      AppCompatTextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvGood;
      AppCompatTextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findViewById is generic, so assigning to ViewPager2 casts the result; a view of another
      // type under this id fails here with ClassCastException, not in the null check.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every local here passed its null check, which is what lets the constructor take all of
      // them as non-null.
      return new MallMyOrderBinding((LinearLayoutCompat) rootView, lineCouponOrder, lineGoodOrder,
          llCoupon, llGood, tvCoupon, tvGood, viewPager);
    }
    // The loop-free exit: id still holds the first missing view's id, and its resource name goes
    // into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
