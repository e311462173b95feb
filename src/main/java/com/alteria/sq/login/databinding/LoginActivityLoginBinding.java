/*
 * Binds the login screen layout to typed final fields: an image view, two linear layouts (one a
 * RoundLinearLayout), a text view and a plain View. inflate loads the layout resource and
 * delegates to bind. bind resolves all five ids beneath the root before calling the private
 * constructor, so a returned instance never holds a null field. Lookup order decides the error:
 * the first id not found is named in the thrown NullPointerException.
 */
package com.alteria.sq.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.login.R;

public final class LoginActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivAgree;

  @NonNull
  public final LinearLayoutCompat loginBtnPhoneNumberLogin;

  @NonNull
  public final RoundLinearLayout loginLlWxLogin;

  @NonNull
  public final AppCompatTextView loginTvAgreement;

  /**
   * Typed only as View, so bind accepts a widget of any class under this id.
   */
  @NonNull
  public final View statusBarView;

  private LoginActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivAgree, @NonNull LinearLayoutCompat loginBtnPhoneNumberLogin,
      @NonNull RoundLinearLayout loginLlWxLogin, @NonNull AppCompatTextView loginTvAgreement,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.loginBtnPhoneNumberLogin = loginBtnPhoneNumberLogin;
    this.loginLlWxLogin = loginLlWxLogin;
    this.loginTvAgreement = loginTvAgreement;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the view is attached separately below, so the value
    // handed to bind is the layout root, not parent.
    View root = inflater.inflate(R.layout.login_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if both ivAgree and statusBarView are absent, the error names ivAgree.
      id = R.id.ivAgree;
      AppCompatImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.login_btnPhoneNumberLogin;
      LinearLayoutCompat loginBtnPhoneNumberLogin = rootView.findViewById(id);
      if (loginBtnPhoneNumberLogin == null) {
        break missingId;
      }

      id = R.id.login_llWxLogin;
      RoundLinearLayout loginLlWxLogin = rootView.findViewById(id);
      if (loginLlWxLogin == null) {
        break missingId;
      }

      id = R.id.login_tvAgreement;
      AppCompatTextView loginTvAgreement = rootView.findViewById(id);
      if (loginTvAgreement == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat for this cast to succeed.
      return new LoginActivityLoginBinding((LinearLayoutCompat) rootView, ivAgree,
          loginBtnPhoneNumberLogin, loginLlWxLogin, loginTvAgreement, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
