/*
 * Binds the user_withdraw layout: the btnWithdrawal button, a ClearEditText amount field, the
 * llZfb LinearLayoutCompat and the tvAll, tvRmbUnity, tvWithdrawAgreement and tvZfbInfo text
 * views, all under a LinearLayoutCompat root. The inflate methods build the tree and pass it to
 * bind, which resolves seven ids in a fixed order. The views reach the private constructor only
 * when every lookup succeeds. Otherwise bind throws, naming the first missing id.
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

import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.user.R;

public final class UserWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnWithdrawal;

  @NonNull
  public final ClearEditText etAmount;

  @NonNull
  public final LinearLayoutCompat llZfb;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvRmbUnity;

  @NonNull
  public final AppCompatTextView tvWithdrawAgreement;

  @NonNull
  public final AppCompatTextView tvZfbInfo;

  private UserWithdrawBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnWithdrawal, @NonNull ClearEditText etAmount,
      @NonNull LinearLayoutCompat llZfb, @NonNull AppCompatTextView tvAll,
      @NonNull AppCompatTextView tvRmbUnity, @NonNull AppCompatTextView tvWithdrawAgreement,
      @NonNull AppCompatTextView tvZfbInfo) {
    this.rootView = rootView;
    this.btnWithdrawal = btnWithdrawal;
    this.etAmount = etAmount;
    this.llZfb = llZfb;
    this.tvAll = tvAll;
    this.tvRmbUnity = tvRmbUnity;
    this.tvWithdrawAgreement = tvWithdrawAgreement;
    this.tvZfbInfo = tvZfbInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root instead of the parent. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.user_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnWithdrawal;
      AppCompatButton btnWithdrawal = rootView.findViewById(id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.etAmount;
      // findViewById is generic, so its result is cast to ClearEditText on assignment. A view of
      // another class under this id throws ClassCastException and never reaches the null check.
      ClearEditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.llZfb;
      LinearLayoutCompat llZfb = rootView.findViewById(id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.tvAll;
      AppCompatTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvRmbUnity;
      AppCompatTextView tvRmbUnity = rootView.findViewById(id);
      if (tvRmbUnity == null) {
        break missingId;
      }

      id = R.id.tvWithdrawAgreement;
      AppCompatTextView tvWithdrawAgreement = rootView.findViewById(id);
      if (tvWithdrawAgreement == null) {
        break missingId;
      }

      id = R.id.tvZfbInfo;
      AppCompatTextView tvZfbInfo = rootView.findViewById(id);
      if (tvZfbInfo == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat happens last, so a wrongly typed root shows up as
      // ClassCastException only when all seven views exist.
      return new UserWithdrawBinding((LinearLayoutCompat) rootView, btnWithdrawal, etAmount, llZfb,
          tvAll, tvRmbUnity, tvWithdrawAgreement, tvZfbInfo);
    }
    // Example: with tvAll missing, btnWithdrawal, etAmount and llZfb pass, and the fourth check
    // breaks with id set to R.id.tvAll. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
