/*
 * Binds the moment_pop_publish layout, whose root is a RelativeLayout. The root holds a
 * LinearLayoutCompat, a RoundedImageView, two AppCompatImageViews, a LinearLayout and an
 * AppCompatTextView. inflate creates the tree and bind resolves each child by ID, throwing a
 * NullPointerException that names the first one missing. momentRlRoot is not looked up; bind takes
 * it from the root itself, so it is the same object getRoot returns.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.moment.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MomentPopPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llPublish;

  @NonNull
  public final RoundedImageView momentIvAvatar;

  @NonNull
  public final AppCompatImageView momentIvPublishMoment;

  @NonNull
  public final AppCompatImageView momentIvPublishNotice;

  @NonNull
  public final LinearLayout momentLlPublishNotice;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by a search.
   */
  @NonNull
  public final RelativeLayout momentRlRoot;

  @NonNull
  public final AppCompatTextView momentTvNickname;

  private MomentPopPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llPublish, @NonNull RoundedImageView momentIvAvatar,
      @NonNull AppCompatImageView momentIvPublishMoment,
      @NonNull AppCompatImageView momentIvPublishNotice,
      @NonNull LinearLayout momentLlPublishNotice, @NonNull RelativeLayout momentRlRoot,
      @NonNull AppCompatTextView momentTvNickname) {
    this.rootView = rootView;
    this.llPublish = llPublish;
    this.momentIvAvatar = momentIvAvatar;
    this.momentIvPublishMoment = momentIvPublishMoment;
    this.momentIvPublishNotice = momentIvPublishNotice;
    this.momentLlPublishNotice = momentLlPublishNotice;
    this.momentRlRoot = momentRlRoot;
    this.momentTvNickname = momentTvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPopPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPopPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; a true attachToParent needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.moment_pop_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPopPublishBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each lookup first stores its ID in id, so after a break id names the missing view. If
    // llPublish and moment_ivAvatar exist but moment_ivPublishMoment does not, the exception names
    // moment_ivPublishMoment and nothing after it is searched.
    missingId: {
      id = R.id.llPublish;
      LinearLayoutCompat llPublish = rootView.findViewById(id);
      if (llPublish == null) {
        break missingId;
      }

      id = R.id.moment_ivAvatar;
      RoundedImageView momentIvAvatar = rootView.findViewById(id);
      if (momentIvAvatar == null) {
        break missingId;
      }

      id = R.id.moment_ivPublishMoment;
      AppCompatImageView momentIvPublishMoment = rootView.findViewById(id);
      if (momentIvPublishMoment == null) {
        break missingId;
      }

      id = R.id.moment_ivPublishNotice;
      AppCompatImageView momentIvPublishNotice = rootView.findViewById(id);
      if (momentIvPublishNotice == null) {
        break missingId;
      }

      id = R.id.moment_llPublishNotice;
      LinearLayout momentLlPublishNotice = rootView.findViewById(id);
      if (momentLlPublishNotice == null) {
        break missingId;
      }

      // The root fills this slot, so there is no lookup and id is not changed here. A root that is
      // not a RelativeLayout throws ClassCastException at this cast, before the nickname is
      // searched.
      RelativeLayout momentRlRoot = (RelativeLayout) rootView;

      id = R.id.moment_tvNickname;
      AppCompatTextView momentTvNickname = rootView.findViewById(id);
      if (momentTvNickname == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as momentRlRoot.
      return new MomentPopPublishBinding((RelativeLayout) rootView, llPublish, momentIvAvatar,
          momentIvPublishMoment, momentIvPublishNotice, momentLlPublishNotice, momentRlRoot,
          momentTvNickname);
    }
    // Reached only by a break; the ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
