/*
 * Wraps an item_post_info_photo layout whose root is itself a RectangleImageView, so there are no
 * children to look up. inflate builds the view, and bind only null-checks and casts it.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.RectangleImageView;

public final class ItemPostInfoPhotoBinding implements ViewBinding {
  @NonNull
  private final RectangleImageView rootView;

  @NonNull
  public final RectangleImageView imageView;

  private ItemPostInfoPhotoBinding(@NonNull RectangleImageView rootView,
      @NonNull RectangleImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RectangleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostInfoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_post_info_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostInfoPhotoBinding bind(@NonNull View rootView) {
    // This check runs before the cast. The only other failure is a ClassCastException when the
    // root is not a RectangleImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imageView and rootView are the same object, so getRoot() and the imageView field return one
    // view.
    RectangleImageView imageView = (RectangleImageView) rootView;

    return new ItemPostInfoPhotoBinding((RectangleImageView) rootView, imageView);
  }
}
