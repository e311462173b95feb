/*
 * Binds a layout whose root is a NestedScrollView to a NineGridView and three text views. inflate
 * builds the tree and forwards it to bind. bind looks up the four IDs in order and stops at the
 * first missing one, throwing a NullPointerException with its resource name, so every field of a
 * returned binding is set.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.ninegridview.NineGridView;
import com.alteria.sq.moment.R;

public final class MomentBroadcastDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NineGridView gridImg;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MomentBroadcastDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull NineGridView gridImg, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gridImg = gridImg;
    this.tvDate = tvDate;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentBroadcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is given no layout params from any container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentBroadcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_broadcast_details, parent, false);
    // When attachToParent is true the view is added by hand, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentBroadcastDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // If tvDate and tvTitle are both absent, the second check breaks first and the message names
    // tvDate.
    missingId: {
      id = R.id.gridImg;
      NineGridView gridImg = rootView.findViewById(id);
      if (gridImg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new MomentBroadcastDetailsBinding((NestedScrollView) rootView, gridImg, tvDate, tvText,
          tvTitle);
    }
    // Runs only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
