/*
 * Binds the fragment_video_viewer layout to typed fields. The layout is a FrameLayout root holding
 * an ExoPlayer StyledPlayerView, a ProgressBar and the app's VideoSeekBarView. bind resolves these
 * three children in order and throws, naming the first one absent, so callers can use every field
 * without null checks.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.photoviewer.VideoSeekBarView;

public final class FragmentVideoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  /**
   * StyledPlayerView from ExoPlayer. The binding holds only the view, and attaching a player to it
   * is up to the caller.
   */
  @NonNull
  public final StyledPlayerView videoPlayerView;

  @NonNull
  public final VideoSeekBarView videoSeekBarView;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private FragmentVideoViewerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressView, @NonNull StyledPlayerView videoPlayerView,
      @NonNull VideoSeekBarView videoSeekBarView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.videoPlayerView = videoPlayerView;
    this.videoSeekBarView = videoSeekBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_video_viewer, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoViewerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is set before every lookup, so a break leaves it on the missing view. If progress_view is
    // absent, the error names it without the other two ever being tried.
    missingId: {
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      StyledPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_seek_bar_view;
      VideoSeekBarView videoSeekBarView = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBarView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException if the layout root is another
      // type.
      return new FragmentVideoViewerBinding((FrameLayout) rootView, progressView, videoPlayerView,
          videoSeekBarView);
    }
    // Converts the id to a name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
