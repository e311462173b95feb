/*
 * Wraps the user_blacklist layout, a LinearLayoutCompat root with three text views, in a binding
 * built by bind after inflate creates the tree; a missing view stops construction with a
 * NullPointerException that names it.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

/**
 * 黑名单
 */
public final class UserBlacklistBinding implements ViewBinding {
  /**
   * The root kept for getRoot; the three text fields are its descendants, found in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView userTvProhibitAddFriendUser;

  @NonNull
  public final AppCompatTextView userTvProhibitCommentUser;

  @NonNull
  public final AppCompatTextView userTvProhibitPostingUser;

  private UserBlacklistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView userTvProhibitAddFriendUser,
      @NonNull AppCompatTextView userTvProhibitCommentUser,
      @NonNull AppCompatTextView userTvProhibitPostingUser) {
    this.rootView = rootView;
    this.userTvProhibitAddFriendUser = userTvProhibitAddFriendUser;
    this.userTvProhibitCommentUser = userTvProhibitCommentUser;
    this.userTvProhibitPostingUser = userTvProhibitPostingUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false), so the root starts detached
    // and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_blacklist, parent, false);
    // With attachToParent true the root is added as the parent's last child, after inflation has
    // already built its layout params against that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBlacklistBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view is reported in the order AddFriend, Comment, Posting; for example, if
    // only the Comment view is absent, id ends as R.id.user_tvProhibitCommentUser.
    missingId: {
      id = R.id.user_tvProhibitAddFriendUser;
      AppCompatTextView userTvProhibitAddFriendUser = rootView.findViewById(id);
      if (userTvProhibitAddFriendUser == null) {
        break missingId;
      }

      id = R.id.user_tvProhibitCommentUser;
      AppCompatTextView userTvProhibitCommentUser = rootView.findViewById(id);
      if (userTvProhibitCommentUser == null) {
        break missingId;
      }

      id = R.id.user_tvProhibitPostingUser;
      AppCompatTextView userTvProhibitPostingUser = rootView.findViewById(id);
      if (userTvProhibitPostingUser == null) {
        break missingId;
      }

      // Only this return leaves the labeled block normally; every other exit goes through the
      // throw below.
      return new UserBlacklistBinding((LinearLayoutCompat) rootView, userTvProhibitAddFriendUser,
          userTvProhibitCommentUser, userTvProhibitPostingUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
