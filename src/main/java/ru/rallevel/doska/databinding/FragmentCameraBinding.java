/*
 * Binds fragment_camera under a FrameLayout root. The root holds a CameraView from the
 * otaliastudios library, a CaptureView from this app's ui.camera package, three ImageViews and a
 * FrameLayout named galleryImageLayout. bind resolves the six children in field order. It either
 * returns them wrapped with the root or raises a NullPointerException naming the first one not
 * found. inflate only builds the tree before calling bind.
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

import com.otaliastudios.cameraview.CameraView;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.camera.CaptureView;

/**
 * Views of fragment_camera, bound by CameraFragment. The root must be a FrameLayout.
 */
public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final CameraView cameraView;

  /**
   * The layout must place a CaptureView, or a subclass of it, under this id. Anything else fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CaptureView captureView;

  @NonNull
  public final FrameLayout galleryImageLayout;

  @NonNull
  public final ImageView galleryImageView;

  @NonNull
  public final ImageView switchImageView;

  private FragmentCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImageView,
      @NonNull CameraView cameraView, @NonNull CaptureView captureView,
      @NonNull FrameLayout galleryImageLayout, @NonNull ImageView galleryImageView,
      @NonNull ImageView switchImageView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.cameraView = cameraView;
    this.captureView = captureView;
    this.galleryImageLayout = galleryImageLayout;
    this.galleryImageView = galleryImageView;
    this.switchImageView = switchImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // The order is backImageView, cameraView, captureView, galleryImageLayout, galleryImageView,
    // switchImageView. A layout missing both captureView and switchImageView reports captureView.
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.cameraView;
      // Generic inference casts the found view to CameraView at this assignment, so any other
      // class under this id throws ClassCastException here.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.captureView;
      CaptureView captureView = ViewBindings.findChildViewById(rootView, id);
      if (captureView == null) {
        break missingId;
      }

      id = R.id.galleryImageLayout;
      FrameLayout galleryImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageLayout == null) {
        break missingId;
      }

      id = R.id.galleryImageView;
      ImageView galleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageView == null) {
        break missingId;
      }

      id = R.id.switchImageView;
      ImageView switchImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchImageView == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes after all six children are found.
      return new FragmentCameraBinding((FrameLayout) rootView, backImageView, cameraView,
          captureView, galleryImageLayout, galleryImageView, switchImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
