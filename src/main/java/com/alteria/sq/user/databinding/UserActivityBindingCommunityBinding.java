/*
 * Binds the user_activity_binding_community layout: one button, three LinearLayoutCompat rows and
 * three AppCompatTextView fields named for city, community and identity. inflate creates the tree
 * and hands its root to bind, which resolves seven ids one after another and builds the binding
 * only once every one is found. The root and the seven views live in final fields set once by the
 * private constructor, so a binding never holds a null view. A missing id is reported by resource
 * name through a NullPointerException.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

public final class UserActivityBindingCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton userBtnBinding;

  /**
   * The three LinearLayoutCompat rows are typed as layouts, so their layout elements must be
   * LinearLayoutCompat or a subclass for the assignments in bind to succeed.
   */
  @NonNull
  public final LinearLayoutCompat userLlCity;

  @NonNull
  public final LinearLayoutCompat userLlCommunity;

  @NonNull
  public final LinearLayoutCompat userLlIdentity;

  @NonNull
  public final AppCompatTextView userTvCity;

  @NonNull
  public final AppCompatTextView userTvCommunity;

  @NonNull
  public final AppCompatTextView userTvIdentity;

  private UserActivityBindingCommunityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton userBtnBinding, @NonNull LinearLayoutCompat userLlCity,
      @NonNull LinearLayoutCompat userLlCommunity, @NonNull LinearLayoutCompat userLlIdentity,
      @NonNull AppCompatTextView userTvCity, @NonNull AppCompatTextView userTvCommunity,
      @NonNull AppCompatTextView userTvIdentity) {
    this.rootView = rootView;
    this.userBtnBinding = userBtnBinding;
    this.userLlCity = userLlCity;
    this.userLlCommunity = userLlCommunity;
    this.userLlIdentity = userLlIdentity;
    this.userTvCity = userTvCity;
    this.userTvCommunity = userTvCommunity;
    this.userTvIdentity = userTvIdentity;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBindingCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBindingCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.user_activity_binding_community, parent, false);
    // Attachment needs a non-null parent; a true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBindingCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: if user_llCommunity is missing, user_btnBinding and user_llCity
    // are found first, the break leaves id at R.id.user_llCommunity, and the last four ids are
    // never searched.
    missingId: {
      id = R.id.user_btnBinding;
      AppCompatButton userBtnBinding = rootView.findViewById(id);
      if (userBtnBinding == null) {
        break missingId;
      }

      id = R.id.user_llCity;
      LinearLayoutCompat userLlCity = rootView.findViewById(id);
      if (userLlCity == null) {
        break missingId;
      }

      id = R.id.user_llCommunity;
      LinearLayoutCompat userLlCommunity = rootView.findViewById(id);
      if (userLlCommunity == null) {
        break missingId;
      }

      id = R.id.user_llIdentity;
      LinearLayoutCompat userLlIdentity = rootView.findViewById(id);
      if (userLlIdentity == null) {
        break missingId;
      }

      id = R.id.user_tvCity;
      AppCompatTextView userTvCity = rootView.findViewById(id);
      if (userTvCity == null) {
        break missingId;
      }

      id = R.id.user_tvCommunity;
      AppCompatTextView userTvCommunity = rootView.findViewById(id);
      if (userTvCommunity == null) {
        break missingId;
      }

      id = R.id.user_tvIdentity;
      AppCompatTextView userTvIdentity = rootView.findViewById(id);
      if (userTvIdentity == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new UserActivityBindingCommunityBinding((LinearLayoutCompat) rootView, userBtnBinding,
          userLlCity, userLlCommunity, userLlIdentity, userTvCity, userTvCommunity, userTvIdentity);
    }
    // The message holds the resource name for id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
