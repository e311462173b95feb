/*
 * Binds the user_withdraw_details layout, whose SmartRefreshLayout root also serves as the
 * userRefreshLayout field, plus the rvList RecyclerView found by id. bind checks only rvList and
 * then reuses the root for the refresh field.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserWithdrawDetailsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout userRefreshLayout;

  private UserWithdrawDetailsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout userRefreshLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.userRefreshLayout = userRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWithdrawDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWithdrawDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_withdraw_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWithdrawDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvList is the only view looked up by id, so its absence is the only case that reaches the
      // missing-view exception.
      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Here the root cast comes after the lookup, the reverse of UserStFundingDetailsBinding.
      // rootView and userRefreshLayout end up as the same object, and a root of another type
      // throws ClassCastException.
      SmartRefreshLayout userRefreshLayout = (SmartRefreshLayout) rootView;

      return new UserWithdrawDetailsBinding((SmartRefreshLayout) rootView, rvList,
          userRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
