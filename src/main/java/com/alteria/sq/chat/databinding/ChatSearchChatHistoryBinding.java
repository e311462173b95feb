package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;

/**
 * Holds only the root of chat_search_chat_history; the layout exposes no child views, so bind
 * looks nothing up.
 */
public final class ChatSearchChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ChatSearchChatHistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} without attaching to a root.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @return the new instance of ChatSearchChatHistoryBinding for inflation result.
   */
  @NonNull
  public static ChatSearchChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} and root element.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @param parent if attachToParent is true, a {@code parent} to attach the inflated hierarchy to.
   * @param attachToParent whether the inflated hierarchy should be attached to {@code parent}.
   * @return the new instance of ChatSearchChatHistoryBinding for inflation result.
   */
  @NonNull
  public static ChatSearchChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the parent only supplies layout params; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_search_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view of the XML layout file to a new instance of this binding.
   *
   * @param rootView rootView of the XML layout file.
   * @return the new instance of ChatSearchChatHistoryBinding.
   */
  @NonNull
  public static ChatSearchChatHistoryBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would reach the
    // constructor; instead it fails at once, naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new ChatSearchChatHistoryBinding((ConstraintLayout) rootView);
  }
}
