/*
 * Gives typed access to the three buttons of the moment_pop_user_opt layout, whose root is a
 * RoundLinearLayout. inflate creates the tree and hands it to bind, which finds btnCancel,
 * btnDeleteFriend and btnReport in that order. bind throws a NullPointerException naming the first
 * button it cannot find.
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

public final class MomentPopUserOptBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDeleteFriend;

  @NonNull
  public final AppCompatButton btnReport;

  private MomentPopUserOptBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDeleteFriend,
      @NonNull AppCompatButton btnReport) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteFriend = btnDeleteFriend;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPopUserOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPopUserOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; a true attachToParent needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.moment_pop_user_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPopUserOptBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id always holds the ID being searched, so it names the failing button after a break. With
    // btnCancel present but btnDeleteFriend absent, the message names btnDeleteFriend and
    // btnReport is never searched.
    missingId: {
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

      id = R.id.btnReport;
      AppCompatButton btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RoundLinearLayout.
      return new MomentPopUserOptBinding((RoundLinearLayout) rootView, btnCancel, btnDeleteFriend,
          btnReport);
    }
    // Only a break gets here; the ID is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
