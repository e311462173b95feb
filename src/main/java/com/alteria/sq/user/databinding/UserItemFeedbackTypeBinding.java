/*
 * Binds a small layout with a RelativeLayout root, an AppCompatImageView and an AppCompatTextView.
 * The inflate overloads load the layout and pass it to bind. bind may also be called directly on a
 * tree that is already inflated. bind checks both ids in order and builds the binding only when
 * both are present.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

public final class UserItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView userIvSelect;

  @NonNull
  public final AppCompatTextView userTvName;

  private UserItemFeedbackTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView userIvSelect, @NonNull AppCompatTextView userTvName) {
    this.rootView = rootView;
    this.userIvSelect = userIvSelect;
    this.userTvName = userTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout size attributes get no
    // container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. If attachToParent is true, it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.user_item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemFeedbackTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // user_ivSelect is checked first. If both views were missing, it is the one the exception
      // names.
      id = R.id.user_ivSelect;
      AppCompatImageView userIvSelect = rootView.findViewById(id);
      if (userIvSelect == null) {
        break missingId;
      }

      id = R.id.user_tvName;
      AppCompatTextView userTvName = rootView.findViewById(id);
      if (userTvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout. It runs only
      // after both lookups succeed.
      return new UserItemFeedbackTypeBinding((RelativeLayout) rootView, userIvSelect, userTvName);
    }
    // Reports the first missing view by its full resource name, not by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
