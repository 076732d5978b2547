/*
 * Binds the item_video layout, exposing an ImageView button and a RectangleImageView over a
 * FrameLayout root. inflate builds the tree and calls bind, which locates video_button and then
 * video_image_view. bind throws NullPointerException naming the first of these it cannot find.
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
import ru.rallevel.doska.ui.global.views.RectangleImageView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoButton;

  @NonNull
  public final RectangleImageView videoImageView;

  private ItemVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView videoButton,
      @NonNull RectangleImageView videoImageView) {
    this.rootView = rootView;
    this.videoButton = videoButton;
    this.videoImageView = videoImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params; attachToParent
    // then decides whether addView runs.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.video_button;
      // A view found under this id but of another type fails with ClassCastException at this
      // assignment, since the generic lookup returns whatever type the variable expects.
      ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.video_image_view;
      RectangleImageView videoImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoImageView == null) {
        break missingId;
      }

      // Only reached after both lookups succeed, so the constructor never receives null children.
      return new ItemVideoBinding((FrameLayout) rootView, videoButton, videoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
