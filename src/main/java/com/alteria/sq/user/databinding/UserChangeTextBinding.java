/*
 * Binds the user_change_text layout, a LinearLayoutCompat root holding one ClearEditText, with
 * bind throwing if that view is absent.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.user.R;

/**
 * 修改文本
 */
public final class UserChangeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ClearEditText etInput;

  private UserChangeTextBinding(@NonNull LinearLayoutCompat rootView,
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
  public static UserChangeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserChangeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens below if requested.
    View root = inflater.inflate(R.layout.user_change_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserChangeTextBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit to the throw, and id can only be R.id.etInput
    // there.
    missingId: {
      id = R.id.etInput;
      ClearEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat throws ClassCastException if bind gets a tree with a
      // different root type, even when etInput is present.
      return new UserChangeTextBinding((LinearLayoutCompat) rootView, etInput);
    }
    // The resource name lookup runs only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
