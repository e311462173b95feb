/*
 * Binds the mall_fg_order_type layout: a LinearLayoutCompat root holding four text views and a
 * ViewPager2. Both inflate overloads end in bind, which finds the five children by ID in order and
 * either builds the binding or throws, naming the first absent ID. The binding only holds
 * references; it sets no listeners and attaches no adapter, so nothing here links the text views
 * to pager pages.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alteria.sq.mall.R;

public final class MallFgOrderTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvHasBuy;

  @NonNull
  public final AppCompatTextView tvRefund;

  @NonNull
  public final AppCompatTextView tvWrittenOff;

  /**
   * A ViewPager2 shows no pages until an adapter is set, and nothing in this class sets one.
   */
  @NonNull
  public final ViewPager2 viewPagerOrder;

  private MallFgOrderTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAll, @NonNull AppCompatTextView tvHasBuy,
      @NonNull AppCompatTextView tvRefund, @NonNull AppCompatTextView tvWrittenOff,
      @NonNull ViewPager2 viewPagerOrder) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvHasBuy = tvHasBuy;
    this.tvRefund = tvRefund;
    this.tvWrittenOff = tvWrittenOff;
    this.viewPagerOrder = viewPagerOrder;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFgOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFgOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned. Attaching happens below only
    // if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.mall_fg_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFgOrderTypeBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.tvAll;
      AppCompatTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvHasBuy;
      AppCompatTextView tvHasBuy = rootView.findViewById(id);
      if (tvHasBuy == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      AppCompatTextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvWrittenOff;
      AppCompatTextView tvWrittenOff = rootView.findViewById(id);
      if (tvWrittenOff == null) {
        break missingId;
      }

      id = R.id.viewPagerOrder;
      ViewPager2 viewPagerOrder = rootView.findViewById(id);
      if (viewPagerOrder == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a wrong root type surfaces here
      // as ClassCastException.
      return new MallFgOrderTypeBinding((LinearLayoutCompat) rootView, tvAll, tvHasBuy, tvRefund,
          tvWrittenOff, viewPagerOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
