/*
 * Binds the user_account_cancel_verify layout: a next button, an edit text for an SMS code, a text
 * view with id tvGetOldSmsCode and a phone number text view. inflate creates the tree from the
 * layout and then calls bind; bind resolves the four ids in declaration order and builds the
 * binding only if all four are found. The first absent id is turned into its resource name and
 * thrown as a NullPointerException, so views found before it are discarded.
 */
package com.alteria.sq.user.databinding;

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

import com.alteria.sq.user.R;

public final class UserAccountCancelVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText etOldSmsCode;

  @NonNull
  public final AppCompatTextView tvGetOldSmsCode;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  private UserAccountCancelVerifyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatEditText etOldSmsCode,
      @NonNull AppCompatTextView tvGetOldSmsCode, @NonNull AppCompatTextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etOldSmsCode = etOldSmsCode;
    this.tvGetOldSmsCode = tvGetOldSmsCode;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountCancelVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountCancelVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's root, which
    // bind then casts to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.user_account_cancel_verify, parent, false);
    // A true flag with a null parent fails here with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountCancelVerifyBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants; id always holds the id of the view being
    // looked up, so after a break it names the missing one.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etOldSmsCode;
      AppCompatEditText etOldSmsCode = rootView.findViewById(id);
      if (etOldSmsCode == null) {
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

      // All four views exist at this point; passing them to the private constructor is the only
      // way a binding is created.
      return new UserAccountCancelVerifyBinding((LinearLayoutCompat) rootView, btnNext, etOldSmsCode,
          tvGetOldSmsCode, tvPhoneNumber);
    }
    // For example, if etOldSmsCode is missing, btnNext was found first, id holds
    // R.id.etOldSmsCode, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
