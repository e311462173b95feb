/*
 * Gives typed access to the four buttons of the moment_pop_qz_opt layout, whose root is a
 * RoundLinearLayout. inflate creates the tree and bind resolves btnCancel, btnCancelTop, btnDelete
 * and btnTop in that order. A NullPointerException names the first button not found; otherwise
 * bind returns an instance holding the root and all four buttons.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.moment.R;

public final class MomentPopQzOptBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnCancelTop;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnTop;

  private MomentPopQzOptBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnCancelTop,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnTop) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelTop = btnCancelTop;
    this.btnDelete = btnDelete;
    this.btnTop = btnTop;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPopQzOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPopQzOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment follows separately, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.moment_pop_qz_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPopQzOptBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so it names the missing button after a break. With
    // btnCancel and btnCancelTop present but btnDelete absent, the message names btnDelete and
    // btnTop is not searched.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelTop;
      AppCompatButton btnCancelTop = rootView.findViewById(id);
      if (btnCancelTop == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnTop;
      AppCompatButton btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a RoundLinearLayout.
      return new MomentPopQzOptBinding((RoundLinearLayout) rootView, btnCancel, btnCancelTop,
          btnDelete, btnTop);
    }
    // Only a break reaches this line; the ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
