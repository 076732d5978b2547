/*
 * Binds the view_upload_video layout, which is inflated into a parent the caller supplies, to
 * typed references for its seven child views. inflate adds the layout's views straight into parent
 * and then binds against parent. The root returned by getRoot is therefore the parent view itself,
 * not a view of this layout. bind searches the given view for each required ID in a fixed order
 * and throws at the first one it cannot find.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.RectangleImageView;

public final class ViewUploadVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView uploadVideoActionTextView;

  @NonNull
  public final LinearLayout uploadVideoEmptyLayout;

  @NonNull
  public final FrameLayout uploadVideoLayout;

  @NonNull
  public final ImageView uploadVideoPlayImageView;

  @NonNull
  public final RectangleImageView uploadVideoPreviewImageView;

  @NonNull
  public final FrameLayout uploadVideoPreviewLayout;

  @NonNull
  public final ProgressBar uploadVideoProgressView;

  private ViewUploadVideoBinding(@NonNull View rootView,
      @NonNull TextView uploadVideoActionTextView, @NonNull LinearLayout uploadVideoEmptyLayout,
      @NonNull FrameLayout uploadVideoLayout, @NonNull ImageView uploadVideoPlayImageView,
      @NonNull RectangleImageView uploadVideoPreviewImageView,
      @NonNull FrameLayout uploadVideoPreviewLayout, @NonNull ProgressBar uploadVideoProgressView) {
    this.rootView = rootView;
    this.uploadVideoActionTextView = uploadVideoActionTextView;
    this.uploadVideoEmptyLayout = uploadVideoEmptyLayout;
    this.uploadVideoLayout = uploadVideoLayout;
    this.uploadVideoPlayImageView = uploadVideoPlayImageView;
    this.uploadVideoPreviewImageView = uploadVideoPreviewImageView;
    this.uploadVideoPreviewLayout = uploadVideoPreviewLayout;
    this.uploadVideoProgressView = uploadVideoProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views have no container of their own. A null parent
    // fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so calling this twice on the
    // same parent adds a second copy of those views.
    inflater.inflate(R.layout.view_upload_video, parent);
    // Binding runs against parent, so the lookups search every child of parent, including views
    // the caller added there earlier.
    return bind(parent);
  }

  @NonNull
  public static ViewUploadVideoBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set so that a null result leaves the missing view's ID in place
    // for the error message.
    missingId: {
      id = R.id.upload_video_action_text_view;
      TextView uploadVideoActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoActionTextView == null) {
        break missingId;
      }

      id = R.id.upload_video_empty_layout;
      LinearLayout uploadVideoEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoEmptyLayout == null) {
        break missingId;
      }

      id = R.id.upload_video_layout;
      FrameLayout uploadVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoLayout == null) {
        break missingId;
      }

      id = R.id.upload_video_play_image_view;
      ImageView uploadVideoPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoPlayImageView == null) {
        break missingId;
      }

      id = R.id.upload_video_preview_image_view;
      RectangleImageView uploadVideoPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoPreviewImageView == null) {
        break missingId;
      }

      id = R.id.upload_video_preview_layout;
      FrameLayout uploadVideoPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoPreviewLayout == null) {
        break missingId;
      }

      id = R.id.upload_video_progress_view;
      ProgressBar uploadVideoProgressView = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoProgressView == null) {
        break missingId;
      }

      return new ViewUploadVideoBinding(rootView, uploadVideoActionTextView, uploadVideoEmptyLayout,
          uploadVideoLayout, uploadVideoPlayImageView, uploadVideoPreviewImageView,
          uploadVideoPreviewLayout, uploadVideoProgressView);
    }
    // Turns the last ID tried into its resource name. For example, if no progress bar is found,
    // the message ends with the name of upload_video_progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
