/*
 * Binds the service_list layout, whose root view is itself a RecyclerView, so bind does no child
 * lookups and rvServiceProviderList is the same object as the root. inflate creates the view tree
 * and passes it to bind, and bind can also wrap an existing root.
 */
package com.alteria.sq.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.service.R;

public final class ServiceListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvServiceProviderList;

  private ServiceListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvServiceProviderList) {
    this.rootView = rootView;
    this.rvServiceProviderList = rvServiceProviderList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView rvServiceProviderList = (RecyclerView) rootView;

    return new ServiceListBinding((RecyclerView) rootView, rvServiceProviderList);
  }
}
