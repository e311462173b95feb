package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;

/**
 * Holds the failure icon and progress bar from chat_msg_send_status; every field is non-null once
 * bind has returned.
 */
public final class ChatMsgSendStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chatIvFailed;

  @NonNull
  public final ProgressBar chatSendProgress;

  private ChatMsgSendStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chatIvFailed, @NonNull ProgressBar chatSendProgress) {
    this.rootView = rootView;
    this.chatIvFailed = chatIvFailed;
    this.chatSendProgress = chatSendProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} without attaching to a root.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @return the new instance of ChatMsgSendStatusBinding for inflation result.
   */
  @NonNull
  public static ChatMsgSendStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} and root element.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @param parent if attachToParent is true, a {@code parent} to attach the inflated hierarchy to.
   * @param attachToParent whether the inflated hierarchy should be attached to {@code parent}.
   * @return the new instance of ChatMsgSendStatusBinding for inflation result.
   */
  @NonNull
  public static ChatMsgSendStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params still reach the root, then attaches
    // by hand; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.chat_msg_send_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views referenced in the XML layout file to a new instance of this binding.
   *
   * @param root rootView of the XML layout file.
   * @return the new instance of ChatMsgSendStatusBinding.
   */
  @NonNull
  public static ChatMsgSendStatusBinding bind(@NonNull View root) {
    // Keeps the ID being looked up, so that after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.chat_ivFailed;
      AppCompatImageView chatIvFailed = root.findViewById(id);
      if (chatIvFailed == null) {
        break missingId;
      }

      id = R.id.chat_sendProgress;
      ProgressBar chatSendProgress = root.findViewById(id);
      if (chatSendProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new ChatMsgSendStatusBinding((RelativeLayout) root, chatIvFailed, chatSendProgress);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
