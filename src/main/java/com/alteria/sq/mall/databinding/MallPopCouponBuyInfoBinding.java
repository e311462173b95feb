/*
 * Holds the mall_pop_coupon_buy_info layout: a RoundLinearLayout root with a confirm-style
 * AppCompatButton and two ClearEditText fields. inflate builds the tree and bind fetches the three
 * children by id in order, throwing on the first that is absent. The binding keeps final
 * references only; reading or clearing the edit fields' text is done elsewhere through
 * etPhoneNumber and etUsername.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.mall.R;

/**
 * 优惠券购买信息 pop
 */
public final class MallPopCouponBuyInfoBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * The assignment in bind casts the found view to ClearEditText, so the layout must declare this
   * id on that class.
   */
  @NonNull
  public final ClearEditText etPhoneNumber;

  @NonNull
  public final ClearEditText etUsername;

  private MallPopCouponBuyInfoBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ClearEditText etPhoneNumber,
      @NonNull ClearEditText etUsername) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etPhoneNumber = etPhoneNumber;
    this.etUsername = etUsername;
  }

  @NonNull
  @Override
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallPopCouponBuyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallPopCouponBuyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mall_pop_coupon_buy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallPopCouponBuyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btnOk, etPhoneNumber, etUsername; the first null leaves its id in id and skips
    // the rest.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      ClearEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etUsername;
      ClearEditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      // Built only when all three views exist; the cast fails with ClassCastException if the root
      // is not a RoundLinearLayout.
      return new MallPopCouponBuyInfoBinding((RoundLinearLayout) rootView, btnOk, etPhoneNumber,
          etUsername);
    }
    // The resource name of the missing id makes the message point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
