/*
 * Binds the user_pay_qz_order layout to typed final fields: a LinearLayoutCompat root, an
 * AppCompatButton, two AppCompatImageViews and an AppCompatTextView. Both inflate methods inflate
 * the layout and hand the root to bind. bind requires all four child ids and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

/**
 * 订单支付
 */
public final class UserPayQzOrderBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayoutCompat, so any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton userBtnPayNow;

  /**
   * The two image views are only located here; this class attaches no click handling or selection
   * state to them.
   */
  @NonNull
  public final AppCompatImageView userIvPayWx;

  @NonNull
  public final AppCompatImageView userIvPayZfb;

  @NonNull
  public final AppCompatTextView userTvAmount;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private UserPayQzOrderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton userBtnPayNow, @NonNull AppCompatImageView userIvPayWx,
      @NonNull AppCompatImageView userIvPayZfb, @NonNull AppCompatTextView userTvAmount) {
    this.rootView = rootView;
    this.userBtnPayNow = userBtnPayNow;
    this.userIvPayWx = userIvPayWx;
    this.userIvPayZfb = userIvPayZfb;
    this.userTvAmount = userTvAmount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPayQzOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation. Attaching happens through addView, which
   * throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static UserPayQzOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_pay_qz_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if user_ivPayZfb is missing, the button and user_ivPayWx lookups succeed first,
   * user_tvAmount is never searched, and the error names user_ivPayZfb.
   */
  @NonNull
  public static UserPayQzOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.user_btnPayNow;
      AppCompatButton userBtnPayNow = rootView.findViewById(id);
      if (userBtnPayNow == null) {
        break missingId;
      }

      id = R.id.user_ivPayWx;
      AppCompatImageView userIvPayWx = rootView.findViewById(id);
      if (userIvPayWx == null) {
        break missingId;
      }

      id = R.id.user_ivPayZfb;
      AppCompatImageView userIvPayZfb = rootView.findViewById(id);
      if (userIvPayZfb == null) {
        break missingId;
      }

      id = R.id.user_tvAmount;
      AppCompatTextView userTvAmount = rootView.findViewById(id);
      if (userTvAmount == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new UserPayQzOrderBinding((LinearLayoutCompat) rootView, userBtnPayNow, userIvPayWx,
          userIvPayZfb, userTvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
