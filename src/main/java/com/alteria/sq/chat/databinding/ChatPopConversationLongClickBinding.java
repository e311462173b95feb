package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.chat.R;

/**
 * Holds the four actions from chat_pop_conversation_long_click: cancel top, set top, delete
 * conversation and mark read. All four are required and non-null after bind.
 */
public final class ChatPopConversationLongClickBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatTextView chatTvConversationCancelTop;

  @NonNull
  public final AppCompatTextView chatTvConversationTop;

  @NonNull
  public final AppCompatTextView chatTvDeleteConversation;

  @NonNull
  public final AppCompatTextView chatTvMarkRead;

  private ChatPopConversationLongClickBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatTextView chatTvConversationCancelTop,
      @NonNull AppCompatTextView chatTvConversationTop,
      @NonNull AppCompatTextView chatTvDeleteConversation,
      @NonNull AppCompatTextView chatTvMarkRead) {
    this.rootView = rootView;
    this.chatTvConversationCancelTop = chatTvConversationCancelTop;
    this.chatTvConversationTop = chatTvConversationTop;
    this.chatTvDeleteConversation = chatTvDeleteConversation;
    this.chatTvMarkRead = chatTvMarkRead;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} without attaching to a root.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @return the new instance of ChatPopConversationLongClickBinding for inflation result.
   */
  @NonNull
  public static ChatPopConversationLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} and root element.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @param parent if attachToParent is true, a {@code parent} to attach the inflated hierarchy to.
   * @param attachToParent whether the inflated hierarchy should be attached to {@code parent}.
   * @return the new instance of ChatPopConversationLongClickBinding for inflation result.
   */
  @NonNull
  public static ChatPopConversationLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the parent serves only for its layout params.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_pop_conversation_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views referenced in the XML layout file to a new instance of this binding.
   *
   * @param root rootView of the XML layout file.
   * @return the new instance of ChatPopConversationLongClickBinding.
   */
  @NonNull
  public static ChatPopConversationLongClickBinding bind(@NonNull View root) {
    int id;
    // Lookups go in field order and the first miss breaks out, so a layout lacking both
    // chat_tvDeleteConversation and chat_tvMarkRead reports only the former.
    missingId: {
      id = R.id.chat_tvConversationCancelTop;
      AppCompatTextView chatTvConversationCancelTop = root.findViewById(id);
      if (chatTvConversationCancelTop == null) {
        break missingId;
      }

      id = R.id.chat_tvConversationTop;
      AppCompatTextView chatTvConversationTop = root.findViewById(id);
      if (chatTvConversationTop == null) {
        break missingId;
      }

      id = R.id.chat_tvDeleteConversation;
      AppCompatTextView chatTvDeleteConversation = root.findViewById(id);
      if (chatTvDeleteConversation == null) {
        break missingId;
      }

      id = R.id.chat_tvMarkRead;
      AppCompatTextView chatTvMarkRead = root.findViewById(id);
      if (chatTvMarkRead == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RoundLinearLayout.
      return new ChatPopConversationLongClickBinding((RoundLinearLayout) root,
          chatTvConversationCancelTop, chatTvConversationTop, chatTvDeleteConversation,
          chatTvMarkRead);
    }
    // Reached only by a break, never after a full set of lookups; the resource name makes the
    // exception say which view was missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
