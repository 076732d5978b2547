/*
 * Binds the fragment_video_feed_tutorial layout, whose root is a ConstraintLayout, to six typed
 * fields: an animation, an image, a title, a description, a spacer and an image container. Both
 * inflate overloads end in bind. bind checks each child id in order and throws on the first one
 * not found, so a returned binding never has a null field.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.rallevel.doska.R;

public final class FragmentVideoFeedTutorialBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout imagesLayout;

  /**
   * Typed as the androidx legacy Space rather than android.widget.Space, so the layout must
   * declare that class for the assignment in bind to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final LottieAnimationView tutorialAnimationView;

  @NonNull
  public final TextView tutorialDescriptionTextView;

  @NonNull
  public final ImageView tutorialImageView;

  @NonNull
  public final TextView tutorialTitleTextView;

  /**
   * Private, so only bind creates instances, and only after all six views were found.
   */
  private FragmentVideoFeedTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout imagesLayout, @NonNull Space space,
      @NonNull LottieAnimationView tutorialAnimationView,
      @NonNull TextView tutorialDescriptionTextView, @NonNull ImageView tutorialImageView,
      @NonNull TextView tutorialTitleTextView) {
    this.rootView = rootView;
    this.imagesLayout = imagesLayout;
    this.space = space;
    this.tutorialAnimationView = tutorialAnimationView;
    this.tutorialDescriptionTextView = tutorialDescriptionTextView;
    this.tutorialImageView = tutorialImageView;
    this.tutorialTitleTextView = tutorialTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFeedTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFeedTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_video_feed_tutorial, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFeedTutorialBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The first missing id wins: id is reassigned before each lookup, so after a break it names
    // the view not found. For example, if tutorial_animation_view is absent, the error names it
    // and the last three ids are never tried.
    missingId: {
      id = R.id.images_layout;
      RelativeLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tutorial_animation_view;
      LottieAnimationView tutorialAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAnimationView == null) {
        break missingId;
      }

      id = R.id.tutorial_description_text_view;
      TextView tutorialDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.tutorial_image_view;
      ImageView tutorialImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageView == null) {
        break missingId;
      }

      id = R.id.tutorial_title_text_view;
      TextView tutorialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitleTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentVideoFeedTutorialBinding((ConstraintLayout) rootView, imagesLayout, space,
          tutorialAnimationView, tutorialDescriptionTextView, tutorialImageView,
          tutorialTitleTextView);
    }
    // Turns the int id back into its resource name, in package:id/entry form, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
