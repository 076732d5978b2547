/*
 * Gives typed access to the item_upload_photo layout: a FrameLayout root, a RectangleImageView and
 * a ProgressBar. Callers get an instance from one of the inflate methods, or by passing an
 * existing tree to bind. bind verifies that both children exist before building the object, so the
 * fields are never null afterwards.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.RectangleImageView;

public final class ItemUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RectangleImageView imageView;

  @NonNull
  public final ProgressBar progressView;

  private ItemUploadPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull RectangleImageView imageView, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Setting id before each search lets the code after the labeled block name the lookup that
      // failed, for example progressView when only the progress bar is absent.
      id = R.id.imageView;
      RectangleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ItemUploadPhotoBinding((FrameLayout) rootView, imageView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
