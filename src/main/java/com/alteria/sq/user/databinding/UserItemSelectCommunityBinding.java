/*
 * Binds a layout with a RelativeLayout root and two AppCompatTextViews. Both inflate overloads
 * load the layout and pass the result to bind, which finds each text view by id in order. bind
 * either returns an instance holding the root and both views or throws for the first view it
 * cannot find.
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

import com.alteria.sq.user.R;

public final class UserItemSelectCommunityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView userTvDesc;

  @NonNull
  public final AppCompatTextView userTvName;

  private UserItemSelectCommunityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView userTvDesc, @NonNull AppCompatTextView userTvName) {
    this.rootView = rootView;
    this.userTvDesc = userTvDesc;
    this.userTvName = userTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemSelectCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemSelectCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the layout attributes apply.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.user_item_select_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemSelectCommunityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Both ids must match those in the layout. If user_tvDesc is absent, the lookup of
      // user_tvName never runs.
      id = R.id.user_tvDesc;
      AppCompatTextView userTvDesc = rootView.findViewById(id);
      if (userTvDesc == null) {
        break missingId;
      }

      id = R.id.user_tvName;
      AppCompatTextView userTvName = rootView.findViewById(id);
      if (userTvName == null) {
        break missingId;
      }

      // Reached only with both views found. It throws ClassCastException if the root is not a
      // RelativeLayout.
      return new UserItemSelectCommunityBinding((RelativeLayout) rootView, userTvDesc, userTvName);
    }
    // Gives the error its package:id/entry name, so the missing view can be found in the layout by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
