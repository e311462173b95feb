/*
 * Binds the user_community_member layout: a LinearLayoutCompat root with a SmartRefreshLayout, a
 * RecyclerView and a text view. inflate builds the tree and bind resolves the three IDs in order,
 * throwing a NullPointerException with the resource name of the first one missing.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 社区成员
 */
public final class UserCommunityMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up with the same R.id.user_refreshLayout constant as UserAdvertisingEarningsBinding;
   * findViewById searches only this root's tree, so sharing the ID across layouts does not mix
   * their views.
   */
  @NonNull
  public final SmartRefreshLayout userRefreshLayout;

  @NonNull
  public final RecyclerView userRvMemberList;

  @NonNull
  public final AppCompatTextView userTvCommunityName;

  private UserCommunityMemberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRefreshLayout userRefreshLayout, @NonNull RecyclerView userRvMemberList,
      @NonNull AppCompatTextView userTvCommunityName) {
    this.rootView = rootView;
    this.userRefreshLayout = userRefreshLayout;
    this.userRvMemberList = userRvMemberList;
    this.userTvCommunityName = userTvCommunityName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommunityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new tree, so bindings from two calls never share views.
    View root = inflater.inflate(R.layout.user_community_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommunityMemberBinding bind(@NonNull View rootView) {
    int id;
    // Order is refresh layout, list, then name; if the list and name views are both absent, id
    // ends as R.id.user_rvMemberList.
    missingId: {
      id = R.id.user_refreshLayout;
      SmartRefreshLayout userRefreshLayout = rootView.findViewById(id);
      if (userRefreshLayout == null) {
        break missingId;
      }

      id = R.id.user_rvMemberList;
      RecyclerView userRvMemberList = rootView.findViewById(id);
      if (userRvMemberList == null) {
        break missingId;
      }

      id = R.id.user_tvCommunityName;
      AppCompatTextView userTvCommunityName = rootView.findViewById(id);
      if (userTvCommunityName == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, the declared type of rootView and of getRoot.
      return new UserCommunityMemberBinding((LinearLayoutCompat) rootView, userRefreshLayout,
          userRvMemberList, userTvCommunityName);
    }
    // Built only after a failed lookup; id still names that view because each step set it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
