/*
 * Binds the views of the user_mentorship_earnings layout to typed final fields: a RelativeLayout
 * root, three plain Views, three LinearLayouts, six text views and a ViewPager2. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated tree to
 * bind. Both routes end in bind, which looks up each of the thirteen child ids under the root and
 * calls the private constructor only when all are found. A binding therefore never holds a null
 * field. A layout lacking any of those ids fails with a NullPointerException naming the first one
 * that is absent.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alteria.sq.user.R;

/**
 * 师徒收益
 */
public final class UserMentorshipEarningsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the view it receives to
   * RelativeLayout, so a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three userLine fields are typed as plain View, so bind accepts any view class for these
   * ids and callers get only the View API on them.
   */
  @NonNull
  public final View userLineFundingDetails;

  @NonNull
  public final View userLineMyApprentice;

  @NonNull
  public final View userLineMyMaster;

  /**
   * 资金明细
   */
  @NonNull
  public final LinearLayout userLlFundingDetails;

  /**
   * 我的徒弟
   */
  @NonNull
  public final LinearLayout userLlMyApprentice;

  /**
   * 我的师傅
   */
  @NonNull
  public final LinearLayout userLlMyMaster;

  /**
   * 资金明细
   */
  @NonNull
  public final AppCompatTextView userTvFundingDetails;

  /**
   * 我的徒弟
   */
  @NonNull
  public final AppCompatTextView userTvMyApprentice;

  /**
   * 我的师傅
   */
  @NonNull
  public final AppCompatTextView userTvMyMaster;

  /**
   * This class sets no text on the earnings text views; they show whatever the layout or a caller
   * gives them.
   */
  @NonNull
  public final AppCompatTextView userTvTodayEarningsMoney;

  @NonNull
  public final AppCompatTextView userTvTodayEarningsText;

  @NonNull
  public final AppCompatTextView userTvTotalEarningMoney;

  /**
   * The pager is only located here, not configured: no adapter is set in this class, so it shows
   * no pages until a caller attaches one.
   */
  @NonNull
  public final ViewPager2 userViewPager;

  /**
   * Private, so instances come only from bind once every lookup has succeeded. The arguments are
   * stored as given, with no checks of their own.
   */
  private UserMentorshipEarningsBinding(@NonNull RelativeLayout rootView,
      @NonNull View userLineFundingDetails, @NonNull View userLineMyApprentice,
      @NonNull View userLineMyMaster, @NonNull LinearLayout userLlFundingDetails,
      @NonNull LinearLayout userLlMyApprentice, @NonNull LinearLayout userLlMyMaster,
      @NonNull AppCompatTextView userTvFundingDetails,
      @NonNull AppCompatTextView userTvMyApprentice, @NonNull AppCompatTextView userTvMyMaster,
      @NonNull AppCompatTextView userTvTodayEarningsMoney,
      @NonNull AppCompatTextView userTvTodayEarningsText,
      @NonNull AppCompatTextView userTvTotalEarningMoney, @NonNull ViewPager2 userViewPager) {
    this.rootView = rootView;
    this.userLineFundingDetails = userLineFundingDetails;
    this.userLineMyApprentice = userLineMyApprentice;
    this.userLineMyMaster = userLineMyMaster;
    this.userLlFundingDetails = userLlFundingDetails;
    this.userLlMyApprentice = userLlMyApprentice;
    this.userLlMyMaster = userLlMyMaster;
    this.userTvFundingDetails = userTvFundingDetails;
    this.userTvMyApprentice = userTvMyApprentice;
    this.userTvMyMaster = userTvMyMaster;
    this.userTvTodayEarningsMoney = userTvTodayEarningsMoney;
    this.userTvTodayEarningsText = userTvTodayEarningsText;
    this.userTvTotalEarningMoney = userTvTotalEarningMoney;
    this.userViewPager = userViewPager;
  }

  /**
   * Returns the same view that bind cast, narrowed from ViewBinding's View return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams for the root from. Use
   * the three-argument form when the eventual container is known.
   */
  @NonNull
  public static UserMentorshipEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build LayoutParams for the root, but attaching
   * is done here by addView rather than by the inflater. A parent is required when attachToParent
   * is true; with a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static UserMentorshipEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.user_mentorship_earnings, parent, false);
    if (attachToParent) {
      // Appends the root after parent's existing children, using the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in field order, returning a full binding or throwing
   * on the first miss. Example: if the three line views are found but user_llFundingDetails is
   * absent, id still holds R.id.user_llFundingDetails when the block is left, and the nine later
   * lookups are never attempted.
   */
  @NonNull
  public static UserMentorshipEarningsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.user_lineFundingDetails;
      View userLineFundingDetails = rootView.findViewById(id);
      if (userLineFundingDetails == null) {
        break missingId;
      }

      id = R.id.user_lineMyApprentice;
      View userLineMyApprentice = rootView.findViewById(id);
      if (userLineMyApprentice == null) {
        break missingId;
      }

      id = R.id.user_lineMyMaster;
      View userLineMyMaster = rootView.findViewById(id);
      if (userLineMyMaster == null) {
        break missingId;
      }

      id = R.id.user_llFundingDetails;
      LinearLayout userLlFundingDetails = rootView.findViewById(id);
      if (userLlFundingDetails == null) {
        break missingId;
      }

      id = R.id.user_llMyApprentice;
      LinearLayout userLlMyApprentice = rootView.findViewById(id);
      if (userLlMyApprentice == null) {
        break missingId;
      }

      id = R.id.user_llMyMaster;
      LinearLayout userLlMyMaster = rootView.findViewById(id);
      if (userLlMyMaster == null) {
        break missingId;
      }

      id = R.id.user_tvFundingDetails;
      AppCompatTextView userTvFundingDetails = rootView.findViewById(id);
      if (userTvFundingDetails == null) {
        break missingId;
      }

      id = R.id.user_tvMyApprentice;
      AppCompatTextView userTvMyApprentice = rootView.findViewById(id);
      if (userTvMyApprentice == null) {
        break missingId;
      }

      id = R.id.user_tvMyMaster;
      AppCompatTextView userTvMyMaster = rootView.findViewById(id);
      if (userTvMyMaster == null) {
        break missingId;
      }

      id = R.id.user_tvTodayEarningsMoney;
      AppCompatTextView userTvTodayEarningsMoney = rootView.findViewById(id);
      if (userTvTodayEarningsMoney == null) {
        break missingId;
      }

      id = R.id.user_tvTodayEarningsText;
      AppCompatTextView userTvTodayEarningsText = rootView.findViewById(id);
      if (userTvTodayEarningsText == null) {
        break missingId;
      }

      id = R.id.user_tvTotalEarningMoney;
      AppCompatTextView userTvTotalEarningMoney = rootView.findViewById(id);
      if (userTvTotalEarningMoney == null) {
        break missingId;
      }

      id = R.id.user_viewPager;
      ViewPager2 userViewPager = rootView.findViewById(id);
      if (userViewPager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new UserMentorshipEarningsBinding((RelativeLayout) rootView, userLineFundingDetails,
          userLineMyApprentice, userLineMyMaster, userLlFundingDetails, userLlMyApprentice,
          userLlMyMaster, userTvFundingDetails, userTvMyApprentice, userTvMyMaster,
          userTvTodayEarningsMoney, userTvTodayEarningsText, userTvTotalEarningMoney,
          userViewPager);
    }
    // getResourceName turns the int id into its package:type/entry name, so the error message is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
