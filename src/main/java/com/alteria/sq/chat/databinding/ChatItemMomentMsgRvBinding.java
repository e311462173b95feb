/*
 * Gives typed access to the seven views of one moment message list item: an avatar, a nickname
 * text, an image, a play icon, and date, description and extra texts. inflate builds the tree from
 * R.layout.chat_item_moment_msg_rv and passes the root to bind. bind resolves each id in field
 * order and throws on the first absent view.
 */
package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, because the constructor is private; all seven view fields are
 * non-null once built.
 */
public final class ChatItemMomentMsgRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * chatIvAvatar and ivImage both need the RoundedImageView class under their ids; a plain image
   * view there fails the cast in bind.
   */
  @NonNull
  public final RoundedImageView chatIvAvatar;

  @NonNull
  public final AppCompatTextView chatTvNickname;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvExtText;

  private ChatItemMomentMsgRvBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView chatIvAvatar, @NonNull AppCompatTextView chatTvNickname,
      @NonNull RoundedImageView ivImage, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvExtText) {
    this.rootView = rootView;
    this.chatIvAvatar = chatIvAvatar;
    this.chatTvNickname = chatTvNickname;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvExtText = tvExtText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat that bind received as its root.
    return rootView;
  }

  @NonNull
  public static ChatItemMomentMsgRvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMomentMsgRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params while attachToRoot stays false. This matters for list
    // items, whose parent is often a RecyclerView that adds the view itself; attachToParent true
    // would call addView directly and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_moment_msg_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayoutCompat and whose subtree holds the seven ids.
   */
  @NonNull
  public static ChatItemMomentMsgRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent;
      // chat_ivAvatar comes first.
      id = R.id.chat_ivAvatar;
      RoundedImageView chatIvAvatar = (RoundedImageView) rootView.findViewById(id);
      if (chatIvAvatar == null) {
        break missingId;
      }

      id = R.id.chat_tvNickname;
      AppCompatTextView chatTvNickname = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvNickname == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RoundedImageView ivImage = (RoundedImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = (AppCompatImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = (AppCompatTextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Checked last, so it appears in the error only when the other six views exist.
      id = R.id.tvExtText;
      AppCompatTextView tvExtText = (AppCompatTextView) rootView.findViewById(id);
      if (tvExtText == null) {
        break missingId;
      }

      return new ChatItemMomentMsgRvBinding((LinearLayoutCompat) rootView, chatIvAvatar,
          chatTvNickname, ivImage, ivPlay, tvDate, tvDesc, tvExtText);
    }
    // For example, with ivPlay absent, id holds R.id.ivPlay and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
