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
 * Holds the clear and mark-read entries from chat_pop_conversation_more; both are non-null once
 * bind has returned.
 */
public final class ChatPopConversationMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvMarkRead;

  private ChatPopConversationMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvClear, @NonNull AppCompatTextView tvMarkRead) {
    this.rootView = rootView;
    this.tvClear = tvClear;
    this.tvMarkRead = tvMarkRead;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} without attaching to a root.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @return the new instance of ChatPopConversationMoreBinding for inflation result.
   */
  @NonNull
  public static ChatPopConversationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} and root element.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @param parent if attachToParent is true, a {@code parent} to attach the inflated hierarchy to.
   * @param attachToParent whether the inflated hierarchy should be attached to {@code parent}.
   * @return the new instance of ChatPopConversationMoreBinding for inflation result.
   */
  @NonNull
  public static ChatPopConversationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply, then adds the root only when
    // asked; a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.chat_pop_conversation_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views referenced in the XML layout file to a new instance of this binding.
   *
   * @param root rootView of the XML layout file.
   * @return the new instance of ChatPopConversationMoreBinding.
   */
  @NonNull
  public static ChatPopConversationMoreBinding bind(@NonNull View root) {
    int id;
    // Either both views are found and the binding is built, or the block is left at the first miss
    // with id pointing at it.
    missingId: {
      id = R.id.tvClear;
      AppCompatTextView tvClear = root.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvMarkRead;
      AppCompatTextView tvMarkRead = root.findViewById(id);
      if (tvMarkRead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ChatPopConversationMoreBinding((LinearLayoutCompat) root, tvClear, tvMarkRead);
    }
    // getResourceName turns the numeric ID into its readable name, e.g. one ending in tvMarkRead.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
