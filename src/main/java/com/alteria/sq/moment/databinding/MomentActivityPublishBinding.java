/*
 * Binds a layout with a RelativeLayout root to three typed children: an edit field, a
 * MediaGridView and a text view. inflate creates the tree and passes it to bind, which resolves
 * the three IDs in order and throws a NullPointerException naming the first absent one, so a
 * returned binding has no null field.
 */
package com.alteria.sq.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.ui.widget.image.MediaGridView;
import com.alteria.sq.moment.R;

public final class MomentActivityPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText momentEtText;

  @NonNull
  public final MediaGridView momentImageGrid;

  @NonNull
  public final AppCompatTextView momentTvCategoryName;

  private MomentActivityPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText momentEtText, @NonNull MediaGridView momentImageGrid,
      @NonNull AppCompatTextView momentTvCategoryName) {
    this.rootView = rootView;
    this.momentEtText = momentEtText;
    this.momentImageGrid = momentImageGrid;
    this.momentTvCategoryName = momentTvCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is attached below when requested, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.moment_activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentActivityPublishBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Example: with moment_etText present and moment_imageGrid absent, the second check breaks out
    // with id = R.id.moment_imageGrid, and moment_tvCategoryName is never looked up.
    missingId: {
      id = R.id.moment_etText;
      AppCompatEditText momentEtText = rootView.findViewById(id);
      if (momentEtText == null) {
        break missingId;
      }

      id = R.id.moment_imageGrid;
      MediaGridView momentImageGrid = rootView.findViewById(id);
      if (momentImageGrid == null) {
        break missingId;
      }

      id = R.id.moment_tvCategoryName;
      AppCompatTextView momentTvCategoryName = rootView.findViewById(id);
      if (momentTvCategoryName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout, even when all three
      // children were found.
      return new MomentActivityPublishBinding((RelativeLayout) rootView, momentEtText, momentImageGrid,
          momentTvCategoryName);
    }
    // The ID is turned into its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
