/*
 * Binds a tips popup inside a CardView with a title, a message and two text views used as OK and
 * cancel controls. bind looks them up as cancel, OK, message, title, and builds the binding only
 * after all four are found. Unlike CommPopHiPromptBinding, both controls are AppCompatTextView
 * rather than buttons, and there is no line view.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class CommPopHiTipsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as AppCompatTextView, so the view under comm_btnCancel must be that type or a
   * subclass; any other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView commBtnCancel;

  @NonNull
  public final AppCompatTextView commBtnOk;

  @NonNull
  public final AppCompatTextView commTvMessage;

  @NonNull
  public final AppCompatTextView commTvTitle;

  private CommPopHiTipsBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView commBtnCancel, @NonNull AppCompatTextView commBtnOk,
      @NonNull AppCompatTextView commTvMessage, @NonNull AppCompatTextView commTvTitle) {
    this.rootView = rootView;
    this.commBtnCancel = commBtnCancel;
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
  public static CommPopHiTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPopHiTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_pop_hi_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPopHiTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs also appear in CommPopHiPromptBinding; each binding resolves them only within
      // its own rootView, so the shared names do not clash.
      id = R.id.comm_btnCancel;
      AppCompatTextView commBtnCancel = rootView.findViewById(id);
      if (commBtnCancel == null) {
        break missingId;
      }

      id = R.id.comm_btnOk;
      AppCompatTextView commBtnOk = rootView.findViewById(id);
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

      // The cast assumes the layout root is a CardView; otherwise construction fails with
      // ClassCastException.
      return new CommPopHiTipsBinding((CardView) rootView, commBtnCancel, commBtnOk, commTvMessage,
          commTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
