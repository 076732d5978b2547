/*
 * Wraps the fragment_tutorial layout, with its ConstraintLayout root, a Space, an ImageView and
 * two TextViews, all of them required. inflate builds the view tree and passes its root to bind.
 * bind finds the four children in a fixed order and either constructs the binding or throws a
 * NullPointerException that carries the resource name of the first id it did not find.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This Space class comes from androidx.legacy.widget, not android.widget, so the layout must
   * declare that class under this id for the lookup's cast to pass.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tutorialDescriptionTextView;

  @NonNull
  public final ImageView tutorialImageView;

  @NonNull
  public final TextView tutorialTitleTextView;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull TextView tutorialDescriptionTextView, @NonNull ImageView tutorialImageView,
      @NonNull TextView tutorialTitleTextView) {
    this.rootView = rootView;
    this.space = space;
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
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToRoot stays false so that root is the
    // layout's own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in order wins: if both the image and the title are absent, the image is
   * checked third and the title fourth, so the message names tutorial_image_view.
   */
  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // The root cast runs only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, space,
          tutorialDescriptionTextView, tutorialImageView, tutorialTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
