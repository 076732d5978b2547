/*
 * Binds the fragment_video_rating layout to typed fields. The layout is a ScrollView holding a
 * star rating and its caption, a tag category title, a tag RecyclerView, a free-text field, icons,
 * a divider and submit and cancel buttons. inflate builds the layout and passes its root to bind,
 * which resolves eleven child ids in order and throws, naming the first missing one. The binding
 * only holds references; reading the rating or text and wiring the buttons is left to the caller.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class FragmentVideoRatingBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as plain View, so bind accepts any view class under the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RatingBar ratingReview;

  @NonNull
  public final TextView ratingReviewText;

  @NonNull
  public final Button reviewBtnSubmit;

  @NonNull
  public final TextView reviewTagCategory;

  /**
   * This binding only holds the reference; any adapter for the tag list must be attached by the
   * caller.
   */
  @NonNull
  public final RecyclerView reviewTagList;

  /**
   * Field the caller reads for the review text; nothing here reads or checks its content.
   */
  @NonNull
  public final EditText reviewText;

  @NonNull
  public final TextView txtReviewYourRide;

  @NonNull
  public final ImageView videocamIcon;

  /**
   * Private, so only bind creates instances, after confirming that all eleven views exist.
   */
  private FragmentVideoRatingBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull ImageView imageView, @NonNull View line, @NonNull RatingBar ratingReview,
      @NonNull TextView ratingReviewText, @NonNull Button reviewBtnSubmit,
      @NonNull TextView reviewTagCategory, @NonNull RecyclerView reviewTagList,
      @NonNull EditText reviewText, @NonNull TextView txtReviewYourRide,
      @NonNull ImageView videocamIcon) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imageView = imageView;
    this.line = line;
    this.ratingReview = ratingReview;
    this.ratingReviewText = ratingReviewText;
    this.reviewBtnSubmit = reviewBtnSubmit;
    this.reviewTagCategory = reviewTagCategory;
    this.reviewTagList = reviewTagList;
    this.reviewText = reviewText;
    this.txtReviewYourRide = txtReviewYourRide;
    this.videocamIcon = videocamIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the ScrollView itself. Attaching during inflation
    // would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_video_rating, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRatingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each lookup sets id first, and a null result breaks out with id still naming that view. The
    // error therefore reports the earliest missing view in this order; for example,
    // review_tag_list is reported before review_text.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      // The null check still applies even though any View type matches this id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rating_review;
      RatingBar ratingReview = ViewBindings.findChildViewById(rootView, id);
      if (ratingReview == null) {
        break missingId;
      }

      id = R.id.rating_review_text;
      TextView ratingReviewText = ViewBindings.findChildViewById(rootView, id);
      if (ratingReviewText == null) {
        break missingId;
      }

      id = R.id.review_btn_submit;
      Button reviewBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (reviewBtnSubmit == null) {
        break missingId;
      }

      id = R.id.review_tag_category;
      TextView reviewTagCategory = ViewBindings.findChildViewById(rootView, id);
      if (reviewTagCategory == null) {
        break missingId;
      }

      id = R.id.review_tag_list;
      RecyclerView reviewTagList = ViewBindings.findChildViewById(rootView, id);
      if (reviewTagList == null) {
        break missingId;
      }

      id = R.id.review_text;
      EditText reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.txt_review_your_ride;
      TextView txtReviewYourRide = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewYourRide == null) {
        break missingId;
      }

      id = R.id.videocam_icon;
      ImageView videocamIcon = ViewBindings.findChildViewById(rootView, id);
      if (videocamIcon == null) {
        break missingId;
      }

      // Runs only if nothing broke out. The ScrollView cast throws ClassCastException if the
      // layout has another root type.
      return new FragmentVideoRatingBinding((ScrollView) rootView, btnCancel, imageView, line,
          ratingReview, ratingReviewText, reviewBtnSubmit, reviewTagCategory, reviewTagList,
          reviewText, txtReviewYourRide, videocamIcon);
    }
    // Resource name in package:id/entry form, for example ending in id/btn_cancel when the cancel
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
