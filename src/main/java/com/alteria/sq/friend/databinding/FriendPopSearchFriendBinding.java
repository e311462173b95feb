/*
 * Binds the friend_pop_search_friend layout, a RelativeLayout root containing a ClearEditText, a
 * RecyclerView, two linear layouts and a text view. inflate produces the view tree, and bind
 * resolves the five children by id. The binding is built only when every lookup succeeds;
 * otherwise bind throws with the resource name of the first missing id.
 */
package com.alteria.sq.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.friend.R;
import com.alteria.sq.good.ui.widget.ClearEditText;

public final class FriendPopSearchFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText etSearchKey;

  @NonNull
  public final RecyclerView friendRvFriends;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayoutCompat llSearchInput;

  @NonNull
  public final AppCompatTextView tvCancel;

  private FriendPopSearchFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText etSearchKey, @NonNull RecyclerView friendRvFriends,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayoutCompat llSearchInput,
      @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.etSearchKey = etSearchKey;
    this.friendRvFriends = friendRvFriends;
    this.llEmptyView = llEmptyView;
    this.llSearchInput = llSearchInput;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendPopSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendPopSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout params, then attaches explicitly; a
    // null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.friend_pop_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendPopSearchFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id set to the failing lookup; passing all
    // five checks reaches the constructor.
    missingId: {
      id = R.id.etSearchKey;
      ClearEditText etSearchKey = rootView.findViewById(id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.friend_rvFriends;
      RecyclerView friendRvFriends = rootView.findViewById(id);
      if (friendRvFriends == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = rootView.findViewById(id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llSearchInput;
      LinearLayoutCompat llSearchInput = rootView.findViewById(id);
      if (llSearchInput == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root class throws
      // ClassCastException.
      return new FriendPopSearchFriendBinding((RelativeLayout) rootView, etSearchKey,
          friendRvFriends, llEmptyView, llSearchInput, tvCancel);
    }
    // Builds a message such as "Missing required view with ID: package:id/tvCancel" from the id
    // left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
