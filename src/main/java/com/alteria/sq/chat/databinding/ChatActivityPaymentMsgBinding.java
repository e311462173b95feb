/*
 * Binds chat_activity_payment_msg, a SmartRefreshLayout root with a RecyclerView chat_rvMsgList
 * and a ClassicsFooter refreshFooter. A binding comes either from inflate followed by bind, or
 * from bind alone on an existing view. bind resolves the two children in order and returns a
 * binding only when both are found.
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatActivityPaymentMsgBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout chatRefreshLayout;

  @NonNull
  public final RecyclerView chatRvMsgList;

  @NonNull
  public final ClassicsFooter refreshFooter;

  private ChatActivityPaymentMsgBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout chatRefreshLayout, @NonNull RecyclerView chatRvMsgList,
      @NonNull ClassicsFooter refreshFooter) {
    this.rootView = rootView;
    this.chatRefreshLayout = chatRefreshLayout;
    this.chatRvMsgList = chatRvMsgList;
    this.refreshFooter = refreshFooter;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityPaymentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityPaymentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_activity_payment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityPaymentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    SmartRefreshLayout chatRefreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten before each one. So when both views are
      // missing, the error reports chat_rvMsgList, the first one checked.
      id = R.id.chat_rvMsgList;
      RecyclerView chatRvMsgList = rootView.findViewById(id);
      if (chatRvMsgList == null) {
        break missingId;
      }

      // Reached only after the list was found. If the footer is missing, id stays at
      // R.id.refreshFooter for the message below.
      id = R.id.refreshFooter;
      ClassicsFooter refreshFooter = rootView.findViewById(id);
      if (refreshFooter == null) {
        break missingId;
      }

      return new ChatActivityPaymentMsgBinding((SmartRefreshLayout) rootView, chatRefreshLayout,
          chatRvMsgList, refreshFooter);
    }
    // Both null checks land here. The thrown NullPointerException carries the resource name of
    // whichever id was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
