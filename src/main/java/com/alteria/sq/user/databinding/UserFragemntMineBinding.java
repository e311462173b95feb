/*
 * Binds the views of a layout whose root is a NestedScrollView to thirteen public final fields of
 * several widget types, including CardView, RoundedImageView, LinearLayout and two RecyclerViews.
 * The inflate overloads load the layout and pass it to bind. Code that already has the inflated
 * tree may call bind directly. bind finds each child by id in a fixed order, stops at the first
 * one absent, and only after all are found builds the instance through the private constructor.
 * Every field refers into the tree returned by getRoot, so one binding serves exactly one inflated
 * layout.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserFragemntMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so a widget of any class at this id passes bind. Code that needs methods
   * of a subclass must cast it.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final CardView userCvQzFunction;

  @NonNull
  public final RoundedImageView userIvAvatar;

  @NonNull
  public final AppCompatImageView userIvGender;

  @NonNull
  public final AppCompatImageView userIvRoles;

  @NonNull
  public final AppCompatImageView userIvSetting;

  @NonNull
  public final LinearLayout userLlGenderFrame;

  @NonNull
  public final RecyclerView userRvCommunity;

  @NonNull
  public final RecyclerView userRvUser;

  @NonNull
  public final AppCompatTextView userTvAge;

  @NonNull
  public final AppCompatTextView userTvNickname;

  @NonNull
  public final AppCompatTextView userTvTopFunctionName;

  @NonNull
  public final AppCompatTextView userTvUserFunctionName;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so the values are
   * stored without further checks.
   */
  private UserFragemntMineBinding(@NonNull NestedScrollView rootView, @NonNull View statusBarView,
      @NonNull CardView userCvQzFunction, @NonNull RoundedImageView userIvAvatar,
      @NonNull AppCompatImageView userIvGender, @NonNull AppCompatImageView userIvRoles,
      @NonNull AppCompatImageView userIvSetting, @NonNull LinearLayout userLlGenderFrame,
      @NonNull RecyclerView userRvCommunity, @NonNull RecyclerView userRvUser,
      @NonNull AppCompatTextView userTvAge, @NonNull AppCompatTextView userTvNickname,
      @NonNull AppCompatTextView userTvTopFunctionName,
      @NonNull AppCompatTextView userTvUserFunctionName) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.userCvQzFunction = userCvQzFunction;
    this.userIvAvatar = userIvAvatar;
    this.userIvGender = userIvGender;
    this.userIvRoles = userIvRoles;
    this.userIvSetting = userIvSetting;
    this.userLlGenderFrame = userLlGenderFrame;
    this.userRvCommunity = userRvCommunity;
    this.userRvUser = userRvUser;
    this.userTvAge = userTvAge;
    this.userTvNickname = userTvNickname;
    this.userTvTopFunctionName = userTvTopFunctionName;
    this.userTvUserFunctionName = userTvUserFunctionName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragemntMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root therefore carries no layout
    // params from a container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragemntMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the layout's size attributes become params for
    // that parent. Adding the view is left to the explicit step below.
    View root = inflater.inflate(R.layout.user_fragemnt_mine, parent, false);
    // Here attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragemntMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in field order, and the first miss breaks out at once. For example, if
      // both statusBarView and user_ivAvatar were absent, only statusBarView would be named in the
      // exception.
      id = R.id.statusBarView;
      // findViewById searches the root and all its descendants. These children may therefore sit
      // at any depth of the layout, and views outside this tree are never returned.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.user_cvQzFunction;
      CardView userCvQzFunction = rootView.findViewById(id);
      if (userCvQzFunction == null) {
        break missingId;
      }

      id = R.id.user_ivAvatar;
      RoundedImageView userIvAvatar = rootView.findViewById(id);
      if (userIvAvatar == null) {
        break missingId;
      }

      id = R.id.user_ivGender;
      AppCompatImageView userIvGender = rootView.findViewById(id);
      if (userIvGender == null) {
        break missingId;
      }

      id = R.id.user_ivRoles;
      AppCompatImageView userIvRoles = rootView.findViewById(id);
      if (userIvRoles == null) {
        break missingId;
      }

      id = R.id.user_ivSetting;
      AppCompatImageView userIvSetting = rootView.findViewById(id);
      if (userIvSetting == null) {
        break missingId;
      }

      id = R.id.user_llGenderFrame;
      LinearLayout userLlGenderFrame = rootView.findViewById(id);
      if (userLlGenderFrame == null) {
        break missingId;
      }

      id = R.id.user_rvCommunity;
      RecyclerView userRvCommunity = rootView.findViewById(id);
      if (userRvCommunity == null) {
        break missingId;
      }

      id = R.id.user_rvUser;
      RecyclerView userRvUser = rootView.findViewById(id);
      if (userRvUser == null) {
        break missingId;
      }

      id = R.id.user_tvAge;
      AppCompatTextView userTvAge = rootView.findViewById(id);
      if (userTvAge == null) {
        break missingId;
      }

      id = R.id.user_tvNickname;
      AppCompatTextView userTvNickname = rootView.findViewById(id);
      if (userTvNickname == null) {
        break missingId;
      }

      id = R.id.user_tvTopFunctionName;
      AppCompatTextView userTvTopFunctionName = rootView.findViewById(id);
      if (userTvTopFunctionName == null) {
        break missingId;
      }

      id = R.id.user_tvUserFunctionName;
      AppCompatTextView userTvUserFunctionName = rootView.findViewById(id);
      if (userTvUserFunctionName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the root passed in is not a NestedScrollView.
      return new UserFragemntMineBinding((NestedScrollView) rootView, statusBarView,
          userCvQzFunction, userIvAvatar, userIvGender, userIvRoles, userIvSetting,
          userLlGenderFrame, userRvCommunity, userRvUser, userTvAge, userTvNickname,
          userTvTopFunctionName, userTvUserFunctionName);
    }
    // The resource name is looked up only on this failure path, so the normal bind never pays for
    // it. The message carries the package:id/entry name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
