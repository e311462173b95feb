package com.alteria.sq.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alteria.sq.chat.R;

/**
 * Holds the three icons from chat_panel_more: file, photo album and take photo. None is null after
 * bind returns.
 */
public final class ChatPanelMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView chatIvFile;

  @NonNull
  public final AppCompatImageView chatIvPhotoAlbum;

  @NonNull
  public final AppCompatImageView chatIvTakePhoto;

  private ChatPanelMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView chatIvFile, @NonNull AppCompatImageView chatIvPhotoAlbum,
      @NonNull AppCompatImageView chatIvTakePhoto) {
    this.rootView = rootView;
    this.chatIvFile = chatIvFile;
    this.chatIvPhotoAlbum = chatIvPhotoAlbum;
    this.chatIvTakePhoto = chatIvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} without attaching to a root.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @return the new instance of ChatPanelMoreBinding for inflation result.
   */
  @NonNull
  public static ChatPanelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for given {@link LayoutInflater} and root element.
   *
   * @param inflater the LayoutInflater used to inflate the views for the new layout instance.
   * @param parent if attachToParent is true, a {@code parent} to attach the inflated hierarchy to.
   * @param attachToParent whether the inflated hierarchy should be attached to {@code parent}.
   * @return the new instance of ChatPanelMoreBinding for inflation result.
   */
  @NonNull
  public static ChatPanelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params on the root; attaching is then
    // done below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_panel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views referenced in the XML layout file to a new instance of this binding.
   *
   * @param root rootView of the XML layout file.
   * @return the new instance of ChatPanelMoreBinding.
   */
  @NonNull
  public static ChatPanelMoreBinding bind(@NonNull View root) {
    int id;
    // Each view is required; the first one findViewById cannot find ends the block, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.chat_ivFile;
      AppCompatImageView chatIvFile = root.findViewById(id);
      if (chatIvFile == null) {
        break missingId;
      }

      id = R.id.chat_ivPhotoAlbum;
      AppCompatImageView chatIvPhotoAlbum = root.findViewById(id);
      if (chatIvPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.chat_ivTakePhoto;
      AppCompatImageView chatIvTakePhoto = root.findViewById(id);
      if (chatIvTakePhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ChatPanelMoreBinding((LinearLayoutCompat) root, chatIvFile, chatIvPhotoAlbum,
          chatIvTakePhoto);
    }
    // id still holds the lookup that failed, so the message names that one view, such as
    // chat_ivPhotoAlbum when only it is missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
