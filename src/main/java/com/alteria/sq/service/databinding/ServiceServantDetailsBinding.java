/*
 * Binds the service_servant_details layout, a RelativeLayout root with nine required child views,
 * to typed fields. inflate builds the view tree and hands its root to bind, and bind also accepts
 * a root that is already inflated. bind looks up each child by id in a fixed order. It either
 * returns a binding holding all nine or throws naming the first missing id, so a partly filled
 * binding never reaches callers.
 */
package com.alteria.sq.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.service.R;
import com.youth.banner.Banner;

public final class ServiceServantDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llZx;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final Banner serviceServantBanner;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvServiceProviderName;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private ServiceServantDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llZx,
      @NonNull RelativeLayout rlToolbar, @NonNull Banner serviceServantBanner,
      @NonNull View statusBarView, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvServiceProviderName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llZx = llZx;
    this.rlToolbar = rlToolbar;
    this.serviceServantBanner = serviceServantBanner;
    this.statusBarView = statusBarView;
    this.tvAddress = tvAddress;
    this.tvDesc = tvDesc;
    this.tvPhone = tvPhone;
    this.tvServiceProviderName = tvServiceProviderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceServantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceServantDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below via addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.service_servant_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceServantDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Lookups run in the listed order. If both tvDesc and tvPhone are absent, the error names
    // tvDesc.
    missingId: {
      id = R.id.ivBack;
      // findViewById returns null when neither the root nor any descendant has the id. A found
      // view of another class throws ClassCastException on assignment.
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llZx;
      LinearLayout llZx = rootView.findViewById(id);
      if (llZx == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.service_servantBanner;
      Banner serviceServantBanner = rootView.findViewById(id);
      if (serviceServantBanner == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvServiceProviderName;
      AppCompatTextView tvServiceProviderName = rootView.findViewById(id);
      if (tvServiceProviderName == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type shows up here as
      // ClassCastException.
      return new ServiceServantDetailsBinding((RelativeLayout) rootView, ivBack, llZx, rlToolbar,
          serviceServantBanner, statusBarView, tvAddress, tvDesc, tvPhone, tvServiceProviderName);
    }
    // The full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
