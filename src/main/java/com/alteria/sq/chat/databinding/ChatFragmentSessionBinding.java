/*
 * Gives typed access to fourteen views of the chat session layout, whose root is a
 * PanelSwitchLayout. The views are the RecordingButton, the send button, the bottom bar, the text
 * input, three switch images, the more row, two PanelViews, a SmartRefreshLayout, the message
 * RecyclerView, an unread-count text and a ClassicsFooter. inflate builds the tree from
 * R.layout.chat_fragment_session and passes its root to bind. bind checks each id in order and
 * builds the binding only once all fourteen are found.
 */
package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelView;
import com.alteria.sq.chat.R;
import com.alteria.sq.chat.ui.widget.RecordingButton;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so bind is the only way to obtain an instance. Each field is
 * assigned once, from a view bind has already checked is non-null.
 */
public final class ChatFragmentSessionBinding implements ViewBinding {
  @NonNull
  private final PanelSwitchLayout rootView;

  @NonNull
  public final RecordingButton chatBtnRecording;

  @NonNull
  public final AppCompatButton chatBtnSend;

  @NonNull
  public final ConstraintLayout chatClBottom;

  @NonNull
  public final AppCompatEditText chatEtInput;

  @NonNull
  public final AppCompatImageView chatIvMore;

  @NonNull
  public final AppCompatImageView chatIvSwitchFace;

  @NonNull
  public final AppCompatImageView chatIvSwitchVoice;

  @NonNull
  public final LinearLayout chatLlMore;

  /**
   * chatPanelFace and chatPanelMore share the PanelView type but come from separate ids,
   * chat_panelFace and chat_panelMore.
   */
  @NonNull
  public final PanelView chatPanelFace;

  @NonNull
  public final PanelView chatPanelMore;

  @NonNull
  public final SmartRefreshLayout chatRefreshLayout;

  @NonNull
  public final RecyclerView chatRvMsgList;

  @NonNull
  public final AppCompatTextView chatTvUnreadCount;

  @NonNull
  public final ClassicsFooter refreshFooter;

  private ChatFragmentSessionBinding(@NonNull PanelSwitchLayout rootView,
      @NonNull RecordingButton chatBtnRecording, @NonNull AppCompatButton chatBtnSend,
      @NonNull ConstraintLayout chatClBottom, @NonNull AppCompatEditText chatEtInput,
      @NonNull AppCompatImageView chatIvMore, @NonNull AppCompatImageView chatIvSwitchFace,
      @NonNull AppCompatImageView chatIvSwitchVoice, @NonNull LinearLayout chatLlMore,
      @NonNull PanelView chatPanelFace, @NonNull PanelView chatPanelMore,
      @NonNull SmartRefreshLayout chatRefreshLayout, @NonNull RecyclerView chatRvMsgList,
      @NonNull AppCompatTextView chatTvUnreadCount, @NonNull ClassicsFooter refreshFooter) {
    this.rootView = rootView;
    this.chatBtnRecording = chatBtnRecording;
    this.chatBtnSend = chatBtnSend;
    this.chatClBottom = chatClBottom;
    this.chatEtInput = chatEtInput;
    this.chatIvMore = chatIvMore;
    this.chatIvSwitchFace = chatIvSwitchFace;
    this.chatIvSwitchVoice = chatIvSwitchVoice;
    this.chatLlMore = chatLlMore;
    this.chatPanelFace = chatPanelFace;
    this.chatPanelMore = chatPanelMore;
    this.chatRefreshLayout = chatRefreshLayout;
    this.chatRvMsgList = chatRvMsgList;
    this.chatTvUnreadCount = chatTvUnreadCount;
    this.refreshFooter = refreshFooter;
  }

  @Override
  @NonNull
  public PanelSwitchLayout getRoot() {
    // Returns the root that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static ChatFragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from parent
    // without adding it. The explicit addView below keeps bind working on the inflated root rather
    // than on parent.
    View root = inflater.inflate(R.layout.chat_fragment_session, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all fourteen ids with matching classes and whose own
   * class is PanelSwitchLayout.
   */
  @NonNull
  public static ChatFragmentSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById looks at rootView itself and every descendant. A view found under this id
      // that is not a RecordingButton throws ClassCastException before the null check.
      id = R.id.chat_btnRecording;
      RecordingButton chatBtnRecording = (RecordingButton) rootView.findViewById(id);
      if (chatBtnRecording == null) {
        break missingId;
      }

      id = R.id.chat_btnSend;
      AppCompatButton chatBtnSend = (AppCompatButton) rootView.findViewById(id);
      if (chatBtnSend == null) {
        break missingId;
      }

      id = R.id.chat_clBottom;
      ConstraintLayout chatClBottom = (ConstraintLayout) rootView.findViewById(id);
      if (chatClBottom == null) {
        break missingId;
      }

      id = R.id.chat_etInput;
      AppCompatEditText chatEtInput = (AppCompatEditText) rootView.findViewById(id);
      if (chatEtInput == null) {
        break missingId;
      }

      id = R.id.chat_ivMore;
      AppCompatImageView chatIvMore = (AppCompatImageView) rootView.findViewById(id);
      if (chatIvMore == null) {
        break missingId;
      }

      id = R.id.chat_ivSwitchFace;
      AppCompatImageView chatIvSwitchFace = (AppCompatImageView) rootView.findViewById(id);
      if (chatIvSwitchFace == null) {
        break missingId;
      }

      id = R.id.chat_ivSwitchVoice;
      AppCompatImageView chatIvSwitchVoice = (AppCompatImageView) rootView.findViewById(id);
      if (chatIvSwitchVoice == null) {
        break missingId;
      }

      id = R.id.chat_llMore;
      LinearLayout chatLlMore = (LinearLayout) rootView.findViewById(id);
      if (chatLlMore == null) {
        break missingId;
      }

      // The two panels are looked up separately, so a missing chat_panelFace is reported even if
      // chat_panelMore exists.
      id = R.id.chat_panelFace;
      PanelView chatPanelFace = (PanelView) rootView.findViewById(id);
      if (chatPanelFace == null) {
        break missingId;
      }

      id = R.id.chat_panelMore;
      PanelView chatPanelMore = (PanelView) rootView.findViewById(id);
      if (chatPanelMore == null) {
        break missingId;
      }

      id = R.id.chat_refreshLayout;
      SmartRefreshLayout chatRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (chatRefreshLayout == null) {
        break missingId;
      }

      id = R.id.chat_rvMsgList;
      RecyclerView chatRvMsgList = (RecyclerView) rootView.findViewById(id);
      if (chatRvMsgList == null) {
        break missingId;
      }

      id = R.id.chat_tvUnreadCount;
      AppCompatTextView chatTvUnreadCount = (AppCompatTextView) rootView.findViewById(id);
      if (chatTvUnreadCount == null) {
        break missingId;
      }

      // Checked last, so it is named in the error only when every earlier view was found.
      id = R.id.refreshFooter;
      ClassicsFooter refreshFooter = (ClassicsFooter) rootView.findViewById(id);
      if (refreshFooter == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast is the final type check.
      return new ChatFragmentSessionBinding((PanelSwitchLayout) rootView, chatBtnRecording,
          chatBtnSend, chatClBottom, chatEtInput, chatIvMore, chatIvSwitchFace, chatIvSwitchVoice,
          chatLlMore, chatPanelFace, chatPanelMore, chatRefreshLayout, chatRvMsgList,
          chatTvUnreadCount, refreshFooter);
    }
    // For example, if chat_etInput is absent, id holds R.id.chat_etInput when the block exits. The
    // message gives that id's resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
