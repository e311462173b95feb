/*
 * Binds the views of a layout whose root is a LinearLayoutCompat to eighteen typed final fields,
 * among them image and text views, a comment list, a NineGridView, a video player view and a plain
 * View. inflate creates the tree from the layout resource and passes it to bind, which can also be
 * used on a view inflated elsewhere. bind resolves each child by ID in the order the fields are
 * declared and stops at the first absent one, throwing a NullPointerException whose message
 * carries that ID's resource name. The constructor is called only after every lookup succeeds, so
 * no field of a returned binding is null.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundRelativeLayout;
import com.alteria.sq.good.ui.widget.ninegridview.NineGridView;
import com.alteria.sq.moment.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class MomentActivityMomDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPageBack;

  @NonNull
  public final CardView momentCvVideo;

  @NonNull
  public final NineGridView momentGvImage;

  @NonNull
  public final RoundedImageView momentIvAvatar;

  @NonNull
  public final RoundedImageView momentIvMyAvatar;

  @NonNull
  public final AppCompatImageView momentIvUserRole;

  @NonNull
  public final RelativeLayout momentRlMedia;

  @NonNull
  public final RecyclerView momentRvComment;

  @NonNull
  public final AppCompatTextView momentTvNickname;

  @NonNull
  public final AppCompatTextView momentTvPublishDate;

  @NonNull
  public final AppCompatTextView momentTvPublishTime;

  @NonNull
  public final AppCompatTextView momentTvText;

  @NonNull
  public final StandardGSYVideoPlayer momentVideoView;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RoundRelativeLayout rlComment;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private MomentActivityMomDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPageBack,
      @NonNull CardView momentCvVideo, @NonNull NineGridView momentGvImage,
      @NonNull RoundedImageView momentIvAvatar, @NonNull RoundedImageView momentIvMyAvatar,
      @NonNull AppCompatImageView momentIvUserRole, @NonNull RelativeLayout momentRlMedia,
      @NonNull RecyclerView momentRvComment, @NonNull AppCompatTextView momentTvNickname,
      @NonNull AppCompatTextView momentTvPublishDate,
      @NonNull AppCompatTextView momentTvPublishTime, @NonNull AppCompatTextView momentTvText,
      @NonNull StandardGSYVideoPlayer momentVideoView, @NonNull RelativeLayout rlAvatar,
      @NonNull RoundRelativeLayout rlComment, @NonNull View statusBarView,
      @NonNull AppCompatTextView tvCommentCount) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPageBack = ivPageBack;
    this.momentCvVideo = momentCvVideo;
    this.momentGvImage = momentGvImage;
    this.momentIvAvatar = momentIvAvatar;
    this.momentIvMyAvatar = momentIvMyAvatar;
    this.momentIvUserRole = momentIvUserRole;
    this.momentRlMedia = momentRlMedia;
    this.momentRvComment = momentRvComment;
    this.momentTvNickname = momentTvNickname;
    this.momentTvPublishDate = momentTvPublishDate;
    this.momentTvPublishTime = momentTvPublishTime;
    this.momentTvText = momentTvText;
    this.momentVideoView = momentVideoView;
    this.rlAvatar = rlAvatar;
    this.rlComment = rlComment;
    this.statusBarView = statusBarView;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentActivityMomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentActivityMomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed to the inflater with attach set to false so that layout params are
    // generated for it. The view is then added here only if attachToParent is true, and a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.moment_activity_mom_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentActivityMomDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups are ordered, so when several views are absent the message names only the earliest in
    // this sequence. For example, if both moment_tvText and rlComment are missing, id is left as
    // R.id.moment_tvText.
    missingId: {
      id = R.id.ivMore;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPageBack;
      AppCompatImageView ivPageBack = rootView.findViewById(id);
      if (ivPageBack == null) {
        break missingId;
      }

      id = R.id.moment_cvVideo;
      CardView momentCvVideo = rootView.findViewById(id);
      if (momentCvVideo == null) {
        break missingId;
      }

      id = R.id.moment_gvImage;
      // findViewById is generic, so each result is assigned straight to its declared type. A view
      // with this ID but of another class fails with ClassCastException at this assignment instead
      // of reaching the null check.
      NineGridView momentGvImage = rootView.findViewById(id);
      if (momentGvImage == null) {
        break missingId;
      }

      id = R.id.moment_ivAvatar;
      RoundedImageView momentIvAvatar = rootView.findViewById(id);
      if (momentIvAvatar == null) {
        break missingId;
      }

      id = R.id.moment_ivMyAvatar;
      RoundedImageView momentIvMyAvatar = rootView.findViewById(id);
      if (momentIvMyAvatar == null) {
        break missingId;
      }

      id = R.id.moment_ivUserRole;
      AppCompatImageView momentIvUserRole = rootView.findViewById(id);
      if (momentIvUserRole == null) {
        break missingId;
      }

      id = R.id.moment_rlMedia;
      RelativeLayout momentRlMedia = rootView.findViewById(id);
      if (momentRlMedia == null) {
        break missingId;
      }

      id = R.id.moment_rvComment;
      RecyclerView momentRvComment = rootView.findViewById(id);
      if (momentRvComment == null) {
        break missingId;
      }

      id = R.id.moment_tvNickname;
      AppCompatTextView momentTvNickname = rootView.findViewById(id);
      if (momentTvNickname == null) {
        break missingId;
      }

      id = R.id.moment_tvPublishDate;
      AppCompatTextView momentTvPublishDate = rootView.findViewById(id);
      if (momentTvPublishDate == null) {
        break missingId;
      }

      id = R.id.moment_tvPublishTime;
      AppCompatTextView momentTvPublishTime = rootView.findViewById(id);
      if (momentTvPublishTime == null) {
        break missingId;
      }

      id = R.id.moment_tvText;
      AppCompatTextView momentTvText = rootView.findViewById(id);
      if (momentTvText == null) {
        break missingId;
      }

      id = R.id.moment_videoView;
      StandardGSYVideoPlayer momentVideoView = rootView.findViewById(id);
      if (momentVideoView == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RoundRelativeLayout rlComment = rootView.findViewById(id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // statusBarView is typed as plain View, so any view class carrying this ID is accepted.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      AppCompatTextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayoutCompat. The arguments must stay
      // in the same order as the constructor parameters, because several share a type and would be
      // swapped silently.
      return new MomentActivityMomDetailsBinding((LinearLayoutCompat) rootView, ivMore, ivPageBack,
          momentCvVideo, momentGvImage, momentIvAvatar, momentIvMyAvatar, momentIvUserRole,
          momentRlMedia, momentRvComment, momentTvNickname, momentTvPublishDate, momentTvPublishTime,
          momentTvText, momentVideoView, rlAvatar, rlComment, statusBarView, tvCommentCount);
    }
    // Reached only through a break: getResourceName maps the stored id to its name, and the
    // exception is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
