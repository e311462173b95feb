/*
 * Binds the user_change_mobile layout: a LinearLayoutCompat root, three AppCompatEditText inputs
 * and three AppCompatTextView labels, looked up by ID in bind and stored in final public fields.
 * The inflate overloads only create the tree and optionally attach it before delegating to bind,
 * and callers then read the fields directly.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

/**
 * 修改手机号
 */
public final class UserChangeMobileBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type is narrowed to
   * LinearLayoutCompat from the View declared by ViewBinding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etNewSmsCode;

  @NonNull
  public final AppCompatEditText etOldSmsCode;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final AppCompatTextView tvGetNewSmsCode;

  @NonNull
  public final AppCompatTextView tvGetOldSmsCode;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  private UserChangeMobileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etNewSmsCode, @NonNull AppCompatEditText etOldSmsCode,
      @NonNull AppCompatEditText etPhoneNumber, @NonNull AppCompatTextView tvGetNewSmsCode,
      @NonNull AppCompatTextView tvGetOldSmsCode, @NonNull AppCompatTextView tvPhoneNumber) {
    this.rootView = rootView;
    this.etNewSmsCode = etNewSmsCode;
    this.etOldSmsCode = etOldSmsCode;
    this.etPhoneNumber = etPhoneNumber;
    this.tvGetNewSmsCode = tvGetNewSmsCode;
    this.tvGetOldSmsCode = tvGetOldSmsCode;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; attachToParent false keeps the later addView from running on
    // that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so LayoutInflater returns the layout root rather
    // than the parent, which is what bind needs as its rootView.
    View root = inflater.inflate(R.layout.user_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserChangeMobileBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order; with etPhoneNumber and tvPhoneNumber both missing,
    // etPhoneNumber is checked third and is the one reported.
    missingId: {
      id = R.id.etNewSmsCode;
      AppCompatEditText etNewSmsCode = rootView.findViewById(id);
      if (etNewSmsCode == null) {
        break missingId;
      }

      id = R.id.etOldSmsCode;
      AppCompatEditText etOldSmsCode = rootView.findViewById(id);
      if (etOldSmsCode == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      AppCompatEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvGetNewSmsCode;
      AppCompatTextView tvGetNewSmsCode = rootView.findViewById(id);
      if (tvGetNewSmsCode == null) {
        break missingId;
      }

      id = R.id.tvGetOldSmsCode;
      AppCompatTextView tvGetOldSmsCode = rootView.findViewById(id);
      if (tvGetOldSmsCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      AppCompatTextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // All six views are known non-null here, matching the @NonNull parameters of the
      // constructor.
      return new UserChangeMobileBinding((LinearLayoutCompat) rootView, etNewSmsCode, etOldSmsCode,
          etPhoneNumber, tvGetNewSmsCode, tvGetOldSmsCode, tvPhoneNumber);
    }
    // The message is the fixed prefix joined by concat with the resource name, for example a name
    // ending in id/etNewSmsCode if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
