/*
 * Holds the views of a feed info row: a description, an image, a share control, a subtitle and a
 * title. inflate creates the layout and hands its root to bind. bind looks up the five ids in the
 * order of the fields and builds the object only when every one is found. Otherwise it throws
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.RectangleImageView;

/**
 * Views of item_custom_feed_info, bound by CustomFeedInfoAdapterDelegate. The root must be a
 * LinearLayout.
 */
public final class ItemCustomFeedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RectangleImageView imageView;

  /**
   * Held as a FrameLayout, so whatever view carries share_button in the layout must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout shareButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemCustomFeedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull RectangleImageView imageView,
      @NonNull FrameLayout shareButton, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.shareButton = shareButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFeedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFeedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row's root and not parent. Attaching,
    // when asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.item_custom_feed_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFeedInfoBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // With description_text_view present and image_view missing, id is left at image_view. In that
    // case share_button, subtitle_text_view and title_text_view are not looked up.
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      RectangleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.share_button;
      FrameLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type fails with ClassCastException only
      // after all five views are found.
      return new ItemCustomFeedInfoBinding((LinearLayout) rootView, descriptionTextView, imageView,
          shareButton, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
