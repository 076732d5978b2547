/*
 * Wraps the fragment_video_editor layout, with its LinearLayout root, a toolbar, a
 * StyledPlayerView from the ExoPlayer UI library, two views from the app's camera.editor package,
 * a FrameLayout and two TextViews. Callers get an instance from inflate, which inflates and
 * optionally attaches the layout, or from bind on an existing tree. bind finds the seven children
 * in a fixed order. It throws a NullPointerException with the resource name of the first absent
 * id, and otherwise passes all seven to the private constructor.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.camera.editor.VideoFramesView;
import ru.rallevel.doska.ui.camera.editor.VideoTimelineView;

public final class FragmentVideoEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout asd1;

  @NonNull
  public final TextView descTextView;

  /**
   * Bound as a TextView, not a Button, so the layout must declare a TextView (or subclass) under
   * this id; click handling is still available as on any View.
   */
  @NonNull
  public final TextView readyButton;

  /**
   * The layout must declare VideoFramesView or a subclass here, otherwise the typed lookup fails
   * with a ClassCastException.
   */
  @NonNull
  public final VideoFramesView thumbnailsView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the ExoPlayer UI class, so that library must be on the classpath for this binding to
   * load.
   */
  @NonNull
  public final StyledPlayerView videoPlayerView;

  /**
   * Like thumbnailsView, this requires the layout to use VideoTimelineView or a subclass under
   * this id.
   */
  @NonNull
  public final VideoTimelineView videoTimelineView;

  private FragmentVideoEditorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout asd1,
      @NonNull TextView descTextView, @NonNull TextView readyButton,
      @NonNull VideoFramesView thumbnailsView, @NonNull Toolbar toolbar,
      @NonNull StyledPlayerView videoPlayerView, @NonNull VideoTimelineView videoTimelineView) {
    this.rootView = rootView;
    this.asd1 = asd1;
    this.descTextView = descTextView;
    this.readyButton = readyButton;
    this.thumbnailsView = thumbnailsView;
    this.toolbar = toolbar;
    this.videoPlayerView = videoPlayerView;
    this.videoTimelineView = videoTimelineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation instantiates the custom views declared in the layout, so their constructors run
    // during this call, before bind is reached.
    View root = inflater.inflate(R.layout.fragment_video_editor, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent id in lookup order is reported: with both toolbar and ready_button absent,
   * ready_button is checked third and toolbar fifth, so the message names ready_button.
   */
  @NonNull
  public static FragmentVideoEditorBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.asd1;
      FrameLayout asd1 = ViewBindings.findChildViewById(rootView, id);
      if (asd1 == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.ready_button;
      TextView readyButton = ViewBindings.findChildViewById(rootView, id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.thumbnails_view;
      VideoFramesView thumbnailsView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailsView == null) {
        break missingId;
      }

      // R.id.toolbar is the same int used by FragmentSettingBinding, but each bind only searches
      // below its own rootView, so the two lookups never see each other's views.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      StyledPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_timeline_view;
      VideoTimelineView videoTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (videoTimelineView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven children are found, so a wrong root class
      // fails here.
      return new FragmentVideoEditorBinding((LinearLayout) rootView, asd1, descTextView,
          readyButton, thumbnailsView, toolbar, videoPlayerView, videoTimelineView);
    }
    // Converts the int id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
