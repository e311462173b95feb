/*
 * Binds the user_st_funding_details layout, whose root is itself a SmartRefreshLayout, together
 * with a RecyclerView found by id. bind takes the refresh layout from the root itself rather than
 * by id, and looks up only the list.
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

public final class UserStFundingDetailsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout userRefreshLayout;

  @NonNull
  public final RecyclerView userRvFundingDetails;

  private UserStFundingDetailsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout userRefreshLayout,
      @NonNull RecyclerView userRvFundingDetails) {
    this.rootView = rootView;
    this.userRefreshLayout = userRefreshLayout;
    this.userRvFundingDetails = userRvFundingDetails;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserStFundingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserStFundingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_st_funding_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserStFundingDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as userRefreshLayout, so getRoot() and userRefreshLayout return the same
      // object. This cast runs before any lookup, so a root of another type throws
      // ClassCastException before the id check.
      SmartRefreshLayout userRefreshLayout = (SmartRefreshLayout) rootView;

      // The id is spelled user_RvFundingDetails, with a capital R unlike the field. Its absence is
      // the only case that reaches the exception below.
      id = R.id.user_RvFundingDetails;
      RecyclerView userRvFundingDetails = rootView.findViewById(id);
      if (userRvFundingDetails == null) {
        break missingId;
      }

      return new UserStFundingDetailsBinding((SmartRefreshLayout) rootView, userRefreshLayout,
          userRvFundingDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
