/*
 * Binds a row layout whose RelativeLayout root holds another RelativeLayout, an AppCompatButton, a
 * RoundedImageView and two text views. The inflate overloads load the layout and hand it to bind.
 * bind finds each child by id within this row's tree only, then passes them all to the private
 * constructor. Each instance therefore refers to the views of exactly one inflated row.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserItemStRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout nested inside the root, held separately from rootView. getRoot returns the
   * outer layout, not this one.
   */
  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final AppCompatButton userBtnChat;

  @NonNull
  public final RoundedImageView userIvAvatar;

  @NonNull
  public final AppCompatTextView userTvIdentity;

  @NonNull
  public final AppCompatTextView userTvNickname;

  /**
   * Called only by bind after all five lookups returned non-null, so the arguments are stored as
   * given.
   */
  private UserItemStRvBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlAvatar,
      @NonNull AppCompatButton userBtnChat, @NonNull RoundedImageView userIvAvatar,
      @NonNull AppCompatTextView userTvIdentity, @NonNull AppCompatTextView userTvNickname) {
    this.rootView = rootView;
    this.rlAvatar = rlAvatar;
    this.userBtnChat = userBtnChat;
    this.userIvAvatar = userIvAvatar;
    this.userTvIdentity = userTvIdentity;
    this.userTvNickname = userTvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemStRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout size attributes are not turned into params. Code
    // that adds the row later must accept that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemStRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the parent for layout params only. Attaching happens below and, when attachToParent
    // is true, needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_st_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemStRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.user_btnChat;
      AppCompatButton userBtnChat = rootView.findViewById(id);
      if (userBtnChat == null) {
        break missingId;
      }

      // The lookup is scoped to this row's tree. An id such as user_ivAvatar that other layouts
      // also use still resolves to this row's own view.
      id = R.id.user_ivAvatar;
      RoundedImageView userIvAvatar = rootView.findViewById(id);
      if (userIvAvatar == null) {
        break missingId;
      }

      id = R.id.user_tvIdentity;
      AppCompatTextView userTvIdentity = rootView.findViewById(id);
      if (userTvIdentity == null) {
        break missingId;
      }

      id = R.id.user_tvNickname;
      AppCompatTextView userTvNickname = rootView.findViewById(id);
      if (userTvNickname == null) {
        break missingId;
      }

      // Runs after all five lookups succeed. It throws ClassCastException if the root is not a
      // RelativeLayout.
      return new UserItemStRvBinding((RelativeLayout) rootView, rlAvatar, userBtnChat, userIvAvatar,
          userTvIdentity, userTvNickname);
    }
    // Names the first view that could not be found by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
