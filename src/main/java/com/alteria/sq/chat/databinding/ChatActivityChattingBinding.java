/*
 * Binds the chat_activity_chatting layout, whose root is a single FrameLayout, to typed fields.
 * inflate builds the view tree and passes it to bind. bind casts the root and stores it twice, as
 * the private rootView and as the public flContainer.
 */
package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;

public final class ChatActivityChattingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot(), so a change made through either one shows in both.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ChatActivityChattingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityChattingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to it, while attaching
    // is left to the next step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.chat_activity_chatting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityChattingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    if (rootView == null) {
      // Without this check the cast below would accept null and produce a binding whose getRoot
      // returns null.
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the container is the root itself. The cast throws
    // ClassCastException if the root is some other type.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ChatActivityChattingBinding((FrameLayout) rootView, flContainer);
  }
}
