/*
 * Gives typed access to the btnChangeAvatar button, ivClose image view and tvViewAvatar text of
 * the user_pop_avatar layout, whose root must be a RoundLinearLayout. The inflate methods create
 * the tree and pass it to bind. bind checks the three ids in a fixed order and either builds the
 * binding or throws, naming the first id that is absent.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.alteria.sq.user.R;

public final class UserPopAvatarBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChangeAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundTextView tvViewAvatar;

  private UserPopAvatarBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatButton btnChangeAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull RoundTextView tvViewAvatar) {
    this.rootView = rootView;
    this.btnChangeAvatar = btnChangeAvatar;
    this.ivClose = ivClose;
    this.tvViewAvatar = tvViewAvatar;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so whoever adds this
    // root later has to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_pop_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnChangeAvatar;
      AppCompatButton btnChangeAvatar = rootView.findViewById(id);
      if (btnChangeAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvViewAvatar;
      RoundTextView tvViewAvatar = rootView.findViewById(id);
      if (tvViewAvatar == null) {
        break missingId;
      }

      // The three checks have already run, so only a complete tree reaches this cast. A root of
      // another type then throws ClassCastException instead.
      return new UserPopAvatarBinding((RoundLinearLayout) rootView, btnChangeAvatar, ivClose,
          tvViewAvatar);
    }
    // Example: with btnChangeAvatar present but ivClose absent, id holds R.id.ivClose and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
