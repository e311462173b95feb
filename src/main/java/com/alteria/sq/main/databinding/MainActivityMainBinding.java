/*
 * Binds the main screen layout to sixteen typed final fields: five groups of a LinearLayout, an
 * image view and a text view (chat, community, coupon, service, user) plus a ViewPager2. inflate
 * loads the layout resource and passes its root to bind. bind resolves every id under the root in
 * a fixed order and calls the private constructor only once all sixteen are found. If any id is
 * absent, it throws a NullPointerException naming the first missing one in that order, so a partly
 * filled instance is never returned.
 */
package com.alteria.sq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alteria.sq.main.R;

/**
 * Every field is final and set once in the constructor, so reading a widget never repeats a view
 * lookup.
 */
public final class MainActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView mainIvChat;

  @NonNull
  public final AppCompatImageView mainIvCommunity;

  @NonNull
  public final AppCompatImageView mainIvCoupon;

  @NonNull
  public final AppCompatImageView mainIvService;

  @NonNull
  public final AppCompatImageView mainIvUser;

  @NonNull
  public final LinearLayout mainLlChat;

  @NonNull
  public final LinearLayout mainLlCommunity;

  @NonNull
  public final LinearLayout mainLlCoupon;

  @NonNull
  public final LinearLayout mainLlService;

  @NonNull
  public final LinearLayout mainLlUser;

  @NonNull
  public final AppCompatTextView mainTvChat;

  @NonNull
  public final AppCompatTextView mainTvCommunity;

  @NonNull
  public final AppCompatTextView mainTvCoupon;

  @NonNull
  public final AppCompatTextView mainTvService;

  @NonNull
  public final AppCompatTextView mainTvUser;

  /**
   * Looked up last in bind, so it is checked only after all fifteen grouped views have been found.
   */
  @NonNull
  public final ViewPager2 mainViewPagerMain;

  /**
   * Parameter order must match the argument order in bind exactly; many parameters share a type,
   * so swapping two would still compile but store the wrong view in a field.
   */
  private MainActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView mainIvChat, @NonNull AppCompatImageView mainIvCommunity,
      @NonNull AppCompatImageView mainIvCoupon, @NonNull AppCompatImageView mainIvService,
      @NonNull AppCompatImageView mainIvUser, @NonNull LinearLayout mainLlChat,
      @NonNull LinearLayout mainLlCommunity, @NonNull LinearLayout mainLlCoupon,
      @NonNull LinearLayout mainLlService, @NonNull LinearLayout mainLlUser,
      @NonNull AppCompatTextView mainTvChat, @NonNull AppCompatTextView mainTvCommunity,
      @NonNull AppCompatTextView mainTvCoupon, @NonNull AppCompatTextView mainTvService,
      @NonNull AppCompatTextView mainTvUser, @NonNull ViewPager2 mainViewPagerMain) {
    this.rootView = rootView;
    this.mainIvChat = mainIvChat;
    this.mainIvCommunity = mainIvCommunity;
    this.mainIvCoupon = mainIvCoupon;
    this.mainIvService = mainIvService;
    this.mainIvUser = mainIvUser;
    this.mainLlChat = mainLlChat;
    this.mainLlCommunity = mainLlCommunity;
    this.mainLlCoupon = mainLlCoupon;
    this.mainLlService = mainLlService;
    this.mainLlUser = mainLlUser;
    this.mainTvChat = mainTvChat;
    this.mainTvCommunity = mainTvCommunity;
    this.mainTvCoupon = mainTvCoupon;
    this.mainTvService = mainTvService;
    this.mainTvUser = mainTvUser;
    this.mainViewPagerMain = mainViewPagerMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the root comes
    // back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so LayoutInflater returns the layout root; parent, when given,
    // only supplies layout params, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups go image views, then layouts, then text views, then the pager; e.g. with
      // main_llCoupon and main_tvUser both missing, the five image views and two layouts pass, and
      // main_llCoupon is reported.
      id = R.id.main_ivChat;
      AppCompatImageView mainIvChat = rootView.findViewById(id);
      if (mainIvChat == null) {
        break missingId;
      }

      id = R.id.main_ivCommunity;
      AppCompatImageView mainIvCommunity = rootView.findViewById(id);
      if (mainIvCommunity == null) {
        break missingId;
      }

      id = R.id.main_ivCoupon;
      AppCompatImageView mainIvCoupon = rootView.findViewById(id);
      if (mainIvCoupon == null) {
        break missingId;
      }

      id = R.id.main_ivService;
      AppCompatImageView mainIvService = rootView.findViewById(id);
      if (mainIvService == null) {
        break missingId;
      }

      id = R.id.main_ivUser;
      AppCompatImageView mainIvUser = rootView.findViewById(id);
      if (mainIvUser == null) {
        break missingId;
      }

      id = R.id.main_llChat;
      LinearLayout mainLlChat = rootView.findViewById(id);
      if (mainLlChat == null) {
        break missingId;
      }

      id = R.id.main_llCommunity;
      LinearLayout mainLlCommunity = rootView.findViewById(id);
      if (mainLlCommunity == null) {
        break missingId;
      }

      id = R.id.main_llCoupon;
      LinearLayout mainLlCoupon = rootView.findViewById(id);
      if (mainLlCoupon == null) {
        break missingId;
      }

      id = R.id.main_llService;
      LinearLayout mainLlService = rootView.findViewById(id);
      if (mainLlService == null) {
        break missingId;
      }

      id = R.id.main_llUser;
      LinearLayout mainLlUser = rootView.findViewById(id);
      if (mainLlUser == null) {
        break missingId;
      }

      id = R.id.main_tvChat;
      AppCompatTextView mainTvChat = rootView.findViewById(id);
      if (mainTvChat == null) {
        break missingId;
      }

      id = R.id.main_tvCommunity;
      AppCompatTextView mainTvCommunity = rootView.findViewById(id);
      if (mainTvCommunity == null) {
        break missingId;
      }

      id = R.id.main_tvCoupon;
      AppCompatTextView mainTvCoupon = rootView.findViewById(id);
      if (mainTvCoupon == null) {
        break missingId;
      }

      id = R.id.main_tvService;
      AppCompatTextView mainTvService = rootView.findViewById(id);
      if (mainTvService == null) {
        break missingId;
      }

      id = R.id.main_tvUser;
      AppCompatTextView mainTvUser = rootView.findViewById(id);
      if (mainTvUser == null) {
        break missingId;
      }

      id = R.id.main_ViewPagerMain;
      // The generic findViewById casts to the assigned type, so a view with this id that is not a
      // ViewPager2 throws ClassCastException rather than returning null.
      ViewPager2 mainViewPagerMain = rootView.findViewById(id);
      if (mainViewPagerMain == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new MainActivityMainBinding((LinearLayoutCompat) rootView, mainIvChat, mainIvCommunity,
          mainIvCoupon, mainIvService, mainIvUser, mainLlChat, mainLlCommunity, mainLlCoupon,
          mainLlService, mainLlUser, mainTvChat, mainTvCommunity, mainTvCoupon, mainTvService,
          mainTvUser, mainViewPagerMain);
    }
    // Reached only through a break, when id still holds the last id tried, which is the one not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
