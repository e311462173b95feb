/*
 * Binds the view_cus_image_grid layout, a LinearLayout root with one RecyclerView, through the
 * inflate-then-bind path.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;

public final class ViewCusImageGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGrid;

  private ViewCusImageGridBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGrid) {
    this.rootView = rootView;
    this.rvGrid = rvGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCusImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCusImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root use the parent's layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_cus_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCusImageGridBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is never broken out of. When rvGrid is absent the if is skipped and
    // control falls off the block's end to the throw, with id still holding R.id.rvGrid.
    missingId: {
      id = R.id.rvGrid;
      RecyclerView rvGrid = rootView.findViewById(id);
      if (rvGrid != null) {
        return new ViewCusImageGridBinding((LinearLayout) rootView, rvGrid);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
