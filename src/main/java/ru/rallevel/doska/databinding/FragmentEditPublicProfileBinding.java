/*
 * Holds direct references to the views of the edit-public-profile layout, so callers need not look
 * each one up by id. Both inflate overloads build the view tree from
 * R.layout.fragment_edit_public_profile and hand its root to bind. bind fetches every required
 * child by id in a fixed order and only then calls the private constructor, which stores them in
 * public final fields. If any child is missing, bind stops at that id and throws a
 * NullPointerException naming it, so a binding object never holds a null view. getRoot returns the
 * LinearLayout root for a fragment or activity to display.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaEditText;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing this
 * class. Instances come only from the static factories because the constructor is private.
 */
public final class FragmentEditPublicProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, whose return type narrows
   * ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below matches one id in the layout. Each is assigned once in the constructor
   * and is non-null, because bind checks every lookup before it constructs the object.
   */
  @NonNull
  public final TextView addProfileHeaderPhotoTextView;

  @NonNull
  public final TextView addProfilePhotoTextView;

  @NonNull
  public final TextView descPhotoProfileTextView;

  @NonNull
  public final TextView descProfileHeaderPhotoTextView;

  @NonNull
  public final Button editProfileButton;

  @NonNull
  public final TextView editProfileTitle;

  @NonNull
  public final TextView hintProfileDescEditText;

  @NonNull
  public final TextView hintProfileNameEditText;

  @NonNull
  public final DoskaEditText profileDescEditText;

  @NonNull
  public final ConstraintLayout profileDescLayout;

  @NonNull
  public final FrameLayout profileHeaderPhotoFrameLayout;

  @NonNull
  public final ImageView profileHeaderPhotoImageView;

  @NonNull
  public final ConstraintLayout profileHeaderPhotoLayout;

  @NonNull
  public final ProgressBar profileHeaderPhotoProgressView;

  @NonNull
  public final DoskaEditText profileNameEditText;

  @NonNull
  public final ConstraintLayout profileNameLayout;

  @NonNull
  public final FrameLayout profilePhotoFrameLayout;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final ConstraintLayout profilePhotoLayout;

  @NonNull
  public final ProgressBar profilePhotoProgressView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleProfileHeaderPhotoTextView;

  @NonNull
  public final TextView titleProfilePhotoTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind passes the views in this exact parameter order. Many parameters share a type (eleven are
   * TextView), so swapping two of them in either place would still compile but would bind the
   * wrong view to a field.
   */
  private FragmentEditPublicProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addProfileHeaderPhotoTextView, @NonNull TextView addProfilePhotoTextView,
      @NonNull TextView descPhotoProfileTextView, @NonNull TextView descProfileHeaderPhotoTextView,
      @NonNull Button editProfileButton, @NonNull TextView editProfileTitle,
      @NonNull TextView hintProfileDescEditText, @NonNull TextView hintProfileNameEditText,
      @NonNull DoskaEditText profileDescEditText, @NonNull ConstraintLayout profileDescLayout,
      @NonNull FrameLayout profileHeaderPhotoFrameLayout,
      @NonNull ImageView profileHeaderPhotoImageView,
      @NonNull ConstraintLayout profileHeaderPhotoLayout,
      @NonNull ProgressBar profileHeaderPhotoProgressView,
      @NonNull DoskaEditText profileNameEditText, @NonNull ConstraintLayout profileNameLayout,
      @NonNull FrameLayout profilePhotoFrameLayout, @NonNull ImageView profilePhotoImageView,
      @NonNull ConstraintLayout profilePhotoLayout, @NonNull ProgressBar profilePhotoProgressView,
      @NonNull ProgressBar progress, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText, @NonNull ScrollView scrollView,
      @NonNull TextView titleProfileHeaderPhotoTextView,
      @NonNull TextView titleProfilePhotoTextView, @NonNull Toolbar toolbar) {
    // Only stores references; no view is changed or configured here.
    this.rootView = rootView;
    this.addProfileHeaderPhotoTextView = addProfileHeaderPhotoTextView;
    this.addProfilePhotoTextView = addProfilePhotoTextView;
    this.descPhotoProfileTextView = descPhotoProfileTextView;
    this.descProfileHeaderPhotoTextView = descProfileHeaderPhotoTextView;
    this.editProfileButton = editProfileButton;
    this.editProfileTitle = editProfileTitle;
    this.hintProfileDescEditText = hintProfileDescEditText;
    this.hintProfileNameEditText = hintProfileNameEditText;
    this.profileDescEditText = profileDescEditText;
    this.profileDescLayout = profileDescLayout;
    this.profileHeaderPhotoFrameLayout = profileHeaderPhotoFrameLayout;
    this.profileHeaderPhotoImageView = profileHeaderPhotoImageView;
    this.profileHeaderPhotoLayout = profileHeaderPhotoLayout;
    this.profileHeaderPhotoProgressView = profileHeaderPhotoProgressView;
    this.profileNameEditText = profileNameEditText;
    this.profileNameLayout = profileNameLayout;
    this.profilePhotoFrameLayout = profilePhotoFrameLayout;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoLayout = profilePhotoLayout;
    this.profilePhotoProgressView = profilePhotoProgressView;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.scrollView = scrollView;
    this.titleProfileHeaderPhotoTextView = titleProfileHeaderPhotoTextView;
    this.titleProfilePhotoTextView = titleProfilePhotoTextView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored root, typed as LinearLayout because bind casts the view it was given to
   * that class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until something
   * adds it to one.
   */
  @NonNull
  public static FragmentEditPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build the root's LayoutParams from the parent's type.
    View root = inflater.inflate(R.layout.fragment_edit_public_profile, parent, false);
    // When this is true, parent must be non-null despite its @Nullable annotation, or addView
    // throws. For example, inflate(inflater, null, true) fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Also usable on a view the caller inflated itself. rootView must be a LinearLayout, or the cast
   * in the return statement throws ClassCastException even after every lookup succeeds.
   */
  @NonNull
  public static FragmentEditPublicProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, ready for the error message.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it. Reaching the return
    // inside means every view was found.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. A
      // rootView that is not a ViewGroup therefore fails on this first lookup.
      id = R.id.add_profile_header_photo_text_view;
      TextView addProfileHeaderPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (addProfileHeaderPhotoTextView == null) {
        break missingId;
      }

      id = R.id.add_profile_photo_text_view;
      TextView addProfilePhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (addProfilePhotoTextView == null) {
        break missingId;
      }

      id = R.id.desc_photo_profile_text_view;
      TextView descPhotoProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (descPhotoProfileTextView == null) {
        break missingId;
      }

      id = R.id.desc_profile_header_photo_text_view;
      TextView descProfileHeaderPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (descProfileHeaderPhotoTextView == null) {
        break missingId;
      }

      id = R.id.edit_profile_button;
      Button editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.edit_profile_title;
      TextView editProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTitle == null) {
        break missingId;
      }

      id = R.id.hint_profile_desc_edit_text;
      TextView hintProfileDescEditText = ViewBindings.findChildViewById(rootView, id);
      if (hintProfileDescEditText == null) {
        break missingId;
      }

      id = R.id.hint_profile_name_edit_text;
      TextView hintProfileNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (hintProfileNameEditText == null) {
        break missingId;
      }

      // The generic lookup is cast when it is assigned. A view with this id that is not a
      // DoskaEditText throws ClassCastException here, not the missing-view error.
      id = R.id.profile_desc_edit_text;
      DoskaEditText profileDescEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileDescEditText == null) {
        break missingId;
      }

      id = R.id.profile_desc_layout;
      ConstraintLayout profileDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileDescLayout == null) {
        break missingId;
      }

      id = R.id.profile_header_photo_frame_layout;
      FrameLayout profileHeaderPhotoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderPhotoFrameLayout == null) {
        break missingId;
      }

      id = R.id.profile_header_photo_image_view;
      ImageView profileHeaderPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderPhotoImageView == null) {
        break missingId;
      }

      id = R.id.profile_header_photo_layout;
      ConstraintLayout profileHeaderPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderPhotoLayout == null) {
        break missingId;
      }

      id = R.id.profile_header_photo_progress_view;
      ProgressBar profileHeaderPhotoProgressView = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderPhotoProgressView == null) {
        break missingId;
      }

      id = R.id.profile_name_edit_text;
      DoskaEditText profileNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameEditText == null) {
        break missingId;
      }

      id = R.id.profile_name_layout;
      ConstraintLayout profileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileNameLayout == null) {
        break missingId;
      }

      id = R.id.profile_photo_frame_layout;
      FrameLayout profilePhotoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoFrameLayout == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profile_photo_layout;
      ConstraintLayout profilePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoLayout == null) {
        break missingId;
      }

      id = R.id.profile_photo_progress_view;
      ProgressBar profilePhotoProgressView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoProgressView == null) {
        break missingId;
      }

      // These ids mix naming styles (progress, progress_layout, scrollView). Each R.id constant
      // must match the layout's android:id exactly.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_profile_header_photo_text_view;
      TextView titleProfileHeaderPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleProfileHeaderPhotoTextView == null) {
        break missingId;
      }

      id = R.id.title_profile_photo_text_view;
      TextView titleProfilePhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleProfilePhotoTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The arguments follow the
      // constructor's parameter order.
      return new FragmentEditPublicProfileBinding((LinearLayout) rootView,
          addProfileHeaderPhotoTextView, addProfilePhotoTextView, descPhotoProfileTextView,
          descProfileHeaderPhotoTextView, editProfileButton, editProfileTitle,
          hintProfileDescEditText, hintProfileNameEditText, profileDescEditText, profileDescLayout,
          profileHeaderPhotoFrameLayout, profileHeaderPhotoImageView, profileHeaderPhotoLayout,
          profileHeaderPhotoProgressView, profileNameEditText, profileNameLayout,
          profilePhotoFrameLayout, profilePhotoImageView, profilePhotoLayout,
          profilePhotoProgressView, progress, progressLayout, progressText, scrollView,
          titleProfileHeaderPhotoTextView, titleProfilePhotoTextView, toolbar);
    }
    // Only the first missing id in lookup order is reported, so fixing one may reveal the next.
    // getResourceName turns the number into its full name. For example, a layout without the
    // toolbar gives "Missing required view with ID: ru.rallevel.doska:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of inflate or bind unless the caller
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
