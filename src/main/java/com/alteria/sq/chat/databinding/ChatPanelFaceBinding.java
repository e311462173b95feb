package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;
import com.rd.PageIndicatorView;
import com.xmsx.funny.bq.emotion.EmotionPagerView;

/**
 * Holds the page indicator and emotion pager from chat_panel_face; both are non-null once bind has
 * returned.
 */
public final class ChatPanelFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PageIndicatorView chatBqIndicator;

  @NonNull
  public final EmotionPagerView chatBqViewPager;

  private ChatPanelFaceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PageIndicatorView chatBqIndicator, @NonNull EmotionPagerView chatBqViewPager) {
    this.rootView = rootView;
    this.chatBqIndicator = chatBqIndicator;
    this.chatBqViewPager = chatBqViewPager;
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
   * @return the new instance of ChatPanelFaceBinding for inflation result.
   */
  @NonNull
  public static ChatPanelFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} and root element.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @param parent if attachToParent is true, a {@code parent} to attach the inflated hierarchy to.
   * @param attachToParent whether the inflated hierarchy should be attached to {@code parent}.
   * @return the new instance of ChatPanelFaceBinding for inflation result.
   */
  @NonNull
  public static ChatPanelFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and only when asked, so
    // a true flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.chat_panel_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views referenced in the XML layout file to a new instance of this binding.
   *
   * @param root rootView of the XML layout file.
   * @return the new instance of ChatPanelFaceBinding.
   */
  @NonNull
  public static ChatPanelFaceBinding bind(@NonNull View root) {
    int id;
    // Lookups run in field order and stop at the first absent view, so id always names that view
    // and no later one.
    missingId: {
      id = R.id.chat_bqIndicator;
      PageIndicatorView chatBqIndicator = root.findViewById(id);
      if (chatBqIndicator == null) {
        break missingId;
      }

      id = R.id.chat_bqViewPager;
      EmotionPagerView chatBqViewPager = root.findViewById(id);
      if (chatBqViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root really is a LinearLayoutCompat.
      return new ChatPanelFaceBinding((LinearLayoutCompat) root, chatBqIndicator, chatBqViewPager);
    }
    // Only a break from the block above gets here, with id still set to the view that was missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
