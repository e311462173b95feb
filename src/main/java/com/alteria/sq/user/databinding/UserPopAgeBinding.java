/*
 * Binds the user_pop_age layout to typed final fields: a RoundLinearLayout root from flyco
 * roundview, an AppCompatTextView and a WheelListView from the addapp pickers library. Both
 * inflate methods inflate the layout and pass the root to bind. bind requires both child ids and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.addapp.pickers.widget.WheelListView;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.user.R;

/**
 * 弹窗：年龄选择
 */
public final class UserPopAgeBinding implements ViewBinding {
  /**
   * bind casts the root to RoundLinearLayout, so a layout with any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * 确定
   */
  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * 年龄滚轮
   */
  @NonNull
  public final WheelListView wlvAge;

  /**
   * Private, so only bind creates instances, once both views have been found.
   */
  private UserPopAgeBinding(@NonNull RoundLinearLayout rootView, @NonNull AppCompatTextView tvOk,
      @NonNull WheelListView wlvAge) {
    this.rootView = rootView;
    this.tvOk = tvOk;
    this.wlvAge = wlvAge;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A supplied parent lets the inflater build LayoutParams for the root. attachToParent true
   * requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static UserPopAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_pop_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvOk is looked up first, so a layout missing both views reports tvOk.
   */
  @NonNull
  public static UserPopAgeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvOk;
      AppCompatTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wlvAge;
      WheelListView wlvAge = rootView.findViewById(id);
      if (wlvAge == null) {
        break missingId;
      }

      // The wheel is only located here; this class gives it no items or selection.
      return new UserPopAgeBinding((RoundLinearLayout) rootView, tvOk, wlvAge);
    }
    // Converts the last id tried into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
