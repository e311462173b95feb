/*
 * Holds typed references to the views of the moment_user_business_card layout: the avatar, gender
 * and role icons, nickname, age and signature texts, the add-friend and send-message buttons with
 * their container, and a moment list inside a refresh layout. The two inflate overloads create the
 * view tree and route its root into bind. bind resolves each required view by id in a fixed
 * sequence and either builds the holder or throws an exception that names the first missing id.
 * After construction the fields are final, so one binding stays tied to one inflated tree.
 */
package com.alteria.sq.moment.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.moment.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentUserBusinessCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAddFriend;

  @NonNull
  public final AppCompatButton btnSendMsg;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivUserRoles;

  @NonNull
  public final LinearLayoutCompat llBtnAction;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMomentList;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvSign;

  private MomentUserBusinessCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAddFriend, @NonNull AppCompatButton btnSendMsg,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivGender,
      @NonNull AppCompatImageView ivUserRoles, @NonNull LinearLayoutCompat llBtnAction,
      @NonNull LinearLayout llGender, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMomentList, @NonNull AppCompatTextView tvAge,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvSign) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.btnSendMsg = btnSendMsg;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivUserRoles = ivUserRoles;
    this.llBtnAction = llBtnAction;
    this.llGender = llGender;
    this.refreshLayout = refreshLayout;
    this.rvMomentList = rvMomentList;
    this.tvAge = tvAge;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentUserBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentUserBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only shapes the layout params. With
    // attachToParent true, the explicit addView below attaches the root, and it throws if parent
    // is null.
    View root = inflater.inflate(R.layout.moment_user_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentUserBusinessCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id tried. Example: btnAddFriend is found but btnSendMsg is not, so
    // id equals R.id.btnSendMsg at the break, the remaining ten lookups are skipped, and the
    // exception names btnSendMsg.
    missingId: {
      id = R.id.btnAddFriend;
      AppCompatButton btnAddFriend = rootView.findViewById(id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btnSendMsg;
      AppCompatButton btnSendMsg = rootView.findViewById(id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGender;
      AppCompatImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivUserRoles;
      AppCompatImageView ivUserRoles = rootView.findViewById(id);
      if (ivUserRoles == null) {
        break missingId;
      }

      id = R.id.llBtnAction;
      LinearLayoutCompat llBtnAction = rootView.findViewById(id);
      if (llBtnAction == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = rootView.findViewById(id);
      if (llGender == null) {
        break missingId;
      }

      // refreshLayout and rvMomentList are looked up separately, even if one contains the other in
      // the layout, because the subtree search finds either one directly from the root.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMomentList;
      RecyclerView rvMomentList = rootView.findViewById(id);
      if (rvMomentList == null) {
        break missingId;
      }

      id = R.id.tvAge;
      AppCompatTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSign;
      AppCompatTextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // This point is reached only after all twelve lookups returned non-null, which is what lets
      // every field be declared @NonNull.
      return new MomentUserBusinessCardBinding((RelativeLayout) rootView, btnAddFriend, btnSendMsg,
          ivAvatar, ivGender, ivUserRoles, llBtnAction, llGender, refreshLayout, rvMomentList,
          tvAge, tvNickname, tvSign);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the thrown message
    // names the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
