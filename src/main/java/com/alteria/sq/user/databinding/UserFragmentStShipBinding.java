/*
 * Binds a layout whose root is a SmartRefreshLayout holding a RecyclerView. The inflate overloads
 * load the layout and pass it to bind. bind looks up only the list by id, because the refresh
 * layout is the root itself and needs no search.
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

public final class UserFragmentStShipBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Always the same object as rootView. bind assigns the root to both fields, so this field and
   * getRoot() give one instance.
   */
  @NonNull
  public final SmartRefreshLayout userRefreshLayout;

  private UserFragmentStShipBinding(@NonNull SmartRefreshLayout rootView,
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
  public static UserFragmentStShipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentStShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here. With attachToParent true it
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.user_fragment_st_ship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentStShipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // No lookup is done here. The cast throws ClassCastException if the root is not a
      // SmartRefreshLayout, and the same cast is repeated for the constructor's first argument.
      SmartRefreshLayout userRefreshLayout = (SmartRefreshLayout) rootView;

      return new UserFragmentStShipBinding((SmartRefreshLayout) rootView, rvList,
          userRefreshLayout);
    }
    // rvList is the only lookup that can break out, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
