/*
 * Binds the upgrade pop-up layout to typed fields under a RoundLinearLayout root: download and
 * install buttons, a close image, a NumberProgressBar, and title and content text views. inflate
 * builds the view tree from the layout resource and hands it to bind. bind resolves the six
 * children in a fixed order and fails fast on the first absent one. Callers then reach the views
 * only through the returned instance, whose fields never change after construction.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.flyco.roundview.RoundLinearLayout;
import com.alteria.sq.good.R;

public final class CommPopUpgradeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatButton btnInstall;

  @NonNull
  public final AppCompatImageView commIvClose;

  @NonNull
  public final NumberProgressBar downloadProgress;

  @NonNull
  public final AppCompatTextView tvUpdateContent;

  @NonNull
  public final AppCompatTextView tvUpdateTitle;

  private CommPopUpgradeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatButton btnDownload, @NonNull AppCompatButton btnInstall,
      @NonNull AppCompatImageView commIvClose, @NonNull NumberProgressBar downloadProgress,
      @NonNull AppCompatTextView tvUpdateContent, @NonNull AppCompatTextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.commIvClose = commIvClose;
    this.downloadProgress = downloadProgress;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPopUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root that the caller must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPopUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent still lets the root take the parent's layout
    // params. With attachToParent true and a null parent, the addView call throws.
    View root = inflater.inflate(R.layout.comm_pop_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPopUpgradeBinding bind(@NonNull View rootView) {
    // The id of the first view that could not be found is reported in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so if both btnInstall and tvUpdateTitle are missing, the
      // exception names btnInstall.
      id = R.id.btnDownload;
      AppCompatButton btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      AppCompatButton btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.comm_ivClose;
      AppCompatImageView commIvClose = rootView.findViewById(id);
      if (commIvClose == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      NumberProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.tvUpdateContent;
      AppCompatTextView tvUpdateContent = rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      AppCompatTextView tvUpdateTitle = rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a RoundLinearLayout. Any other type fails
      // here with a ClassCastException, even after every lookup has succeeded.
      return new CommPopUpgradeBinding((RoundLinearLayout) rootView, btnDownload, btnInstall,
          commIvClose, downloadProgress, tvUpdateContent, tvUpdateTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
