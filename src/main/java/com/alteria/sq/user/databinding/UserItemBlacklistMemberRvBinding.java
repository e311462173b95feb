/*
 * Binds one row layout with a RelativeLayout root holding a RoundTextView, a RoundedImageView and
 * a text view. Callers either inflate it through an inflate overload or hand an inflated row to
 * bind. bind checks the three ids in order and then either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.alteria.sq.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserItemBlacklistMemberRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView tvRemove;

  @NonNull
  public final RoundedImageView userIvAvatar;

  @NonNull
  public final AppCompatTextView userTvNickname;

  private UserItemBlacklistMemberRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView tvRemove, @NonNull RoundedImageView userIvAvatar,
      @NonNull AppCompatTextView userTvNickname) {
    this.rootView = rootView;
    this.tvRemove = tvRemove;
    this.userIvAvatar = userIvAvatar;
    this.userTvNickname = userTvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBlacklistMemberRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout size attributes have no container to become params
    // for. Code adding the row to a parent later may need to set params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBlacklistMemberRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attach false turns the row's layout attributes into params for
    // that parent without adding it. Container classes that add their children themselves need the
    // row left unattached in this way.
    View root = inflater.inflate(R.layout.user_item_blacklist_member_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBlacklistMemberRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id here must match an id in the layout exactly. If a view is renamed or removed
      // there, this lookup returns null and bind takes the exception path.
      id = R.id.tvRemove;
      RoundTextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.user_ivAvatar;
      RoundedImageView userIvAvatar = rootView.findViewById(id);
      if (userIvAvatar == null) {
        break missingId;
      }

      id = R.id.user_tvNickname;
      AppCompatTextView userTvNickname = rootView.findViewById(id);
      if (userTvNickname == null) {
        break missingId;
      }

      // Runs only when all three views were found. It throws ClassCastException if the given root
      // is not a RelativeLayout.
      return new UserItemBlacklistMemberRvBinding((RelativeLayout) rootView, tvRemove, userIvAvatar,
          userTvNickname);
    }
    // Turns the integer id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
