/*
 * Binds the chat_conversation_list_rv row layout. Its ConstraintLayout root holds an avatar area,
 * name, time, message hint, unread count and three status images, each exposed as a public final
 * field. inflate inflates without attaching, adds the root to parent if requested, then calls
 * bind. bind looks up ten child ids one after another. The first missing id stops the search and
 * raises a NullPointerException that names it, so a binding exists only when every view is
 * present.
 */
package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChatConversationListRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space avatarSpace;

  /**
   * Not looked up: the same object as rootView and getRoot(), so a change through one applies to
   * both.
   */
  @NonNull
  public final ConstraintLayout chatClItemRoot;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivNotDisturb;

  @NonNull
  public final AppCompatImageView ivRoles;

  @NonNull
  public final AppCompatImageView ivUnreadRedDot;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final AppCompatTextView tvMsgHint;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUnreadCount;

  /**
   * Private, so instances come only from bind, which has already checked that every looked-up
   * argument is non-null.
   */
  private ChatConversationListRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space avatarSpace, @NonNull ConstraintLayout chatClItemRoot,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivNotDisturb,
      @NonNull AppCompatImageView ivRoles, @NonNull AppCompatImageView ivUnreadRedDot,
      @NonNull RelativeLayout rlAvatar, @NonNull AppCompatTextView tvMsgHint,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvUnreadCount) {
    this.rootView = rootView;
    this.avatarSpace = avatarSpace;
    this.chatClItemRoot = chatClItemRoot;
    this.ivAvatar = ivAvatar;
    this.ivNotDisturb = ivNotDisturb;
    this.ivRoles = ivRoles;
    this.ivUnreadRedDot = ivUnreadRedDot;
    this.rlAvatar = rlAvatar;
    this.tvMsgHint = tvMsgHint;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatConversationListRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConversationListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row root layout params suited to that parent, while attaching waits
    // for the check below.
    View root = inflater.inflate(R.layout.chat_conversation_list_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConversationListRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching. A failed search breaks out of this block to the shared
    // error path, carrying the id that failed.
    missingId: {
      id = R.id.avatarSpace;
      Space avatarSpace = rootView.findViewById(id);
      if (avatarSpace == null) {
        break missingId;
      }

      // Needs no search, since the item root is the view itself. If the root is another type, this
      // throws ClassCastException rather than the missing-id error.
      ConstraintLayout chatClItemRoot = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivNotDisturb;
      AppCompatImageView ivNotDisturb = rootView.findViewById(id);
      if (ivNotDisturb == null) {
        break missingId;
      }

      id = R.id.ivRoles;
      AppCompatImageView ivRoles = rootView.findViewById(id);
      if (ivRoles == null) {
        break missingId;
      }

      id = R.id.ivUnreadRedDot;
      AppCompatImageView ivUnreadRedDot = rootView.findViewById(id);
      if (ivUnreadRedDot == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tvMsgHint;
      AppCompatTextView tvMsgHint = rootView.findViewById(id);
      if (tvMsgHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Last of the ten checks. Passing it means every lookup succeeded and the constructor
      // receives no null views.
      id = R.id.tvUnreadCount;
      AppCompatTextView tvUnreadCount = rootView.findViewById(id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new ChatConversationListRvBinding((ConstraintLayout) rootView, avatarSpace,
          chatClItemRoot, ivAvatar, ivNotDisturb, ivRoles, ivUnreadRedDot, rlAvatar, tvMsgHint,
          tvName, tvTime, tvUnreadCount);
    }
    // Example: if tvName is absent, the lookups through tvMsgHint succeed and id is left at
    // R.id.tvName. The message then ends with that resource's name, and tvTime and tvUnreadCount
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
