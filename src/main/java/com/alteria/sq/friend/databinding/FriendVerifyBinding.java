/*
 * Binds the friend_verify layout, a LinearLayoutCompat root with ten required children: two
 * AppCompatButtons, a RoundedImageView, two AppCompatImageViews, a LinearLayout, two
 * AppCompatTextViews, a MaterialTextView and a RelativeLayout. The inflate overloads create the
 * tree, attach it when asked and pass it to bind. bind resolves the children one by one in field
 * order. It constructs the binding, whose public final fields then expose each view, only when
 * none is missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.alteria.sq.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.friend.R;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FriendVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton friendBtnAccept;

  @NonNull
  public final AppCompatButton friendBtnSendMsg;

  @NonNull
  public final RoundedImageView friendIvAvatar;

  @NonNull
  public final AppCompatImageView friendIvGender;

  @NonNull
  public final LinearLayout friendLlGenderFrame;

  @NonNull
  public final AppCompatTextView friendTvAddLeaveMsg;

  @NonNull
  public final AppCompatTextView friendTvAge;

  @NonNull
  public final MaterialTextView friendTvNickname;

  @NonNull
  public final AppCompatImageView ivRoles;

  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private FriendVerifyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton friendBtnAccept, @NonNull AppCompatButton friendBtnSendMsg,
      @NonNull RoundedImageView friendIvAvatar, @NonNull AppCompatImageView friendIvGender,
      @NonNull LinearLayout friendLlGenderFrame, @NonNull AppCompatTextView friendTvAddLeaveMsg,
      @NonNull AppCompatTextView friendTvAge, @NonNull MaterialTextView friendTvNickname,
      @NonNull AppCompatImageView ivRoles, @NonNull RelativeLayout rlAvatar) {
    this.rootView = rootView;
    this.friendBtnAccept = friendBtnAccept;
    this.friendBtnSendMsg = friendBtnSendMsg;
    this.friendIvAvatar = friendIvAvatar;
    this.friendIvGender = friendIvGender;
    this.friendLlGenderFrame = friendLlGenderFrame;
    this.friendTvAddLeaveMsg = friendTvAddLeaveMsg;
    this.friendTvAge = friendTvAge;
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
  public static FriendVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false for the inflater, so the parent only contributes layout params. The
    // root is added afterwards when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.friend_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendVerifyBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the whole subtree under rootView, so children may sit at any depth;
    // the first null lookup breaks out with id naming it.
    missingId: {
      id = R.id.friend_btnAccept;
      AppCompatButton friendBtnAccept = rootView.findViewById(id);
      if (friendBtnAccept == null) {
        break missingId;
      }

      id = R.id.friend_btnSendMsg;
      AppCompatButton friendBtnSendMsg = rootView.findViewById(id);
      if (friendBtnSendMsg == null) {
        break missingId;
      }

      id = R.id.friend_ivAvatar;
      RoundedImageView friendIvAvatar = rootView.findViewById(id);
      if (friendIvAvatar == null) {
        break missingId;
      }

      id = R.id.friend_ivGender;
      AppCompatImageView friendIvGender = rootView.findViewById(id);
      if (friendIvGender == null) {
        break missingId;
      }

      id = R.id.friend_llGenderFrame;
      LinearLayout friendLlGenderFrame = rootView.findViewById(id);
      if (friendLlGenderFrame == null) {
        break missingId;
      }

      id = R.id.friend_tvAddLeaveMsg;
      AppCompatTextView friendTvAddLeaveMsg = rootView.findViewById(id);
      if (friendTvAddLeaveMsg == null) {
        break missingId;
      }

      // For example, if only friend_tvAge were absent, the checks for the first six views would
      // pass and the break would occur with id = R.id.friend_tvAge.
      id = R.id.friend_tvAge;
      AppCompatTextView friendTvAge = rootView.findViewById(id);
      if (friendTvAge == null) {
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

      // The root cast requires a LinearLayoutCompat; any other root class throws
      // ClassCastException.
      return new FriendVerifyBinding((LinearLayoutCompat) rootView, friendBtnAccept, friendBtnSendMsg,
          friendIvAvatar, friendIvGender, friendLlGenderFrame, friendTvAddLeaveMsg, friendTvAge,
          friendTvNickname, ivRoles, rlAvatar);
    }
    // Only reached after a break, so the resource name in the message identifies the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
