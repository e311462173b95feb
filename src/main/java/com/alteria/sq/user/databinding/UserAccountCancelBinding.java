/*
 * Binds the user_account_cancel layout, which must contain a button with id btnNext and a text
 * view with id tvTextC. inflate creates the views and delegates to bind, which finds both
 * children, checks them for null in that order and keeps them in final fields next to the root. A
 * missing view ends in a NullPointerException that carries its resource name.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

public final class UserAccountCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView tvTextC;

  private UserAccountCancelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatTextView tvTextC) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvTextC = tvTextC;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attachment happens afterwards and
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.user_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountCancelBinding bind(@NonNull View rootView) {
    int id;
    // If btnNext is absent, tvTextC is never searched, and the error names btnNext alone.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tvTextC;
      AppCompatTextView tvTextC = rootView.findViewById(id);
      if (tvTextC == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root is cast, so a
      // non-LinearLayoutCompat root fails with ClassCastException.
      return new UserAccountCancelBinding((LinearLayoutCompat) rootView, btnNext, tvTextC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
