/*
 * Binds the user_selector_community layout: a search field, a search text view, a current-city
 * text view, a RecyclerView and a SmartRefreshLayout, under a LinearLayoutCompat root. The inflate
 * methods inflate that layout and pass the result to bind, which resolves the five ids in a fixed
 * order. If all are found it builds the binding. Otherwise it throws for the first absent id, so
 * callers never see fields that are only partly filled.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserSelectorCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText userEtSearch;

  @NonNull
  public final SmartRefreshLayout userRefreshLayout;

  @NonNull
  public final RecyclerView userRvCommunity;

  @NonNull
  public final AppCompatTextView userTvCurrentCity;

  @NonNull
  public final AppCompatTextView userTvSearch;

  private UserSelectorCommunityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText userEtSearch, @NonNull SmartRefreshLayout userRefreshLayout,
      @NonNull RecyclerView userRvCommunity, @NonNull AppCompatTextView userTvCurrentCity,
      @NonNull AppCompatTextView userTvSearch) {
    this.rootView = rootView;
    this.userEtSearch = userEtSearch;
    this.userRefreshLayout = userRefreshLayout;
    this.userRvCommunity = userRvCommunity;
    this.userTvCurrentCity = userTvCurrentCity;
    this.userTvSearch = userTvSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSelectorCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent-derived layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSelectorCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout's own root rather than the
    // parent, and that root is the view bind expects. addView below attaches it only when asked,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.user_selector_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSelectorCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the whole subtree of rootView, so these views are found however
      // deeply they sit in the layout.
      id = R.id.user_etSearch;
      AppCompatEditText userEtSearch = rootView.findViewById(id);
      if (userEtSearch == null) {
        break missingId;
      }

      id = R.id.user_refreshLayout;
      SmartRefreshLayout userRefreshLayout = rootView.findViewById(id);
      if (userRefreshLayout == null) {
        break missingId;
      }

      id = R.id.user_rvCommunity;
      RecyclerView userRvCommunity = rootView.findViewById(id);
      if (userRvCommunity == null) {
        break missingId;
      }

      id = R.id.user_tvCurrentCity;
      AppCompatTextView userTvCurrentCity = rootView.findViewById(id);
      if (userTvCurrentCity == null) {
        break missingId;
      }

      id = R.id.user_tvSearch;
      AppCompatTextView userTvSearch = rootView.findViewById(id);
      if (userTvSearch == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast comes after all five checks, so a wrong root type throws
      // ClassCastException only for a tree that is otherwise complete.
      return new UserSelectorCommunityBinding((LinearLayoutCompat) rootView, userEtSearch,
          userRefreshLayout, userRvCommunity, userTvCurrentCity, userTvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
