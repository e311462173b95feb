/*
 * Wraps the user_about_us layout: inflate builds the view tree and passes its root to bind. bind
 * looks up five child views by id and stores them, with the root, in final fields. Callers reach
 * the widgets through the public fields and the root through getRoot. bind stops at the first id
 * it cannot find and throws a NullPointerException naming it, so the layout must keep every id,
 * and each view's type, that this class expects.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

public final class UserAboutUsBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to LinearLayoutCompat; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout userRlAppUpdate;

  @NonNull
  public final AppCompatTextView userTvAppLatestVersionName;

  @NonNull
  public final AppCompatTextView userTvAppVersionName;

  @NonNull
  public final AppCompatTextView userTvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView userTvUserAgreement;

  private UserAboutUsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout userRlAppUpdate,
      @NonNull AppCompatTextView userTvAppLatestVersionName,
      @NonNull AppCompatTextView userTvAppVersionName,
      @NonNull AppCompatTextView userTvPrivacyPolicy,
      @NonNull AppCompatTextView userTvUserAgreement) {
    this.rootView = rootView;
    this.userRlAppUpdate = userRlAppUpdate;
    this.userTvAppLatestVersionName = userTvAppLatestVersionName;
    this.userTvAppVersionName = userTvAppVersionName;
    this.userTvPrivacyPolicy = userTvPrivacyPolicy;
    this.userTvUserAgreement = userTvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to build LayoutParams from,
    // and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent; attaching, if asked for, is done separately through addView.
    View root = inflater.inflate(R.layout.user_about_us, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching; a null result breaks out of this labelled
    // block with id still naming the missing view, and the code after the block reports it.
    missingId: {
      id = R.id.user_rlAppUpdate;
      RelativeLayout userRlAppUpdate = rootView.findViewById(id);
      if (userRlAppUpdate == null) {
        break missingId;
      }

      id = R.id.user_tvAppLatestVersionName;
      AppCompatTextView userTvAppLatestVersionName = rootView.findViewById(id);
      if (userTvAppLatestVersionName == null) {
        break missingId;
      }

      id = R.id.user_tvAppVersionName;
      AppCompatTextView userTvAppVersionName = rootView.findViewById(id);
      if (userTvAppVersionName == null) {
        break missingId;
      }

      id = R.id.user_tvPrivacyPolicy;
      AppCompatTextView userTvPrivacyPolicy = rootView.findViewById(id);
      if (userTvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.user_tvUserAgreement;
      AppCompatTextView userTvUserAgreement = rootView.findViewById(id);
      if (userTvUserAgreement == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat.
      return new UserAboutUsBinding((LinearLayoutCompat) rootView, userRlAppUpdate,
          userTvAppLatestVersionName, userTvAppVersionName, userTvPrivacyPolicy,
          userTvUserAgreement);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
