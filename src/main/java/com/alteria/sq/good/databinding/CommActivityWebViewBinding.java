/*
 * Wraps a web-view screen layout whose root is a LinearLayoutCompat and whose one required child
 * is the WebView imported from com.tencent.smtt.sdk, not android.webkit. Callers inflate,
 * optionally attach to a parent, and get the binding back from bind. bind fails fast with a
 * NullPointerException that names the missing ID.
 */
package com.alteria.sq.good.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.good.R;
import com.tencent.smtt.sdk.WebView;

public final class CommActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebView commWebView;

  private CommActivityWebViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WebView commWebView) {
    this.rootView = rootView;
    this.commWebView = commWebView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, on the break, it still holds the ID that was not
      // found.
      id = R.id.comm_webView;
      WebView commWebView = rootView.findViewById(id);
      if (commWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new CommActivityWebViewBinding((LinearLayoutCompat) rootView, commWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
