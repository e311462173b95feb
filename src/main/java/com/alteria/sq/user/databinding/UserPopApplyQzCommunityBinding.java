/*
 * Wraps the user_pop_apply_qz_community layout, with typed fields for its user_btnOk button and
 * user_tvHouseOwner text view under a RoundLinearLayout root. Both inflate methods build the view
 * tree and hand it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves each required child by id before it calls the private constructor, so an instance never
 * holds a null field.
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

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.user.R;

public final class UserPopApplyQzCommunityBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatButton userBtnOk;

  @NonNull
  public final AppCompatTextView userTvHouseOwner;

  private UserPopApplyQzCommunityBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatButton userBtnOk, @NonNull AppCompatTextView userTvHouseOwner) {
    this.rootView = rootView;
    this.userBtnOk = userBtnOk;
    this.userTvHouseOwner = userTvHouseOwner;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopApplyQzCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopApplyQzCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, so a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.user_pop_apply_qz_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopApplyQzCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast runs after both lookups, so a root that is not a RoundLinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new UserPopApplyQzCommunityBinding((RoundLinearLayout) rootView, userBtnOk,
          userTvHouseOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
