/*
 * Gives typed access to the nine buttons of the moment_pop_qz_opt_user layout, whose root is a
 * RoundLinearLayout. inflate builds the tree and passes it to bind, which searches for each button
 * in a fixed order. bind stops at the first button it cannot find and throws a
 * NullPointerException naming it. When all nine exist, bind returns an immutable instance with the
 * root and every button.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.moment.R;

public final class MomentPopQzOptUserBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot with its concrete RoundLinearLayout type.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCanAddFriend;

  @NonNull
  public final AppCompatButton btnCanComment;

  @NonNull
  public final AppCompatButton btnCanPosting;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDeleteFriend;

  @NonNull
  public final AppCompatButton btnProhibitAddFriend;

  @NonNull
  public final AppCompatButton btnProhibitComment;

  @NonNull
  public final AppCompatButton btnProhibitPosting;

  @NonNull
  public final AppCompatButton btnReport;

  private MomentPopQzOptUserBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatButton btnCanAddFriend, @NonNull AppCompatButton btnCanComment,
      @NonNull AppCompatButton btnCanPosting, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnDeleteFriend, @NonNull AppCompatButton btnProhibitAddFriend,
      @NonNull AppCompatButton btnProhibitComment, @NonNull AppCompatButton btnProhibitPosting,
      @NonNull AppCompatButton btnReport) {
    this.rootView = rootView;
    this.btnCanAddFriend = btnCanAddFriend;
    this.btnCanComment = btnCanComment;
    this.btnCanPosting = btnCanPosting;
    this.btnCancel = btnCancel;
    this.btnDeleteFriend = btnDeleteFriend;
    this.btnProhibitAddFriend = btnProhibitAddFriend;
    this.btnProhibitComment = btnProhibitComment;
    this.btnProhibitPosting = btnProhibitPosting;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPopQzOptUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; the caller adds getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPopQzOptUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.moment_pop_qz_opt_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPopQzOptUserBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. Only the first
    // gap is reported: if both btnCancel and btnReport are missing, the search reaches btnCancel
    // first and the message names btnCancel alone.
    missingId: {
      id = R.id.btnCanAddFriend;
      AppCompatButton btnCanAddFriend = rootView.findViewById(id);
      if (btnCanAddFriend == null) {
        break missingId;
      }

      id = R.id.btnCanComment;
      AppCompatButton btnCanComment = rootView.findViewById(id);
      if (btnCanComment == null) {
        break missingId;
      }

      id = R.id.btnCanPosting;
      AppCompatButton btnCanPosting = rootView.findViewById(id);
      if (btnCanPosting == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeleteFriend;
      AppCompatButton btnDeleteFriend = rootView.findViewById(id);
      if (btnDeleteFriend == null) {
        break missingId;
      }

      id = R.id.btnProhibitAddFriend;
      AppCompatButton btnProhibitAddFriend = rootView.findViewById(id);
      if (btnProhibitAddFriend == null) {
        break missingId;
      }

      id = R.id.btnProhibitComment;
      AppCompatButton btnProhibitComment = rootView.findViewById(id);
      if (btnProhibitComment == null) {
        break missingId;
      }

      id = R.id.btnProhibitPosting;
      AppCompatButton btnProhibitPosting = rootView.findViewById(id);
      if (btnProhibitPosting == null) {
        break missingId;
      }

      id = R.id.btnReport;
      AppCompatButton btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      // The root view must be a RoundLinearLayout, or this cast throws ClassCastException after
      // all nine lookups succeeded.
      return new MomentPopQzOptUserBinding((RoundLinearLayout) rootView, btnCanAddFriend,
          btnCanComment, btnCanPosting, btnCancel, btnDeleteFriend, btnProhibitAddFriend,
          btnProhibitComment, btnProhibitPosting, btnReport);
    }
    // Reached only through a break; the resource name makes the int ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
