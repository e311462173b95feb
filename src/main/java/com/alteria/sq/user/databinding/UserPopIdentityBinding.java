/*
 * Holds the user_btnOk button and the user_tvHouseOwner and user_tvHouseTenant text views of the
 * user_pop_identity layout. Its root is a MaterialCardView rather than the RoundLinearLayout used
 * by the avatar, gender and apply popups. Callers inflate through either inflate method or call
 * bind on an existing tree. bind checks the three ids in order and builds the binding only when
 * all of them resolve.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;
import com.google.android.material.card.MaterialCardView;

public final class UserPopIdentityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton userBtnOk;

  @NonNull
  public final AppCompatTextView userTvHouseOwner;

  @NonNull
  public final AppCompatTextView userTvHouseTenant;

  private UserPopIdentityBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton userBtnOk, @NonNull AppCompatTextView userTvHouseOwner,
      @NonNull AppCompatTextView userTvHouseTenant) {
    this.rootView = rootView;
    this.userBtnOk = userBtnOk;
    this.userTvHouseOwner = userTvHouseOwner;
    this.userTvHouseTenant = userTvHouseTenant;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added afterwards
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.user_pop_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopIdentityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // UserPopApplyQzCommunityBinding looks up the same first two ids. Each lookup searches only
      // this root's own subtree, so the two layouts do not interfere.
      id = R.id.user_btnOk;
      AppCompatButton userBtnOk = rootView.findViewById(id);
      if (userBtnOk == null) {
        break missingId;
      }

      id = R.id.user_tvHouseOwner;
      AppCompatTextView userTvHouseOwner = rootView.findViewById(id);
      if (userTvHouseOwner == null) {
        break missingId;
      }

      id = R.id.user_tvHouseTenant;
      AppCompatTextView userTvHouseTenant = rootView.findViewById(id);
      if (userTvHouseTenant == null) {
        break missingId;
      }

      // Casting to MaterialCardView here means a tree with another root type fails with
      // ClassCastException, but only after the three lookups pass.
      return new UserPopIdentityBinding((MaterialCardView) rootView, userBtnOk, userTvHouseOwner,
          userTvHouseTenant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
