/*
 * Holds typed references to the views of the moment_pop_comment_reply layout, whose root is a
 * RoundRelativeLayout. Either inflate overload builds the view tree and passes it to bind. bind
 * finds the six child views by ID and throws a NullPointerException naming the first one it cannot
 * find. When all six are present, it returns an immutable instance that keeps the root and the
 * children. Callers that already hold an inflated tree can call bind directly.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundRelativeLayout;
import com.alteria.sq.moment.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentPopCommentReplyBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed through getRoot with its concrete
   * RoundRelativeLayout type.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundedImageView momentIvAvatar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundRelativeLayout rlComment;

  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final AppCompatTextView tvReplyText;

  private MomentPopCommentReplyBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RoundedImageView momentIvAvatar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundRelativeLayout rlComment,
      @NonNull RecyclerView rvReplyList, @NonNull AppCompatTextView tvReplyText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.momentIvAvatar = momentIvAvatar;
    this.refreshLayout = refreshLayout;
    this.rlComment = rlComment;
    this.rvReplyList = rvReplyList;
    this.tvReplyText = tvReplyText;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPopCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPopCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply matching layout params while
    // attachment happens in the next step. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.moment_pop_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPopCommentReplyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found. For
    // example, if the tree has ivClose but no moment_ivAvatar, the block exits with id equal to
    // R.id.moment_ivAvatar, and the later views are never searched.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.moment_ivAvatar;
      RoundedImageView momentIvAvatar = rootView.findViewById(id);
      if (momentIvAvatar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RoundRelativeLayout rlComment = rootView.findViewById(id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rvReplyList;
      RecyclerView rvReplyList = rootView.findViewById(id);
      if (rvReplyList == null) {
        break missingId;
      }

      id = R.id.tvReplyText;
      AppCompatTextView tvReplyText = rootView.findViewById(id);
      if (tvReplyText == null) {
        break missingId;
      }

      // The root must itself be a RoundRelativeLayout, or this cast throws ClassCastException even
      // after all six children were found.
      return new MomentPopCommentReplyBinding((RoundRelativeLayout) rootView, ivClose,
          momentIvAvatar, refreshLayout, rlComment, rvReplyList, tvReplyText);
    }
    // Reached only through a break; the resource name turns the int ID into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
