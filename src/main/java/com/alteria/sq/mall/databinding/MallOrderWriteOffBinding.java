/*
 * Wraps the mall_order_write_off layout: a LinearLayoutCompat root holding one ClearEditText and
 * one AppCompatButton. Both inflate forms pass the new root to bind, which finds the two views by
 * id and throws if either is missing.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.mall.R;

/**
 * 订单核销
 */
public final class MallOrderWriteOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * findViewById's result is cast to ClearEditText on assignment, so a view of another type under
   * etHxCode fails with ClassCastException rather than reaching the null check.
   */
  @NonNull
  public final ClearEditText etHxCode;

  private MallOrderWriteOffBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull ClearEditText etHxCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etHxCode = etHxCode;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MallOrderWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, never by the inflater; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_order_write_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderWriteOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnOk is checked before etHxCode, so when both are missing only btnOk is named in the
    // exception.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etHxCode;
      ClearEditText etHxCode = rootView.findViewById(id);
      if (etHxCode == null) {
        break missingId;
      }

      // Both lookups passed, so the constructor receives non-null views; the cast needs the root
      // to be a LinearLayoutCompat.
      return new MallOrderWriteOffBinding((LinearLayoutCompat) rootView, btnOk, etHxCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
