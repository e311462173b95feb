/*
 * Exposes the phone-number layout's four widgets as typed final fields. It has the same field
 * names and types as LoginActivityBindingMobileBinding but inflates a different layout resource,
 * login_phone_number. inflate loads that layout and hands the root to bind. bind finds each widget
 * by id under the root and constructs the holder only when all four are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.alteria.sq.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.login.R;

public final class LoginPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton loginBtnBinding;

  @NonNull
  public final AppCompatEditText loginEtPhoneNumber;

  @NonNull
  public final AppCompatEditText loginEtSmsCode;

  @NonNull
  public final AppCompatTextView loginTvGetSmsCode;

  private LoginPhoneNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton loginBtnBinding, @NonNull AppCompatEditText loginEtPhoneNumber,
      @NonNull AppCompatEditText loginEtSmsCode, @NonNull AppCompatTextView loginTvGetSmsCode) {
    this.rootView = rootView;
    this.loginBtnBinding = loginBtnBinding;
    this.loginEtPhoneNumber = loginEtPhoneNumber;
    this.loginEtSmsCode = loginEtSmsCode;
    this.loginTvGetSmsCode = loginTvGetSmsCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_phone_number, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and returns null when no view has the
      // id; each null ends the labelled block early.
      id = R.id.login_btnBinding;
      AppCompatButton loginBtnBinding = rootView.findViewById(id);
      if (loginBtnBinding == null) {
        break missingId;
      }

      id = R.id.login_etPhoneNumber;
      AppCompatEditText loginEtPhoneNumber = rootView.findViewById(id);
      if (loginEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_etSmsCode;
      AppCompatEditText loginEtSmsCode = rootView.findViewById(id);
      if (loginEtSmsCode == null) {
        break missingId;
      }

      id = R.id.login_tvGetSmsCode;
      AppCompatTextView loginTvGetSmsCode = rootView.findViewById(id);
      if (loginTvGetSmsCode == null) {
        break missingId;
      }

      return new LoginPhoneNumberBinding((LinearLayoutCompat) rootView, loginBtnBinding,
          loginEtPhoneNumber, loginEtSmsCode, loginTvGetSmsCode);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
