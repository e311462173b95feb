/*
 * Binds the user_blacklist_member layout, whose root is itself the only bound view, a
 * RecyclerView.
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

/**
 * 黑名单成员
 */
public final class UserBlacklistMemberBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; bind passes the root for both arguments.
   */
  @NonNull
  public final RecyclerView rvList;

  private UserBlacklistMemberBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBlacklistMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBlacklistMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_blacklist_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBlacklistMemberBinding bind(@NonNull View rootView) {
    // With no child lookups nothing dereferences rootView first, so this check keeps a null
    // argument from producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a RecyclerView; no ID lookup is done,
    // so the root's own ID is not checked.
    return new UserBlacklistMemberBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
