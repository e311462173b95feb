/*
 * Binds the user_activity_my_family layout, whose LinearLayoutCompat root holds a RecyclerView and
 * an AppCompatTextView. inflate creates the tree and passes the root to bind, which finds the
 * RecyclerView first and the text view second and keeps them in final fields. If either is
 * missing, bind throws a NullPointerException naming that id, and no binding is created.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

public final class UserActivityMyFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The RecyclerView is only looked up here; its adapter and layout manager are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView userRvFamilyMember;

  @NonNull
  public final AppCompatTextView userTvHouseInfo;

  private UserActivityMyFamilyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView userRvFamilyMember, @NonNull AppCompatTextView userTvHouseInfo) {
    this.rootView = rootView;
    this.userRvFamilyMember = userRvFamilyMember;
    this.userTvHouseInfo = userTvHouseInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's own root and bind can cast it
    // directly.
    View root = inflater.inflate(R.layout.user_activity_my_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMyFamilyBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; breaking out leaves it on the view that returned null.
    missingId: {
      id = R.id.user_rvFamilyMember;
      RecyclerView userRvFamilyMember = rootView.findViewById(id);
      if (userRvFamilyMember == null) {
        break missingId;
      }

      id = R.id.user_tvHouseInfo;
      AppCompatTextView userTvHouseInfo = rootView.findViewById(id);
      if (userTvHouseInfo == null) {
        break missingId;
      }

      // Both views are non-null here; a root that is not a LinearLayoutCompat throws
      // ClassCastException at this cast.
      return new UserActivityMyFamilyBinding((LinearLayoutCompat) rootView, userRvFamilyMember,
          userTvHouseInfo);
    }
    // Converts the failing id into its resource name so the exception text identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
