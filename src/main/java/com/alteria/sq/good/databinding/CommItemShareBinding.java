/*
 * Binds a share-item layout made of a LinearLayoutCompat root holding an icon and a name label.
 * Callers go through inflate, which inflates detached, optionally attaches, and then runs bind.
 * bind resolves commIvIcon and then commTvName, and throws if either lookup returns null, naming
 * the first absent one.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class CommItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView commIvIcon;

  @NonNull
  public final AppCompatTextView commTvName;

  private CommItemShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView commIvIcon, @NonNull AppCompatTextView commTvName) {
    this.rootView = rootView;
    this.commIvIcon = commIvIcon;
    this.commTvName = commTvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against it, while false keeps
    // the returned view as the item root rather than parent.
    View root = inflater.inflate(R.layout.comm_item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the whole subtree under rootView, so these views need not be direct
      // children of the root.
      id = R.id.comm_ivIcon;
      AppCompatImageView commIvIcon = rootView.findViewById(id);
      if (commIvIcon == null) {
        break missingId;
      }

      id = R.id.comm_tvName;
      AppCompatTextView commTvName = rootView.findViewById(id);
      if (commTvName == null) {
        break missingId;
      }

      // Reaching here means both views exist, which upholds the @NonNull promise on the public
      // fields.
      return new CommItemShareBinding((LinearLayoutCompat) rootView, commIvIcon, commTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
