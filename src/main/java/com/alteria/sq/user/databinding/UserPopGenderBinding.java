/*
 * Binds the user_pop_gender layout, exposing two image views and two RelativeLayouts under a
 * RoundLinearLayout root. inflate creates the tree and delegates to bind. bind looks up ivMan,
 * ivWoman, rlMan and rlWoman in that order and builds the instance only when all four are found. A
 * missing one stops it with an exception naming that id, and no partial binding is returned.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.user.R;

public final class UserPopGenderBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMan;

  @NonNull
  public final AppCompatImageView ivWoman;

  @NonNull
  public final RelativeLayout rlMan;

  @NonNull
  public final RelativeLayout rlWoman;

  private UserPopGenderBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatImageView ivMan, @NonNull AppCompatImageView ivWoman,
      @NonNull RelativeLayout rlMan, @NonNull RelativeLayout rlWoman) {
    this.rootView = rootView;
    this.ivMan = ivMan;
    this.ivWoman = ivWoman;
    this.rlMan = rlMan;
    this.rlWoman = rlWoman;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching. The returned root is detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_pop_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, with both ivMan and rlWoman absent, only ivMan is named.
      id = R.id.ivMan;
      AppCompatImageView ivMan = rootView.findViewById(id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.ivWoman;
      AppCompatImageView ivWoman = rootView.findViewById(id);
      if (ivWoman == null) {
        break missingId;
      }

      id = R.id.rlMan;
      RelativeLayout rlMan = rootView.findViewById(id);
      if (rlMan == null) {
        break missingId;
      }

      id = R.id.rlWoman;
      RelativeLayout rlWoman = rootView.findViewById(id);
      if (rlWoman == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, and any other root type fails with
      // ClassCastException.
      return new UserPopGenderBinding((RoundLinearLayout) rootView, ivMan, ivWoman, rlMan, rlWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
