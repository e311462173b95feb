/*
 * Gives typed access to the three views of the recording dialog layout. inflate builds the tree
 * from R.layout.chat_dialog_recording and passes its root to bind. bind looks up the mic image,
 * the recording image and the hint text by id, and throws on the first one it cannot find.
 */
package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;

public final class ChatDialogRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView chatIvMic;

  @NonNull
  public final AppCompatImageView chatIvRecording;

  @NonNull
  public final AppCompatTextView chatTvRecordingHint;

  private ChatDialogRecordingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView chatIvMic, @NonNull AppCompatImageView chatIvRecording,
      @NonNull AppCompatTextView chatTvRecordingHint) {
    this.rootView = rootView;
    this.chatIvMic = chatIvMic;
    this.chatIvRecording = chatIvRecording;
    this.chatTvRecordingHint = chatTvRecordingHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the root to it. Attaching is done separately below, so the value handed to
    // bind is always the inflated root and never parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_dialog_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chat_ivMic;
      AppCompatImageView chatIvMic = (AppCompatImageView) rootView.findViewById(id);
      if (chatIvMic == null) {
        break missingId;
      }

      id = R.id.chat_ivRecording;
      AppCompatImageView chatIvRecording = (AppCompatImageView) rootView.findViewById(id);
      if (chatIvRecording == null) {
        break missingId;
      }

      id = R.id.chat_tvRecordingHint;
      AppCompatTextView chatTvRecordingHint = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvRecordingHint == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root class
      // throws ClassCastException here.
      return new ChatDialogRecordingBinding((FrameLayout) rootView, chatIvMic, chatIvRecording,
          chatTvRecordingHint);
    }
    // For example, if only chat_ivRecording is absent, id still holds R.id.chat_ivRecording. The
    // message then ends with that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
