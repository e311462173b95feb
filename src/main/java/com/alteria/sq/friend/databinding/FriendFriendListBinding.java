/*
 * Binds the friend_friend_list layout, a FrameLayout root holding a RecyclerView, an IndexBar and
 * a TextView. inflate builds the tree and delegates to bind, which checks the three children in
 * order and throws naming the first one not found.
 */
package com.alteria.sq.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.friend.R;
import com.alteria.sq.good.ui.widget.indexBar.IndexBar;

public final class FriendFriendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView friendRvFriends;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final TextView tvLetter;

  private FriendFriendListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView friendRvFriends, @NonNull IndexBar indexBar,
      @NonNull TextView tvLetter) {
    this.rootView = rootView;
    this.friendRvFriends = friendRvFriends;
    this.indexBar = indexBar;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to the parent only on request; attachToParent true with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.friend_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendFriendListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing only the first one is
    // reported, for example friend_rvFriends ahead of indexBar.
    missingId: {
      id = R.id.friend_rvFriends;
      RecyclerView friendRvFriends = rootView.findViewById(id);
      if (friendRvFriends == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.tvLetter;
      TextView tvLetter = rootView.findViewById(id);
      if (tvLetter == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FriendFriendListBinding((FrameLayout) rootView, friendRvFriends, indexBar,
          tvLetter);
    }
    // Reached only through a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
