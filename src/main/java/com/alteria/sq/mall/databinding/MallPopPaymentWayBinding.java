/*
 * Holds typed references to the views of one inflated layout whose root is a RoundLinearLayout.
 * inflate creates the view tree and passes it to bind, and bind can also be called directly on a
 * view inflated elsewhere. bind looks up each required child by ID in a fixed order and throws,
 * naming the first one that is absent, so a returned binding never holds a null field.
 */
package com.alteria.sq.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.mall.R;

public final class MallPopPaymentWayBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSelectWx;

  @NonNull
  public final AppCompatImageView ivSelectZfb;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final RelativeLayout rlZfb;

  private MallPopPaymentWayBinding(@NonNull RoundLinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSelectWx,
      @NonNull AppCompatImageView ivSelectZfb, @NonNull RelativeLayout rlWx,
      @NonNull RelativeLayout rlZfb) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivSelectWx = ivSelectWx;
    this.ivSelectZfb = ivSelectZfb;
    this.rlWx = rlWx;
    this.rlZfb = rlZfb;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallPopPaymentWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallPopPaymentWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root receives layout params suited to it.
    // Attaching is done below instead, so parent must be non-null whenever attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.mall_pop_payment_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallPopPaymentWayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Example: if btnOk and ivClose exist but ivSelectWx does not, the third check breaks out with
    // id set to R.id.ivSelectWx, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSelectWx;
      AppCompatImageView ivSelectWx = rootView.findViewById(id);
      if (ivSelectWx == null) {
        break missingId;
      }

      id = R.id.ivSelectZfb;
      AppCompatImageView ivSelectZfb = rootView.findViewById(id);
      if (ivSelectZfb == null) {
        break missingId;
      }

      id = R.id.rlWx;
      RelativeLayout rlWx = rootView.findViewById(id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.rlZfb;
      RelativeLayout rlZfb = rootView.findViewById(id);
      if (rlZfb == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RoundLinearLayout; any other root type fails here
      // with ClassCastException.
      return new MallPopPaymentWayBinding((RoundLinearLayout) rootView, btnOk, ivClose,
          ivSelectWx, ivSelectZfb, rlWx, rlZfb);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
