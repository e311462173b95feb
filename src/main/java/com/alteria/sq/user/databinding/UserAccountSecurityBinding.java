/*
 * Binds the user_account_security layout, whose root must be a LinearLayoutCompat holding two
 * AppCompatTextView children, btnChangeMobile and tvCancelAccount. inflate creates the tree and
 * passes it to bind, which looks up both ids in turn and stores the results in final fields. Any
 * missing id stops bind with a NullPointerException that names it.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

public final class UserAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Despite the btn prefix, this view is an AppCompatTextView; the layout element with this id
   * must be that type or a subclass.
   */
  @NonNull
  public final AppCompatTextView btnChangeMobile;

  @NonNull
  public final AppCompatTextView tvCancelAccount;

  private UserAccountSecurityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnChangeMobile, @NonNull AppCompatTextView tvCancelAccount) {
    this.rootView = rootView;
    this.btnChangeMobile = btnChangeMobile;
    this.tvCancelAccount = tvCancelAccount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the view is not added to it at this step.
    View root = inflater.inflate(R.layout.user_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null ends the block with id set to that view's id.
    missingId: {
      id = R.id.btnChangeMobile;
      AppCompatTextView btnChangeMobile = rootView.findViewById(id);
      if (btnChangeMobile == null) {
        break missingId;
      }

      id = R.id.tvCancelAccount;
      AppCompatTextView tvCancelAccount = rootView.findViewById(id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root element is not a
      // LinearLayoutCompat.
      return new UserAccountSecurityBinding((LinearLayoutCompat) rootView, btnChangeMobile,
          tvCancelAccount);
    }
    // getResourceName throws Resources.NotFoundException if the id does not belong to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
