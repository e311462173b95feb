/*
 * Gives typed access to the four text views of one order message item: a click text, a
 * description, a message time and a title. inflate builds the tree from
 * R.layout.chat_item_msg_qz_order and passes its root to bind. bind looks each id up in order and
 * either returns a full binding or throws naming the first missing id.
 */
package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;

/**
 * The private constructor leaves bind as the only factory, so each field holds a view already
 * checked non-null.
 */
public final class ChatItemMsgQzOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView chatTvClickView;

  @NonNull
  public final AppCompatTextView chatTvDesc;

  @NonNull
  public final AppCompatTextView chatTvMsgTime;

  @NonNull
  public final AppCompatTextView chatTvTitle;

  private ChatItemMsgQzOrderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView chatTvClickView, @NonNull AppCompatTextView chatTvDesc,
      @NonNull AppCompatTextView chatTvMsgTime, @NonNull AppCompatTextView chatTvTitle) {
    this.rootView = rootView;
    this.chatTvClickView = chatTvClickView;
    this.chatTvDesc = chatTvDesc;
    this.chatTvMsgTime = chatTvMsgTime;
    this.chatTvTitle = chatTvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root given to bind; its type must be LinearLayoutCompat because of the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static ChatItemMsgQzOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMsgQzOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_msg_qz_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMsgQzOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block is left at the first null lookup, with id still set to that view's id for the
    // error message.
    missingId: {
      id = R.id.chat_tvClickView;
      // If a view under this id is not an AppCompatTextView, the cast throws ClassCastException
      // rather than leading to the missing-view error.
      AppCompatTextView chatTvClickView = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvClickView == null) {
        break missingId;
      }

      id = R.id.chat_tvDesc;
      AppCompatTextView chatTvDesc = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvDesc == null) {
        break missingId;
      }

      id = R.id.chat_tvMsgTime;
      AppCompatTextView chatTvMsgTime = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvMsgTime == null) {
        break missingId;
      }

      id = R.id.chat_tvTitle;
      AppCompatTextView chatTvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvTitle == null) {
        break missingId;
      }

      return new ChatItemMsgQzOrderBinding((LinearLayoutCompat) rootView, chatTvClickView,
          chatTvDesc, chatTvMsgTime, chatTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if chat_tvMsgTime alone is absent, the message names chat_tvMsgTime;
    // chat_tvTitle is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
