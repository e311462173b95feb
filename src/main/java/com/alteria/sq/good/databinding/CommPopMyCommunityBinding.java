/*
 * Binds a popup list layout rooted at a CardView that holds a loading ProgressBar and a
 * RecyclerView. bind finds the progress bar and then the list, and returns a binding only when
 * both exist. A missing view ends in a NullPointerException whose message carries that view's
 * resource name.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class CommPopMyCommunityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar commPbLoading;

  @NonNull
  public final RecyclerView commRvCommunity;

  private CommPopMyCommunityBinding(@NonNull CardView rootView,
      @NonNull ProgressBar commPbLoading, @NonNull RecyclerView commRvCommunity) {
    this.rootView = rootView;
    this.commPbLoading = commPbLoading;
    this.commRvCommunity = commRvCommunity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPopMyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPopMyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.comm_pop_my_community selects the layout; bind then expects the IDs comm_pbLoading
    // and comm_rvCommunity inside it.
    View root = inflater.inflate(R.layout.comm_pop_my_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPopMyCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comm_pbLoading;
      // The generic findViewById takes ProgressBar from the assignment; a view of another type
      // under this ID throws ClassCastException here rather than returning null.
      ProgressBar commPbLoading = rootView.findViewById(id);
      if (commPbLoading == null) {
        break missingId;
      }

      id = R.id.comm_rvCommunity;
      RecyclerView commRvCommunity = rootView.findViewById(id);
      if (commRvCommunity == null) {
        break missingId;
      }

      // Reached only after both lookups pass, so neither public field can hold null.
      return new CommPopMyCommunityBinding((CardView) rootView, commPbLoading, commRvCommunity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
