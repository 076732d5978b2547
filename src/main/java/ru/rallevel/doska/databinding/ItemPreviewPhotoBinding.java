/*
 * Gives typed access to the item_preview_photo layout: a FrameLayout root holding a
 * PreviewImageView and a separate ImageView found under the id play_image_view. inflate builds the
 * tree and passes its root to bind, which requires both children by id and throws a
 * NullPointerException naming the first one absent.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.PreviewImageView;

public final class ItemPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * App view type found under the id image_view; the binding only stores it.
   */
  @NonNull
  public final PreviewImageView imageView;

  @NonNull
  public final ImageView playImageView;

  private ItemPreviewPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewImageView imageView, @NonNull ImageView playImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playImageView = playImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.item_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPhotoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // image_view is checked before play_image_view, so if both are absent the message names
      // image_view.
      id = R.id.image_view;
      PreviewImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.play_image_view;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is another
      // type.
      return new ItemPreviewPhotoBinding((FrameLayout) rootView, imageView, playImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
