/*
 * Binds the friend_new_friends layout, whose root view is itself the RecyclerView. No child lookup
 * is needed, and both fields refer to the same object.
 */
package com.alteria.sq.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.friend.R;

public final class FriendNewFriendsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView friendRvNewFriends;

  private FriendNewFriendsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView friendRvNewFriends) {
    this.rootView = rootView;
    this.friendRvNewFriends = friendRvNewFriends;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.friend_new_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendNewFriendsBinding bind(@NonNull View rootView) {
    // The root is the only required view, so a null root is the only missing-view case, and the
    // exception reports it by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView friendRvNewFriends = (RecyclerView) rootView;

    return new FriendNewFriendsBinding((RecyclerView) rootView, friendRvNewFriends);
  }
}
