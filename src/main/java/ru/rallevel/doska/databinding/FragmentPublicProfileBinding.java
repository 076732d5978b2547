/*
 * Binds the public profile screen under a FrameLayout root: profile header texts and photo, post
 * and category lists with their progress indicators, a search view, action buttons, a popup, two
 * sheet views, a toolbar and an included layout. inflate builds the tree and defers to bind. bind
 * checks twenty-one ids one by one, in the alphabetical order of the field names, and throws
 * naming the first absent one. Only a complete set of views reaches the private constructor, so
 * callers can use every field without null checks.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DisabledBusinessProfileSheetView;
import ru.rallevel.doska.ui.global.views.DoskaSearchView;
import ru.rallevel.doska.ui.global.views.OptionsSheetView;

/**
 * Views of fragment_public_profile, bound by PublicProfileFragment. The root must be a FrameLayout.
 * layoutZero is the binding of the included layout, not a raw view.
 */
public final class FragmentPublicProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addPostButton;

  /**
   * bottomSheet, businessProfileQuerySearchView and disabledBusinessProfileSheet are typed with
   * the app's own view classes, so the layout must declare those classes or subclasses under these
   * ids for bind to succeed.
   */
  @NonNull
  public final OptionsSheetView bottomSheet;

  @NonNull
  public final RecyclerView businessProfileCategoriesRecyclerView;

  @NonNull
  public final ImageView businessProfileHeaderImageView;

  @NonNull
  public final DoskaSearchView businessProfileQuerySearchView;

  @NonNull
  public final ProgressBar categoriesProgressView;

  /**
   * closePopup and layoutPopup are separate views found by their own ids; bind does not check how
   * they are nested.
   */
  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final DisabledBusinessProfileSheetView disabledBusinessProfileSheet;

  @NonNull
  public final Button editProfileButton;

  @NonNull
  public final LinearLayout layoutPopup;

  @NonNull
  public final LayoutZeroBinding layoutZero;

  /**
   * postsProgressView and categoriesProgressView are distinct ProgressBar fields looked up by
   * different ids.
   */
  @NonNull
  public final ProgressBar postsProgressView;

  @NonNull
  public final RecyclerView postsRecyclerView;

  /**
   * profileActivePostsCountTextView and profileActivePostsTextView come from two different ids,
   * profileActivePostsCountTextView and profile_active_posts_text_view, so both must exist in the
   * layout.
   */
  @NonNull
  public final TextView profileActivePostsCountTextView;

  @NonNull
  public final TextView profileActivePostsTextView;

  @NonNull
  public final TextView profileArchivePostsTextView;

  @NonNull
  public final TextView profileCreatedDateTextView;

  @NonNull
  public final TextView profileDescTextView;

  @NonNull
  public final TextView profileNameTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPublicProfileBinding(@NonNull FrameLayout rootView, @NonNull Button addPostButton,
      @NonNull OptionsSheetView bottomSheet,
      @NonNull RecyclerView businessProfileCategoriesRecyclerView,
      @NonNull ImageView businessProfileHeaderImageView,
      @NonNull DoskaSearchView businessProfileQuerySearchView,
      @NonNull ProgressBar categoriesProgressView, @NonNull ImageView closePopup,
      @NonNull DisabledBusinessProfileSheetView disabledBusinessProfileSheet,
      @NonNull Button editProfileButton, @NonNull LinearLayout layoutPopup,
      @NonNull LayoutZeroBinding layoutZero, @NonNull ProgressBar postsProgressView,
      @NonNull RecyclerView postsRecyclerView, @NonNull TextView profileActivePostsCountTextView,
      @NonNull TextView profileActivePostsTextView, @NonNull TextView profileArchivePostsTextView,
      @NonNull TextView profileCreatedDateTextView, @NonNull TextView profileDescTextView,
      @NonNull TextView profileNameTextView, @NonNull ImageView profilePhotoImageView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addPostButton = addPostButton;
    this.bottomSheet = bottomSheet;
    this.businessProfileCategoriesRecyclerView = businessProfileCategoriesRecyclerView;
    this.businessProfileHeaderImageView = businessProfileHeaderImageView;
    this.businessProfileQuerySearchView = businessProfileQuerySearchView;
    this.categoriesProgressView = categoriesProgressView;
    this.closePopup = closePopup;
    this.disabledBusinessProfileSheet = disabledBusinessProfileSheet;
    this.editProfileButton = editProfileButton;
    this.layoutPopup = layoutPopup;
    this.layoutZero = layoutZero;
    this.postsProgressView = postsProgressView;
    this.postsRecyclerView = postsRecyclerView;
    this.profileActivePostsCountTextView = profileActivePostsCountTextView;
    this.profileActivePostsTextView = profileActivePostsTextView;
    this.profileArchivePostsTextView = profileArchivePostsTextView;
    this.profileCreatedDateTextView = profileCreatedDateTextView;
    this.profileDescTextView = profileDescTextView;
    this.profileNameTextView = profileNameTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root typed without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent: the inflater is told never to attach, and
    // addView below does it.
    View root = inflater.inflate(R.layout.fragment_public_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicProfileBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // Twenty-one checks run in field-name order, and a null at any one breaks out with id set to
    // that view's id. E.g. a layout without close_popup is reported as close_popup, and the
    // fourteen ids after it are never looked up.
    missingId: {
      id = R.id.add_post_button;
      // The generic lookup takes its type from the assignment, so a view found under this id but
      // of another class throws ClassCastException rather than the missing-view message.
      Button addPostButton = ViewBindings.findChildViewById(rootView, id);
      if (addPostButton == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      OptionsSheetView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.businessProfileCategoriesRecyclerView;
      RecyclerView businessProfileCategoriesRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (businessProfileCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.businessProfileHeaderImageView;
      ImageView businessProfileHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (businessProfileHeaderImageView == null) {
        break missingId;
      }

      id = R.id.businessProfileQuerySearchView;
      DoskaSearchView businessProfileQuerySearchView = ViewBindings.findChildViewById(rootView, id);
      if (businessProfileQuerySearchView == null) {
        break missingId;
      }

      id = R.id.categoriesProgressView;
      ProgressBar categoriesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesProgressView == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase while the fields are all camelCase; each R.id constant
      // here must match the layout's id exactly.
      id = R.id.close_popup;
      ImageView closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      id = R.id.disabledBusinessProfileSheet;
      DisabledBusinessProfileSheetView disabledBusinessProfileSheet =
          ViewBindings.findChildViewById(rootView, id);
      if (disabledBusinessProfileSheet == null) {
        break missingId;
      }

      id = R.id.edit_profile_button;
      Button editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.layout_popup;
      // layoutPopup is a plain LinearLayout, not an include, so it is stored directly without a
      // binding wrapper.
      LinearLayout layoutPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopup == null) {
        break missingId;
      }

      id = R.id.layout_zero;
      // layout_zero resolves to the included layout's root; LayoutZeroBinding.bind wraps it, and
      // that binding, built before the remaining ten checks, is what the field stores.
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
      LayoutZeroBinding binding_layoutZero = LayoutZeroBinding.bind(layoutZero);

      id = R.id.postsProgressView;
      ProgressBar postsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (postsProgressView == null) {
        break missingId;
      }

      id = R.id.postsRecyclerView;
      RecyclerView postsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postsRecyclerView == null) {
        break missingId;
      }

      id = R.id.profileActivePostsCountTextView;
      TextView profileActivePostsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileActivePostsCountTextView == null) {
        break missingId;
      }

      id = R.id.profile_active_posts_text_view;
      TextView profileActivePostsTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileActivePostsTextView == null) {
        break missingId;
      }

      id = R.id.profileArchivePostsTextView;
      TextView profileArchivePostsTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileArchivePostsTextView == null) {
        break missingId;
      }

      id = R.id.profile_created_date_text_view;
      TextView profileCreatedDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileCreatedDateTextView == null) {
        break missingId;
      }

      id = R.id.profileDescTextView;
      TextView profileDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileDescTextView == null) {
        break missingId;
      }

      id = R.id.profile_name_text_view;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two of the same type,
      // such as the TextViews, still compiles but wires views to the wrong fields.
      return new FragmentPublicProfileBinding((FrameLayout) rootView, addPostButton, bottomSheet,
          businessProfileCategoriesRecyclerView, businessProfileHeaderImageView,
          businessProfileQuerySearchView, categoriesProgressView, closePopup,
          disabledBusinessProfileSheet, editProfileButton, layoutPopup, binding_layoutZero,
          postsProgressView, postsRecyclerView, profileActivePostsCountTextView,
          profileActivePostsTextView, profileArchivePostsTextView, profileCreatedDateTextView,
          profileDescTextView, profileNameTextView, profilePhotoImageView, toolbar);
    }
    // Reached only by a break; getResourceName turns the int id into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
