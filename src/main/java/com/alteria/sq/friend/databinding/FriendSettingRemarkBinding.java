/*
 * Binds the friend_setting_remark layout, a LinearLayoutCompat root with one ClearEditText found
 * by id. inflate builds the tree and calls bind, which throws naming the id when that view is
 * absent.
 */
package com.alteria.sq.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.friend.R;
import com.alteria.sq.good.ui.widget.ClearEditText;

public final class FriendSettingRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ClearEditText etInput;

  private FriendSettingRemarkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ClearEditText etInput) {
    this.rootView = rootView;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendSettingRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSettingRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView does so when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.friend_setting_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSettingRemarkBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup the labeled block keeps the same shape: a null etInput breaks out with
    // id = R.id.etInput.
    missingId: {
      id = R.id.etInput;
      ClearEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FriendSettingRemarkBinding((LinearLayoutCompat) rootView, etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
