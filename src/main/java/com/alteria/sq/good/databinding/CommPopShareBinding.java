/*
 * Binds the share pop-up layout, whose root is a RoundLinearLayout, to typed fields for its
 * RecyclerView and its cancel text view. Both inflate overloads funnel into bind, which looks up
 * each child by id and either returns a binding holding all the views or throws, naming the first
 * id it could not find.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.alteria.sq.good.R;

public final class CommPopShareBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RecyclerView commRvShare;

  @NonNull
  public final RoundTextView commTvCancel;

  private CommPopShareBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RecyclerView commRvShare, @NonNull RoundTextView commTvCancel) {
    this.rootView = rootView;
    this.commRvShare = commRvShare;
    this.commTvCancel = commTvCancel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPopShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPopShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params. When
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.comm_pop_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPopShareBinding bind(@NonNull View rootView) {
    // The id of the first view that could not be found is reported in the exception.
    int id;
    // Each lookup stores its id before searching. A break out of this block therefore leaves id at
    // the view that was missing, and the throw after the block reports it.
    missingId: {
      id = R.id.comm_rvShare;
      RecyclerView commRvShare = rootView.findViewById(id);
      if (commRvShare == null) {
        break missingId;
      }

      id = R.id.comm_tvCancel;
      RoundTextView commTvCancel = rootView.findViewById(id);
      if (commTvCancel == null) {
        break missingId;
      }

      return new CommPopShareBinding((RoundLinearLayout) rootView, commRvShare, commTvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
