/*
 * Gives typed access to the item_review_tag layout: a FrameLayout root that contains the tag text.
 * bind requires the review_tag_text child and exposes the root twice, as getRoot() and as tagBg,
 * which are the same object.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ItemReviewTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView reviewTagText;

  /**
   * The root FrameLayout under a second name; changing its state changes getRoot() as well.
   */
  @NonNull
  public final FrameLayout tagBg;

  private ItemReviewTagBinding(@NonNull FrameLayout rootView, @NonNull TextView reviewTagText,
      @NonNull FrameLayout tagBg) {
    this.rootView = rootView;
    this.reviewTagText = reviewTagText;
    this.tagBg = tagBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root view is returned and bind can cast it.
    View root = inflater.inflate(R.layout.item_review_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewTagBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The only child looked up; if it is absent, the message ends in id/review_tag_text.
      id = R.id.review_tag_text;
      TextView reviewTagText = ViewBindings.findChildViewById(rootView, id);
      if (reviewTagText == null) {
        break missingId;
      }

      // The root is taken directly because the child lookup does not match the root view.
      FrameLayout tagBg = (FrameLayout) rootView;

      return new ItemReviewTagBinding((FrameLayout) rootView, reviewTagText, tagBg);
    }
    // Reached only by the break above, with id set to review_tag_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
