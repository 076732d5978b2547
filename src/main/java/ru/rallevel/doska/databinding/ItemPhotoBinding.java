/*
 * Wraps an item_photo layout whose root is itself a PhotoView, so there are no children to find.
 * inflate builds the view, and bind only null-checks and casts it.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import ru.rallevel.doska.R;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photoView;

  private ItemPhotoBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // This check runs before the cast and gives a NullPointerException that names the argument.
    // The only other failure is a ClassCastException when the root is not a PhotoView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // photoView and rootView end up as the same object, so getRoot() and the photoView field are
    // interchangeable.
    PhotoView photoView = (PhotoView) rootView;

    return new ItemPhotoBinding((PhotoView) rootView, photoView);
  }
}
