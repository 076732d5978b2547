/*
 * Binds the photo viewer screen's zoomable PhotoView and ProgressBar under their FrameLayout root.
 * Either inflate overload inflates the layout and delegates to bind, which requires both ids and
 * throws naming the first one absent; a returned instance holds both views.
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

import com.github.chrisbanes.photoview.PhotoView;

import ru.rallevel.doska.R;

/**
 * Views of fragment_photo_viewer, bound by PhotoViewerFragment. The root must be a FrameLayout.
 */
public final class FragmentPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ProgressBar progressView;

  private FragmentPhotoViewerBinding(@NonNull FrameLayout rootView, @NonNull PhotoView imageView,
      @NonNull ProgressBar progressView) {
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
  public static FragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent: the inflater never attaches, addView below
    // does, and the parent is passed only so LayoutParams come from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewerBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // A null lookup leaves id at that view's id and jumps past the return; e.g. a layout lacking
    // imageView reports it, and progressView is never looked up.
    missingId: {
      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new FragmentPhotoViewerBinding((FrameLayout) rootView, imageView, progressView);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
