package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quavario.togglebutton.ToggleButton;
import com.alteria.sq.chat.R;

/**
 * Holds the two toggles and five text rows from chat_single_chat_setting; all seven views are
 * required and non-null once bind has returned.
 */
public final class ChatSingleChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ToggleButton tbSessionNotDisturb;

  @NonNull
  public final ToggleButton tbSessionTop;

  @NonNull
  public final AppCompatTextView tvClearChatRecords;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvFindChatRecords;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvReport;

  private ChatSingleChatSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ToggleButton tbSessionNotDisturb, @NonNull ToggleButton tbSessionTop,
      @NonNull AppCompatTextView tvClearChatRecords, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvFindChatRecords, @NonNull AppCompatTextView tvRemark,
      @NonNull AppCompatTextView tvReport) {
    this.rootView = rootView;
    this.tbSessionNotDisturb = tbSessionNotDisturb;
    this.tbSessionTop = tbSessionTop;
    this.tvClearChatRecords = tvClearChatRecords;
    this.tvDelete = tvDelete;
    this.tvFindChatRecords = tvFindChatRecords;
    this.tvRemark = tvRemark;
    this.tvReport = tvReport;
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
   * @return the new instance of ChatSingleChatSettingBinding for inflation result.
   */
  @NonNull
  public static ChatSingleChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} and root element.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @param parent if attachToParent is true, a {@code parent} to attach the inflated hierarchy to.
   * @param attachToParent whether the inflated hierarchy should be attached to {@code parent}.
   * @return the new instance of ChatSingleChatSettingBinding for inflation result.
   */
  @NonNull
  public static ChatSingleChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params to the root; the root
    // is added only when attachToParent is true, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.chat_single_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views referenced in the XML layout file to a new instance of this binding.
   *
   * @param root rootView of the XML layout file.
   * @return the new instance of ChatSingleChatSettingBinding.
   */
  @NonNull
  public static ChatSingleChatSettingBinding bind(@NonNull View root) {
    int id;
    // The seven lookups run in field order, and the first view findViewById cannot find ends the
    // block with id set to it; later views are not checked.
    missingId: {
      id = R.id.tbSessionNotDisturb;
      ToggleButton tbSessionNotDisturb = root.findViewById(id);
      if (tbSessionNotDisturb == null) {
        break missingId;
      }

      id = R.id.tbSessionTop;
      ToggleButton tbSessionTop = root.findViewById(id);
      if (tbSessionTop == null) {
        break missingId;
      }

      id = R.id.tvClearChatRecords;
      AppCompatTextView tvClearChatRecords = root.findViewById(id);
      if (tvClearChatRecords == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = root.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFindChatRecords;
      AppCompatTextView tvFindChatRecords = root.findViewById(id);
      if (tvFindChatRecords == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = root.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvReport;
      AppCompatTextView tvReport = root.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // Constructor arguments follow field order; the cast throws ClassCastException if the root
      // is not a LinearLayoutCompat.
      return new ChatSingleChatSettingBinding((LinearLayoutCompat) root, tbSessionNotDisturb,
          tbSessionTop, tvClearChatRecords, tvDelete, tvFindChatRecords, tvRemark, tvReport);
    }
    // Reached only through a break, so the message names exactly one view, the first missing one,
    // even when several are absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
