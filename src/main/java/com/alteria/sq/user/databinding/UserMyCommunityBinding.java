/*
 * Binds the user_my_community layout to typed final fields: a NestedScrollView root holding an
 * AppCompatButton and a RecyclerView. Both inflate methods inflate the layout and hand the root to
 * bind. bind requires both child ids and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

/**
 * 我的圈子
 */
public final class UserMyCommunityBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so a layout with any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * 添加
   */
  @NonNull
  public final AppCompatButton userBtnAdd;

  /**
   * 圈子列表
   */
  @NonNull
  public final RecyclerView userRvCommunity;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private UserMyCommunityBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton userBtnAdd, @NonNull RecyclerView userRvCommunity) {
    this.rootView = rootView;
    this.userBtnAdd = userBtnAdd;
    this.userRvCommunity = userRvCommunity;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; attaching happens through addView below.
   * addView throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static UserMyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_my_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks userBtnAdd first, so a layout lacking both ids reports user_btnAdd.
   */
  @NonNull
  public static UserMyCommunityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.user_btnAdd;
      AppCompatButton userBtnAdd = rootView.findViewById(id);
      if (userBtnAdd == null) {
        break missingId;
      }

      id = R.id.user_rvCommunity;
      // The list is only located here; this class sets no adapter or layout manager on it.
      RecyclerView userRvCommunity = rootView.findViewById(id);
      if (userRvCommunity == null) {
        break missingId;
      }

      return new UserMyCommunityBinding((NestedScrollView) rootView, userBtnAdd, userRvCommunity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
