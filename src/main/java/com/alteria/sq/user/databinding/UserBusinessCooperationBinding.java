/*
 * Turns the user_business_cooperation layout into a binding with three input fields under a
 * LinearLayoutCompat root. Either inflate overload feeds the new tree to bind, which resolves each
 * field by ID and throws if any is absent.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.user.R;

/**
 * 商务合作
 */
public final class UserBusinessCooperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ClearEditText etFullName;

  /**
   * The one plain AppCompatEditText here; the other two inputs are ClearEditText, and each ID must
   * hold the matching class or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etHzContent;

  @NonNull
  public final ClearEditText etPhoneNumber;

  private UserBusinessCooperationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ClearEditText etFullName, @NonNull AppCompatEditText etHzContent,
      @NonNull ClearEditText etPhoneNumber) {
    this.rootView = rootView;
    this.etFullName = etFullName;
    this.etHzContent = etHzContent;
    this.etPhoneNumber = etPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBusinessCooperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBusinessCooperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the root get parent-generated layout params
    // without being added yet.
    View root = inflater.inflate(R.layout.user_business_cooperation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBusinessCooperationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run etFullName, etHzContent, etPhoneNumber; if the layout lacks etHzContent, the
    // block stops there with id set to R.id.etHzContent, even if etPhoneNumber is missing too.
    missingId: {
      id = R.id.etFullName;
      ClearEditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etHzContent;
      AppCompatEditText etHzContent = rootView.findViewById(id);
      if (etHzContent == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      ClearEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      return new UserBusinessCooperationBinding((LinearLayoutCompat) rootView, etFullName,
          etHzContent, etPhoneNumber);
    }
    // Reached only through a break, so id always holds the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
