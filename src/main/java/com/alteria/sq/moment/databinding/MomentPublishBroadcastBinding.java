/*
 * Binds the moment_publish_broadcast layout, whose root is a LinearLayoutCompat holding a
 * ClearEditText, an AppCompatEditText and a MediaGridView. inflate builds the tree and bind
 * resolves the three views by ID in that order. A NullPointerException names the first view it
 * cannot find.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.good.ui.widget.image.MediaGridView;
import com.alteria.sq.moment.R;

public final class MomentPublishBroadcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ClearEditText etTitle;

  @NonNull
  public final AppCompatEditText momentEtNoticeText;

  @NonNull
  public final MediaGridView momentImageGrid;

  private MomentPublishBroadcastBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ClearEditText etTitle, @NonNull AppCompatEditText momentEtNoticeText,
      @NonNull MediaGridView momentImageGrid) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.momentEtNoticeText = momentEtNoticeText;
    this.momentImageGrid = momentImageGrid;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublishBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPublishBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.moment_publish_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPublishBroadcastBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // findViewById returns a value typed by the assignment target. A view found under one of these
    // IDs but of another class throws ClassCastException at the assignment instead of reaching the
    // null check. id is set before each lookup, so a missing moment_etNoticeText is reported by
    // that name and moment_imageGrid is never searched.
    missingId: {
      id = R.id.etTitle;
      ClearEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.moment_etNoticeText;
      AppCompatEditText momentEtNoticeText = rootView.findViewById(id);
      if (momentEtNoticeText == null) {
        break missingId;
      }

      id = R.id.moment_imageGrid;
      MediaGridView momentImageGrid = rootView.findViewById(id);
      if (momentImageGrid == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new MomentPublishBroadcastBinding((LinearLayoutCompat) rootView, etTitle,
          momentEtNoticeText, momentImageGrid);
    }
    // Reached only through a break; the resource name makes the ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
