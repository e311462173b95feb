/*
 * Binds the service_fragment_service layout, whose root is a SmartRefreshLayout, to typed fields
 * for a banner and two RecyclerViews. inflate builds the view tree and hands its root to bind, and
 * bind can also wrap a root that is already inflated. bind looks up each child by id in a fixed
 * order. It returns a binding only when all three are found, and otherwise throws naming the first
 * id it could not find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ServiceFragmentServiceBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Banner serviceBanner;

  @NonNull
  public final RecyclerView serviceRvCommunityService;

  @NonNull
  public final RecyclerView serviceRvGaService;

  private ServiceFragmentServiceBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Banner serviceBanner,
      @NonNull RecyclerView serviceRvCommunityService,
      @NonNull RecyclerView serviceRvGaService) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.serviceBanner = serviceBanner;
    this.serviceRvCommunityService = serviceRvCommunityService;
    this.serviceRvGaService = serviceRvGaService;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceFragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters derived from a parent, and it stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceFragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters here. Attaching is done just below, so
    // when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.service_fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceFragmentServiceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    // A break skips the return and leaves id on the failed lookup. For example, if
    // service_rvCommunityService is absent, the message names that id and not service_rvGaService.
    missingId: {
      id = R.id.service_banner;
      Banner serviceBanner = rootView.findViewById(id);
      if (serviceBanner == null) {
        break missingId;
      }

      id = R.id.service_rvCommunityService;
      RecyclerView serviceRvCommunityService = rootView.findViewById(id);
      if (serviceRvCommunityService == null) {
        break missingId;
      }

      id = R.id.service_rvGaService;
      RecyclerView serviceRvGaService = rootView.findViewById(id);
      if (serviceRvGaService == null) {
        break missingId;
      }

      return new ServiceFragmentServiceBinding((SmartRefreshLayout) rootView, refreshLayout,
          serviceBanner, serviceRvCommunityService, serviceRvGaService);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
