/*
 * Gives typed access to thirteen views of the conversation layout: a top bar, a friends entry with
 * its dot view, three message rows (interactive, payment, system), an unread-count text for each
 * row, a RecyclerView and a view with id statusBarView. inflate builds the tree from
 * R.layout.chat_fragment_conversion and hands the root to bind. bind resolves each view by id in a
 * fixed order. A binding is created only when every lookup succeeds; otherwise bind throws, naming
 * the first id it could not find.
 */
package com.alteria.sq.chat.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;

/**
 * The private constructor means instances come only from bind. bind sets every field once, each to
 * a view it has already checked is non-null.
 */
public final class ChatFragmentConversionBinding implements ViewBinding {
  /**
   * Top element of the inflated layout. It stays private and is exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView chatIvFriends;

  @NonNull
  public final AppCompatImageView chatIvInteractiveMsg;

  @NonNull
  public final LinearLayoutCompat chatLlConversationTop;

  @NonNull
  public final LinearLayout chatLlInteractiveMsg;

  @NonNull
  public final LinearLayout chatLlPaymentMsg;

  @NonNull
  public final LinearLayout chatLlSystemMsg;

  @NonNull
  public final RelativeLayout chatRlFriends;

  @NonNull
  public final RecyclerView chatRvConversation;

  @NonNull
  public final AppCompatTextView chatTvInteractiveMsgUnreadCount;

  @NonNull
  public final AppCompatTextView chatTvPaymentMsgUnreadCount;

  @NonNull
  public final AppCompatTextView chatTvSystemMsgUnreadCount;

  /**
   * Declared as plain View, so bind needs no cast here and the layout may use any view class under
   * this id. The same holds for statusBarView.
   */
  @NonNull
  public final View chatVFriendApplyDot;

  @NonNull
  public final View statusBarView;

  private ChatFragmentConversionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView chatIvFriends, @NonNull AppCompatImageView chatIvInteractiveMsg,
      @NonNull LinearLayoutCompat chatLlConversationTop,
      @NonNull LinearLayout chatLlInteractiveMsg, @NonNull LinearLayout chatLlPaymentMsg,
      @NonNull LinearLayout chatLlSystemMsg, @NonNull RelativeLayout chatRlFriends,
      @NonNull RecyclerView chatRvConversation,
      @NonNull AppCompatTextView chatTvInteractiveMsgUnreadCount,
      @NonNull AppCompatTextView chatTvPaymentMsgUnreadCount,
      @NonNull AppCompatTextView chatTvSystemMsgUnreadCount, @NonNull View chatVFriendApplyDot,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.chatIvFriends = chatIvFriends;
    this.chatIvInteractiveMsg = chatIvInteractiveMsg;
    this.chatLlConversationTop = chatLlConversationTop;
    this.chatLlInteractiveMsg = chatLlInteractiveMsg;
    this.chatLlPaymentMsg = chatLlPaymentMsg;
    this.chatLlSystemMsg = chatLlSystemMsg;
    this.chatRlFriends = chatRlFriends;
    this.chatRvConversation = chatRvConversation;
    this.chatTvInteractiveMsgUnreadCount = chatTvInteractiveMsgUnreadCount;
    this.chatTvPaymentMsgUnreadCount = chatTvPaymentMsgUnreadCount;
    this.chatTvSystemMsgUnreadCount = chatTvSystemMsgUnreadCount;
    this.chatVFriendApplyDot = chatVFriendApplyDot;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root object passed to bind, so callers can add it to a container or set it
    // as content.
    return rootView;
  }

  @NonNull
  public static ChatFragmentConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root receives no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing attachToRoot false still lets the inflater derive layout
    // params from parent. Attachment happens only in the branch below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.chat_fragment_conversion, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its top element is a
   * LinearLayoutCompat and its subtree holds all thirteen ids.
   */
  @NonNull
  public static ChatFragmentConversionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the earliest is
      // reported; chat_ivFriends is checked first.
      id = R.id.chat_ivFriends;
      // findViewById searches rootView and all its descendants. A view that has this id but is of
      // another class throws ClassCastException on the cast and never reaches the null check.
      AppCompatImageView chatIvFriends = (AppCompatImageView) rootView.findViewById(id);
      if (chatIvFriends == null) {
        break missingId;
      }

      id = R.id.chat_ivInteractiveMsg;
      AppCompatImageView chatIvInteractiveMsg = (AppCompatImageView) rootView.findViewById(id);
      if (chatIvInteractiveMsg == null) {
        break missingId;
      }

      id = R.id.chat_llConversationTop;
      LinearLayoutCompat chatLlConversationTop = (LinearLayoutCompat) rootView.findViewById(id);
      if (chatLlConversationTop == null) {
        break missingId;
      }

      id = R.id.chat_llInteractiveMsg;
      LinearLayout chatLlInteractiveMsg = (LinearLayout) rootView.findViewById(id);
      if (chatLlInteractiveMsg == null) {
        break missingId;
      }

      id = R.id.chat_llPaymentMsg;
      LinearLayout chatLlPaymentMsg = (LinearLayout) rootView.findViewById(id);
      if (chatLlPaymentMsg == null) {
        break missingId;
      }

      id = R.id.chat_llSystemMsg;
      LinearLayout chatLlSystemMsg = (LinearLayout) rootView.findViewById(id);
      if (chatLlSystemMsg == null) {
        break missingId;
      }

      id = R.id.chat_rlFriends;
      RelativeLayout chatRlFriends = (RelativeLayout) rootView.findViewById(id);
      if (chatRlFriends == null) {
        break missingId;
      }

      id = R.id.chat_rvConversation;
      RecyclerView chatRvConversation = (RecyclerView) rootView.findViewById(id);
      if (chatRvConversation == null) {
        break missingId;
      }

      id = R.id.chat_tvInteractiveMsgUnreadCount;
      AppCompatTextView chatTvInteractiveMsgUnreadCount = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvInteractiveMsgUnreadCount == null) {
        break missingId;
      }

      id = R.id.chat_tvPaymentMsgUnreadCount;
      AppCompatTextView chatTvPaymentMsgUnreadCount = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvPaymentMsgUnreadCount == null) {
        break missingId;
      }

      id = R.id.chat_tvSystemMsgUnreadCount;
      AppCompatTextView chatTvSystemMsgUnreadCount = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvSystemMsgUnreadCount == null) {
        break missingId;
      }

      id = R.id.chat_vFriendApplyDot;
      // No cast is needed because the field is a plain View.
      View chatVFriendApplyDot = rootView.findViewById(id);
      if (chatVFriendApplyDot == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return a view.
      return new ChatFragmentConversionBinding((LinearLayoutCompat) rootView, chatIvFriends,
          chatIvInteractiveMsg, chatLlConversationTop, chatLlInteractiveMsg, chatLlPaymentMsg,
          chatLlSystemMsg, chatRlFriends, chatRvConversation, chatTvInteractiveMsgUnreadCount,
          chatTvPaymentMsgUnreadCount, chatTvSystemMsgUnreadCount, chatVFriendApplyDot, statusBarView);
    }
    // For example, if chat_llPaymentMsg and chat_rvConversation are both absent, the block exits
    // at chat_llPaymentMsg. Only that id's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
