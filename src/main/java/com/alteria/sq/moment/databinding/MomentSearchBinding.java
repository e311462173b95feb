/*
 * Holds typed references to the views of the moment_search layout, so callers can reach the search
 * field, clear icon, cancel text, label list, result list and its refresh wrapper without repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * every required view by id and either constructs the holder or throws, naming the first id it
 * could not find.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.moment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ClearEditText etSearchKey;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final LinearLayoutCompat llSearch;

  @NonNull
  public final RecyclerView momentRvMomentList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSearchLabel;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView tvCancel;

  private MomentSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ClearEditText etSearchKey, @NonNull AppCompatImageView ivClear,
      @NonNull LinearLayoutCompat llSearch, @NonNull RecyclerView momentRvMomentList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSearchLabel,
      @NonNull View statusBarView, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.etSearchKey = etSearchKey;
    this.ivClear = ivClear;
    this.llSearch = llSearch;
    this.momentRvMomentList = momentRvMomentList;
    this.refreshLayout = refreshLayout;
    this.rvSearchLabel = rvSearchLabel;
    this.statusBarView = statusBarView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is passed even when attaching, so the parent only supplies matching layout params
    // and the addView below does the attaching. The parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.moment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in a fixed order. If both ivClear and tvCancel are absent, the message
    // names ivClear, because that lookup fails first and the rest are skipped, and no partly
    // filled binding is ever returned.
    missingId: {
      id = R.id.etSearchKey;
      ClearEditText etSearchKey = rootView.findViewById(id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayoutCompat llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.moment_rvMomentList;
      RecyclerView momentRvMomentList = rootView.findViewById(id);
      if (momentRvMomentList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvSearchLabel;
      RecyclerView rvSearchLabel = rootView.findViewById(id);
      if (rvSearchLabel == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new MomentSearchBinding((LinearLayoutCompat) rootView, etSearchKey, ivClear, llSearch,
          momentRvMomentList, refreshLayout, rvSearchLabel, statusBarView, tvCancel);
    }
    // getResourceName turns the numeric id held at the break into its package:type/entry name, so
    // the message shows the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
