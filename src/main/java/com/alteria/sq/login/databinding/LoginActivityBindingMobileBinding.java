/*
 * Binds the mobile-binding login layout to typed fields: inflate loads the layout resource and
 * passes its root to bind, which looks up one button, two edit texts and one text view by id. It
 * then hands them, with the root, to the private constructor. Once bind returns, every public
 * field is final and non-null, so callers read the widgets directly without further lookups. A
 * layout lacking any of the four ids fails at once with a NullPointerException naming the first
 * one not found.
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

public final class LoginActivityBindingMobileBinding implements ViewBinding {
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

  private LoginActivityBindingMobileBinding(@NonNull LinearLayoutCompat rootView,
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
  public static LoginActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while
    // LayoutInflater returns the layout root itself rather than parent; attaching is then done by
    // addView only when asked.
    View root = inflater.inflate(R.layout.login_activity_binding_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBindingMobileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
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

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new LoginActivityBindingMobileBinding((LinearLayoutCompat) rootView, loginBtnBinding,
          loginEtPhoneNumber, loginEtSmsCode, loginTvGetSmsCode);
    }
    // Only reached through a break, so id still holds the view that was not found; e.g. if
    // login_etSmsCode is absent, the two earlier lookups succeed and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
