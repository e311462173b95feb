/*
 * Binds the user_my_identity layout to typed final fields: a LinearLayoutCompat root, six
 * LinearLayouts and eight AppCompatTextViews. Both inflate methods inflate the layout and pass its
 * root to bind. bind looks up all fourteen ids under the root in field order. It builds the
 * binding only if every lookup succeeds, and otherwise throws a NullPointerException naming the
 * first id that is absent. Among the fields, tvCityName and tvCommunity have no ll container,
 * unlike the other text views.
 */
package com.alteria.sq.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.user.R;

/**
 * 我的身份
 */
public final class UserMyIdentityBinding implements ViewBinding {
  /**
   * The root is typed LinearLayoutCompat, while the six row fields are plain LinearLayout.
   * LinearLayoutCompat does not extend LinearLayout, so the layout must use the matching class for
   * each id or the cast fails.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 年龄
   */
  @NonNull
  public final LinearLayout llAge;

  /**
   * 性别
   */
  @NonNull
  public final LinearLayout llGender;

  /**
   * Required by bind like every other field, although no doc comment here gives its role.
   */
  @NonNull
  public final LinearLayout llMyIdentity;

  /**
   * 昵称
   */
  @NonNull
  public final LinearLayout llNickname;

  /**
   * 电话号码
   */
  @NonNull
  public final LinearLayout llPhoneNumber;

  /**
   * 签名
   */
  @NonNull
  public final LinearLayout llSign;

  /**
   * 年龄
   */
  @NonNull
  public final AppCompatTextView tvAge;

  /**
   * 所在城市
   */
  @NonNull
  public final AppCompatTextView tvCityName;

  /**
   * 圈子
   */
  @NonNull
  public final AppCompatTextView tvCommunity;

  /**
   * 性别
   */
  @NonNull
  public final AppCompatTextView tvGender;

  /**
   * 我的身份
   */
  @NonNull
  public final AppCompatTextView tvMyIdentity;

  /**
   * 电话号码
   */
  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  /**
   * 签名
   */
  @NonNull
  public final AppCompatTextView tvSign;

  /**
   * 昵称
   */
  @NonNull
  public final AppCompatTextView tvTvNickname;

  /**
   * Private, so only bind creates instances, and only after all fourteen lookups have returned
   * views.
   */
  private UserMyIdentityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llMyIdentity, @NonNull LinearLayout llNickname,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout llSign,
      @NonNull AppCompatTextView tvAge, @NonNull AppCompatTextView tvCityName,
      @NonNull AppCompatTextView tvCommunity, @NonNull AppCompatTextView tvGender,
      @NonNull AppCompatTextView tvMyIdentity, @NonNull AppCompatTextView tvPhoneNumber,
      @NonNull AppCompatTextView tvSign, @NonNull AppCompatTextView tvTvNickname) {
    this.rootView = rootView;
    this.llAge = llAge;
    this.llGender = llGender;
    this.llMyIdentity = llMyIdentity;
    this.llNickname = llNickname;
    this.llPhoneNumber = llPhoneNumber;
    this.llSign = llSign;
    this.tvAge = tvAge;
    this.tvCityName = tvCityName;
    this.tvCommunity = tvCommunity;
    this.tvGender = tvGender;
    this.tvMyIdentity = tvMyIdentity;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSign = tvSign;
    this.tvTvNickname = tvTvNickname;
  }

  /**
   * Returns the same root that bind cast, so callers can set it as content or add it to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no LayoutParams are built for the root from a container.
   */
  @NonNull
  public static UserMyIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here rather than by the inflater. With attachToParent true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static UserMyIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind then searches.
    View root = inflater.inflate(R.layout.user_my_identity, parent, false);
    if (attachToParent) {
      // Appends the root after parent's existing children, keeping the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six ll rows are checked before the text views. Example: a layout missing both llSign and
   * tvAge stops at llSign, the sixth lookup, and the error names llSign.
   */
  @NonNull
  public static UserMyIdentityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.llAge;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = rootView.findViewById(id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.llMyIdentity;
      LinearLayout llMyIdentity = rootView.findViewById(id);
      if (llMyIdentity == null) {
        break missingId;
      }

      id = R.id.llNickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.llPhoneNumber;
      LinearLayout llPhoneNumber = rootView.findViewById(id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llSign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.tvAge;
      AppCompatTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      AppCompatTextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvCommunity;
      AppCompatTextView tvCommunity = rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tvGender;
      AppCompatTextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvMyIdentity;
      AppCompatTextView tvMyIdentity = rootView.findViewById(id);
      if (tvMyIdentity == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      AppCompatTextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSign;
      AppCompatTextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // tvTvNickname is the last lookup, so its absence is reported only when the thirteen views
      // before it all exist.
      id = R.id.tvTvNickname;
      AppCompatTextView tvTvNickname = rootView.findViewById(id);
      if (tvTvNickname == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found and cast to their field types.
      return new UserMyIdentityBinding((LinearLayoutCompat) rootView, llAge, llGender, llMyIdentity,
          llNickname, llPhoneNumber, llSign, tvAge, tvCityName, tvCommunity, tvGender,
          tvMyIdentity, tvPhoneNumber, tvSign, tvTvNickname);
    }
    // Turns the last id tried into its package:type/entry name, so the error shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
