/*
 * Holds typed references to the views of the feedback layout, whose root is a NestedScrollView: an
 * edit field, a MediaGridView, a RecyclerView and three text views. Both inflate overloads end in
 * bind. An already inflated tree can also go straight to bind. bind looks up every child by id and
 * only then calls the private constructor. The fields are final, so each instance stays tied to
 * the one view tree returned by getRoot, and a new tree needs a new bind call.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.image.MediaGridView;
import com.alteria.sq.user.R;

public final class UserFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText userEtDesc;

  @NonNull
  public final MediaGridView userMgvImage;

  @NonNull
  public final RecyclerView userRvFeedbackType;

  @NonNull
  public final AppCompatTextView userTvDescHint;

  @NonNull
  public final AppCompatTextView userTvImgHint;

  @NonNull
  public final AppCompatTextView userTvTypeHint;

  private UserFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText userEtDesc, @NonNull MediaGridView userMgvImage,
      @NonNull RecyclerView userRvFeedbackType, @NonNull AppCompatTextView userTvDescHint,
      @NonNull AppCompatTextView userTvImgHint, @NonNull AppCompatTextView userTvTypeHint) {
    this.rootView = rootView;
    this.userEtDesc = userEtDesc;
    this.userMgvImage = userMgvImage;
    this.userRvFeedbackType = userRvFeedbackType;
    this.userTvDescHint = userTvDescHint;
    this.userTvImgHint = userTvImgHint;
    this.userTvTypeHint = userTvTypeHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout size attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives the parent so layout params
    // can be made for it. Attaching is done by hand below. Calling with attachToParent true needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.user_etDesc;
      AppCompatEditText userEtDesc = rootView.findViewById(id);
      if (userEtDesc == null) {
        break missingId;
      }

      id = R.id.user_mgvImage;
      MediaGridView userMgvImage = rootView.findViewById(id);
      if (userMgvImage == null) {
        break missingId;
      }

      id = R.id.user_rvFeedbackType;
      RecyclerView userRvFeedbackType = rootView.findViewById(id);
      if (userRvFeedbackType == null) {
        break missingId;
      }

      id = R.id.user_tvDescHint;
      AppCompatTextView userTvDescHint = rootView.findViewById(id);
      if (userTvDescHint == null) {
        break missingId;
      }

      id = R.id.user_tvImgHint;
      AppCompatTextView userTvImgHint = rootView.findViewById(id);
      if (userTvImgHint == null) {
        break missingId;
      }

      id = R.id.user_tvTypeHint;
      AppCompatTextView userTvTypeHint = rootView.findViewById(id);
      if (userTvTypeHint == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. It throws ClassCastException if the
      // layout's root is not a NestedScrollView, so bind accepts only the root of this layout, not
      // an inner view.
      return new UserFeedbackBinding((NestedScrollView) rootView, userEtDesc, userMgvImage,
          userRvFeedbackType, userTvDescHint, userTvImgHint, userTvTypeHint);
    }
    // The integer id is turned into its full resource name, of the form package:id/entry. For
    // example, a missing user_mgvImage is named in the message as text rather than shown as a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
