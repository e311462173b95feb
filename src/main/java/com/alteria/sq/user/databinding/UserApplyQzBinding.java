/*
 * Binds the user_apply_qz layout, whose root is a NestedScrollView, to twelve typed fields: two
 * ClearEditText inputs, one LinearLayoutCompat, five image views, one RoundLinearLayout and three
 * text views. Calls flow from either inflate overload into bind. bind looks up the twelve IDs in a
 * fixed order and passes the results to the private constructor. A missing view stops binding at
 * once with a NullPointerException naming that view's resource, so no partly filled binding is
 * returned.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.user.R;

public final class UserApplyQzBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ClearEditText etQzFullName;

  @NonNull
  public final ClearEditText etQzPhoneNumber;

  /**
   * Typed as LinearLayoutCompat, so the view at R.id.ivApplyQz must be that class or a subclass;
   * the generic findViewById result is cast to the declared type, and another class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayoutCompat ivApplyQz;

  @NonNull
  public final AppCompatImageView ivBecomeQz;

  @NonNull
  public final AppCompatImageView ivQzZmBd;

  @NonNull
  public final AppCompatImageView ivZmBa;

  @NonNull
  public final AppCompatImageView ivZmBb;

  @NonNull
  public final AppCompatImageView ivZmBc;

  @NonNull
  public final RoundLinearLayout llInfo;

  @NonNull
  public final AppCompatTextView tvCommunityName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvQzTextBa;

  private UserApplyQzBinding(@NonNull NestedScrollView rootView,
      @NonNull ClearEditText etQzFullName, @NonNull ClearEditText etQzPhoneNumber,
      @NonNull LinearLayoutCompat ivApplyQz, @NonNull AppCompatImageView ivBecomeQz,
      @NonNull AppCompatImageView ivQzZmBd, @NonNull AppCompatImageView ivZmBa,
      @NonNull AppCompatImageView ivZmBb, @NonNull AppCompatImageView ivZmBc,
      @NonNull RoundLinearLayout llInfo, @NonNull AppCompatTextView tvCommunityName,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvQzTextBa) {
    this.rootView = rootView;
    this.etQzFullName = etQzFullName;
    this.etQzPhoneNumber = etQzPhoneNumber;
    this.ivApplyQz = ivApplyQz;
    this.ivBecomeQz = ivBecomeQz;
    this.ivQzZmBd = ivQzZmBd;
    this.ivZmBa = ivZmBa;
    this.ivZmBb = ivZmBb;
    this.ivZmBc = ivZmBc;
    this.llInfo = llInfo;
    this.tvCommunityName = tvCommunityName;
    this.tvPrice = tvPrice;
    this.tvQzTextBa = tvQzTextBa;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserApplyQzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout_ attributes have no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserApplyQzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_apply_qz, parent, false);
    // addView runs only after inflation, so the same unattached root reaches bind either way; a
    // null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserApplyQzBinding bind(@NonNull View rootView) {
    int id;
    // Twelve checks run in declared order; if, say, both ivZmBa and tvPrice are absent, the break
    // comes at ivZmBa with id equal to R.id.ivZmBa, and tvPrice is never searched.
    missingId: {
      id = R.id.etQzFullName;
      ClearEditText etQzFullName = rootView.findViewById(id);
      if (etQzFullName == null) {
        break missingId;
      }

      id = R.id.etQzPhoneNumber;
      ClearEditText etQzPhoneNumber = rootView.findViewById(id);
      if (etQzPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivApplyQz;
      LinearLayoutCompat ivApplyQz = rootView.findViewById(id);
      if (ivApplyQz == null) {
        break missingId;
      }

      id = R.id.ivBecomeQz;
      AppCompatImageView ivBecomeQz = rootView.findViewById(id);
      if (ivBecomeQz == null) {
        break missingId;
      }

      id = R.id.ivQzZmBd;
      AppCompatImageView ivQzZmBd = rootView.findViewById(id);
      if (ivQzZmBd == null) {
        break missingId;
      }

      id = R.id.ivZmBa;
      AppCompatImageView ivZmBa = rootView.findViewById(id);
      if (ivZmBa == null) {
        break missingId;
      }

      id = R.id.ivZmBb;
      AppCompatImageView ivZmBb = rootView.findViewById(id);
      if (ivZmBb == null) {
        break missingId;
      }

      id = R.id.ivZmBc;
      AppCompatImageView ivZmBc = rootView.findViewById(id);
      if (ivZmBc == null) {
        break missingId;
      }

      id = R.id.llInfo;
      RoundLinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvCommunityName;
      AppCompatTextView tvCommunityName = rootView.findViewById(id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQzTextBa;
      AppCompatTextView tvQzTextBa = rootView.findViewById(id);
      if (tvQzTextBa == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a NestedScrollView; a different tree that
      // happens to contain all twelve IDs still fails here.
      return new UserApplyQzBinding((NestedScrollView) rootView, etQzFullName, etQzPhoneNumber,
          ivApplyQz, ivBecomeQz, ivQzZmBd, ivZmBa, ivZmBb, ivZmBc, llInfo, tvCommunityName, tvPrice,
          tvQzTextBa);
    }
    // Only the first missing ID is named, so once that view is added, a later missing view can
    // still fail the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
