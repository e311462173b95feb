/*
 * Holds typed references to the views of the friend_apply_add layout, whose root is a
 * LinearLayoutCompat. The inflate methods build the view tree from the layout resource and pass it
 * to bind. bind looks up each of the seven required children by id and constructs the binding only
 * when all are found; otherwise it throws with the missing id's resource name. Callers then reach
 * the views through the public final fields and getRoot.
 */
package com.alteria.sq.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.friend.R;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FriendApplyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton friendBtnAdd;

  @NonNull
  public final AppCompatEditText friendEtAddDesc;

  @NonNull
  public final RoundedImageView friendIvAvatar;

  @NonNull
  public final AppCompatTextView friendTvAddDescCount;

  @NonNull
  public final MaterialTextView friendTvNickname;

  @NonNull
  public final AppCompatImageView ivRoles;

  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * Only reached from bind after every lookup succeeded, so each field holds a non-null view.
   */
  private FriendApplyAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton friendBtnAdd, @NonNull AppCompatEditText friendEtAddDesc,
      @NonNull RoundedImageView friendIvAvatar,
      @NonNull AppCompatTextView friendTvAddDescCount, @NonNull MaterialTextView friendTvNickname,
      @NonNull AppCompatImageView ivRoles, @NonNull RelativeLayout rlAvatar) {
    this.rootView = rootView;
    this.friendBtnAdd = friendBtnAdd;
    this.friendEtAddDesc = friendEtAddDesc;
    this.friendIvAvatar = friendIvAvatar;
    this.friendTvAddDescCount = friendTvAddDescCount;
    this.friendTvNickname = friendTvNickname;
    this.ivRoles = ivRoles;
    this.rlAvatar = rlAvatar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendApplyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendApplyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; a given parent only supplies layout params.
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.friend_apply_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendApplyAddBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor while id still holds the
    // failing id; a layout lacking rlAvatar, for example, leaves id = R.id.rlAvatar.
    missingId: {
      id = R.id.friend_btnAdd;
      AppCompatButton friendBtnAdd = rootView.findViewById(id);
      if (friendBtnAdd == null) {
        break missingId;
      }

      id = R.id.friend_etAddDesc;
      AppCompatEditText friendEtAddDesc = rootView.findViewById(id);
      if (friendEtAddDesc == null) {
        break missingId;
      }

      id = R.id.friend_ivAvatar;
      RoundedImageView friendIvAvatar = rootView.findViewById(id);
      if (friendIvAvatar == null) {
        break missingId;
      }

      id = R.id.friend_tvAddDescCount;
      AppCompatTextView friendTvAddDescCount = rootView.findViewById(id);
      if (friendTvAddDescCount == null) {
        break missingId;
      }

      id = R.id.friend_tvNickname;
      MaterialTextView friendTvNickname = rootView.findViewById(id);
      if (friendTvNickname == null) {
        break missingId;
      }

      id = R.id.ivRoles;
      AppCompatImageView ivRoles = rootView.findViewById(id);
      if (ivRoles == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new FriendApplyAddBinding((LinearLayoutCompat) rootView, friendBtnAdd,
          friendEtAddDesc, friendIvAvatar, friendTvAddDescCount, friendTvNickname, ivRoles,
          rlAvatar);
    }
    // getResourceName returns the package-qualified form package:id/name, so the message names the
    // exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
