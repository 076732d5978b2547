/*
 * Holds the image, subtitle and title views of a feed collection row. inflate builds the layout
 * and calls bind, which looks the three views up by id in that order. The object is built only
 * when all three are present, and the first absent id is named in the thrown exception.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.RectangleImageView;

/**
 * Views of item_custom_feed_collection, bound by CustomFeedAdapterDelegate. The root must be a
 * LinearLayout.
 */
public final class ItemCustomFeedCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id image_view must be a RectangleImageView or a subclass. Any other class fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RectangleImageView imageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemCustomFeedCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RectangleImageView imageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFeedCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFeedCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_feed_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFeedCollectionBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // If image_view is present but subtitle_text_view is missing, id still holds
    // subtitle_text_view at the break, so title_text_view is never checked.
    missingId: {
      id = R.id.image_view;
      RectangleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // Runs only after all three lookups succeed. The LinearLayout cast throws ClassCastException
      // for any other root type.
      return new ItemCustomFeedCollectionBinding((LinearLayout) rootView, imageView,
          subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
