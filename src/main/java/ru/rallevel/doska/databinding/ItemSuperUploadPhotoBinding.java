/*
 * Binds the item_super_upload_photo layout, a FrameLayout root holding a SquareImageView and a
 * ProgressBar. Both inflate paths end in bind, which requires both children to be present. If
 * either is absent, bind throws NullPointerException carrying that view's resource name.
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
import ru.rallevel.doska.ui.global.views.SquareImageView;

public final class ItemSuperUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final ProgressBar progressView;

  private ItemSuperUploadPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView imageView, @NonNull ProgressBar progressView) {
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
  public static ItemSuperUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching; the root joins the parent only through addView
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.item_super_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperUploadPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // The image is checked before the progress bar, so a tree lacking both reports imageView. A
      // view with this id but of another type fails with ClassCastException at this assignment,
      // because the generic lookup returns whatever type the variable expects.
      id = R.id.imageView;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new ItemSuperUploadPhotoBinding((FrameLayout) rootView, imageView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
