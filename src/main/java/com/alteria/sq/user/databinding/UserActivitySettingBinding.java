/*
 * Binds the user_activity_setting layout: two toggle buttons and three AppCompatTextView fields
 * named for blacklist, clear cache and logout. inflate builds the tree from the layout and then
 * calls bind, which checks five ids in a fixed order and keeps each view in a final field
 * alongside the root. Any id that findViewById cannot find stops bind with a NullPointerException
 * carrying its resource name. Callers read the widgets through the public fields and the root
 * through getRoot.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quavario.togglebutton.ToggleButton;
import com.alteria.sq.user.R;

public final class UserActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This ToggleButton is com.quavario.togglebutton.ToggleButton, not android.widget.ToggleButton. The
   * layout must use that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ToggleButton userTbMsgNotice;

  /**
   * Uses the same third-party ToggleButton type as userTbMsgNotice, so its layout element must be
   * that class as well.
   */
  @NonNull
  public final ToggleButton userTbVideoAutoPlay;

  @NonNull
  public final AppCompatTextView userTvBlacklist;

  @NonNull
  public final AppCompatTextView userTvClearCache;

  @NonNull
  public final AppCompatTextView userTvLogout;

  private UserActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ToggleButton userTbMsgNotice, @NonNull ToggleButton userTbVideoAutoPlay,
      @NonNull AppCompatTextView userTvBlacklist, @NonNull AppCompatTextView userTvClearCache,
      @NonNull AppCompatTextView userTvLogout) {
    this.rootView = rootView;
    this.userTbMsgNotice = userTbMsgNotice;
    this.userTbVideoAutoPlay = userTbVideoAutoPlay;
    this.userTvBlacklist = userTvBlacklist;
    this.userTvClearCache = userTvClearCache;
    this.userTvLogout = userTvLogout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into LayoutParams and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind casts
    // and stores.
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so when a lookup breaks out, id names exactly
    // the view that was not found.
    missingId: {
      id = R.id.user_tbMsgNotice;
      ToggleButton userTbMsgNotice = rootView.findViewById(id);
      if (userTbMsgNotice == null) {
        break missingId;
      }

      id = R.id.user_tbVideoAutoPlay;
      ToggleButton userTbVideoAutoPlay = rootView.findViewById(id);
      if (userTbVideoAutoPlay == null) {
        break missingId;
      }

      id = R.id.user_tvBlacklist;
      AppCompatTextView userTvBlacklist = rootView.findViewById(id);
      if (userTvBlacklist == null) {
        break missingId;
      }

      id = R.id.user_tvClearCache;
      AppCompatTextView userTvClearCache = rootView.findViewById(id);
      if (userTvClearCache == null) {
        break missingId;
      }

      id = R.id.user_tvLogout;
      AppCompatTextView userTvLogout = rootView.findViewById(id);
      if (userTvLogout == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast throws ClassCastException for
      // any root type other than LinearLayoutCompat.
      return new UserActivitySettingBinding((LinearLayoutCompat) rootView, userTbMsgNotice,
          userTbVideoAutoPlay, userTvBlacklist, userTvClearCache, userTvLogout);
    }
    // getResourceName resolves the id through the root view's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
