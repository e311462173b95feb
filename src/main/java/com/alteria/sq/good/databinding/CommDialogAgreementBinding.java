/*
 * Binds an agreement dialog layout rooted at a RoundLinearLayout, exposing an agree-and-continue
 * button, the agreement text view and a decline button. inflate builds the view tree and hands it
 * to bind, which resolves the three children in a fixed order. The binding is built only when all
 * three are present. The fields are final, so a binding stays tied to the one inflated tree it was
 * made from.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.alteria.sq.good.R;

public final class CommDialogAgreementBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundTextView commBtnAgreeAndNext;

  @NonNull
  public final AppCompatTextView commTvAgreementText;

  @NonNull
  public final RoundTextView commTvNotAgree;

  private CommDialogAgreementBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundTextView commBtnAgreeAndNext, @NonNull AppCompatTextView commTvAgreementText,
      @NonNull RoundTextView commTvNotAgree) {
    this.rootView = rootView;
    this.commBtnAgreeAndNext = commBtnAgreeAndNext;
    this.commTvAgreementText = commTvAgreementText;
    this.commTvNotAgree = commTvNotAgree;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path. For example, if
    // comm_tvAgreementText is absent, the break leaves id set to it, so the message names that
    // view rather than the first one.
    missingId: {
      id = R.id.comm_btnAgreeAndNext;
      RoundTextView commBtnAgreeAndNext = rootView.findViewById(id);
      if (commBtnAgreeAndNext == null) {
        break missingId;
      }

      id = R.id.comm_tvAgreementText;
      AppCompatTextView commTvAgreementText = rootView.findViewById(id);
      if (commTvAgreementText == null) {
        break missingId;
      }

      id = R.id.comm_tvNotAgree;
      RoundTextView commTvNotAgree = rootView.findViewById(id);
      if (commTvNotAgree == null) {
        break missingId;
      }

      return new CommDialogAgreementBinding((RoundLinearLayout) rootView, commBtnAgreeAndNext,
          commTvAgreementText, commTvNotAgree);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
