/*
 * Binds the user_add_apprentice layout: an add button, two ClearEditText inputs for full name and
 * phone number, and text views for city and community names. inflate creates the tree and
 * delegates to bind, which resolves the five ids in order and stores the views in final fields set
 * once by the private constructor. Lookup stops at the first missing id, and bind then throws a
 * NullPointerException that names it. The root must be a LinearLayoutCompat, since bind casts it
 * before building the binding.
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

import com.alteria.sq.good.ui.widget.ClearEditText;
import com.alteria.sq.user.R;

public final class UserAddApprenticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOkAdd;

  /**
   * ClearEditText comes from com.alteria.sq.good.ui.widget. The layout's views with these ids must be
   * that class for bind's assignments to succeed.
   */
  @NonNull
  public final ClearEditText etFullName;

  @NonNull
  public final ClearEditText etPhoneNumber;

  @NonNull
  public final AppCompatTextView tvCityName;

  @NonNull
  public final AppCompatTextView tvCommunityName;

  private UserAddApprenticeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOkAdd, @NonNull ClearEditText etFullName,
      @NonNull ClearEditText etPhoneNumber, @NonNull AppCompatTextView tvCityName,
      @NonNull AppCompatTextView tvCommunityName) {
    this.rootView = rootView;
    this.btnOkAdd = btnOkAdd;
    this.etFullName = etFullName;
    this.etPhoneNumber = etPhoneNumber;
    this.tvCityName = tvCityName;
    this.tvCommunityName = tvCommunityName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAddApprenticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller adds the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAddApprenticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToRoot stays false so the layout root, not
    // the parent, is returned.
    View root = inflater.inflate(R.layout.user_add_apprentice, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAddApprenticeBinding bind(@NonNull View rootView) {
    int id;
    // For example, if etPhoneNumber is missing, btnOkAdd and etFullName are found first, id holds
    // R.id.etPhoneNumber at the break, and the two text views are never searched.
    missingId: {
      id = R.id.btnOkAdd;
      AppCompatButton btnOkAdd = rootView.findViewById(id);
      if (btnOkAdd == null) {
        break missingId;
      }

      id = R.id.etFullName;
      ClearEditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      ClearEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      AppCompatTextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvCommunityName;
      AppCompatTextView tvCommunityName = rootView.findViewById(id);
      if (tvCommunityName == null) {
        break missingId;
      }

      // Every view is non-null at this point, so each field of the new binding is set to a found
      // view.
      return new UserAddApprenticeBinding((LinearLayoutCompat) rootView, btnOkAdd, etFullName,
          etPhoneNumber, tvCityName, tvCommunityName);
    }
    // The resource name of the missing id becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
