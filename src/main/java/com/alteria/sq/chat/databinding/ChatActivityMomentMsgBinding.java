/*
 * Binds chat_activity_moment_msg, a SmartRefreshLayout root that holds a RecyclerView with id
 * rvMsgList. inflate inflates without attaching, adds the root to parent if asked, then calls
 * bind. bind looks up the list by id. If the list is absent, bind throws a NullPointerException
 * that names the missing id.
 */
package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatActivityMomentMsgBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Not looked up: this is the root view cast to SmartRefreshLayout, the same object getRoot
   * returns.
   */
  @NonNull
  public final SmartRefreshLayout chatRefreshLayout;

  @NonNull
  public final RecyclerView rvMsgList;

  private ChatActivityMomentMsgBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout chatRefreshLayout, @NonNull RecyclerView rvMsgList) {
    this.rootView = rootView;
    this.chatRefreshLayout = chatRefreshLayout;
    this.rvMsgList = rvMsgList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityMomentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityMomentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_activity_moment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityMomentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    SmartRefreshLayout chatRefreshLayout = (SmartRefreshLayout) rootView;

    int id;
    // The labeled block lets a failed lookup jump to one shared error path. id keeps the last id
    // tried, so the message names the view that was not found.
    missingId: {
      id = R.id.rvMsgList;
      RecyclerView rvMsgList = rootView.findViewById(id);
      if (rvMsgList == null) {
        break missingId;
      }

      return new ChatActivityMomentMsgBinding((SmartRefreshLayout) rootView, chatRefreshLayout,
          rvMsgList);
    }
    // getResourceName turns the int id into a readable name, for example one ending in
    // id/rvMsgList, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
