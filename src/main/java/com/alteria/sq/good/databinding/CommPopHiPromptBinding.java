/*
 * Binds a prompt popup laid out inside a CardView: a title, a message, OK and cancel buttons, and
 * a plain View named as a line. bind resolves five IDs in the order cancel, line, OK, message,
 * title. The constructor is reached only when every lookup succeeds. Both inflate overloads end in
 * bind.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class CommPopHiPromptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton commBtnCancel;

  /**
   * Typed as plain View, so any view type placed under this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View commBtnLine;

  @NonNull
  public final AppCompatButton commBtnOk;

  @NonNull
  public final AppCompatTextView commTvMessage;

  @NonNull
  public final AppCompatTextView commTvTitle;

  private CommPopHiPromptBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton commBtnCancel, @NonNull View commBtnLine,
      @NonNull AppCompatButton commBtnOk, @NonNull AppCompatTextView commTvMessage,
      @NonNull AppCompatTextView commTvTitle) {
    this.rootView = rootView;
    this.commBtnCancel = commBtnCancel;
    this.commBtnLine = commBtnLine;
    this.commBtnOk = commBtnOk;
    this.commTvMessage = commTvMessage;
    this.commTvTitle = commTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPopHiPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and the
    // caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPopHiPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_pop_hi_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPopHiPromptBinding bind(@NonNull View rootView) {
    int id;
    // With five lookups the order matters for diagnosis: if both comm_btnOk and comm_tvTitle were
    // missing, id would hold comm_btnOk at the break, so only that name appears in the message.
    missingId: {
      id = R.id.comm_btnCancel;
      AppCompatButton commBtnCancel = rootView.findViewById(id);
      if (commBtnCancel == null) {
        break missingId;
      }

      id = R.id.comm_btnLine;
      View commBtnLine = rootView.findViewById(id);
      if (commBtnLine == null) {
        break missingId;
      }

      id = R.id.comm_btnOk;
      AppCompatButton commBtnOk = rootView.findViewById(id);
      if (commBtnOk == null) {
        break missingId;
      }

      id = R.id.comm_tvMessage;
      AppCompatTextView commTvMessage = rootView.findViewById(id);
      if (commTvMessage == null) {
        break missingId;
      }

      id = R.id.comm_tvTitle;
      AppCompatTextView commTvTitle = rootView.findViewById(id);
      if (commTvTitle == null) {
        break missingId;
      }

      // Arguments match the constructor order: the root first, then the views in the same order
      // they were looked up.
      return new CommPopHiPromptBinding((CardView) rootView, commBtnCancel, commBtnLine, commBtnOk,
          commTvMessage, commTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
