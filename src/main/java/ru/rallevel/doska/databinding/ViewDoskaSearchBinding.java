/*
 * Binds the search bar layout, rooted in a FrameLayout, to its edit text, count label, divider,
 * progress bar and three image views. inflate builds the root on its own and optionally adds it to
 * a parent. bind resolves each child by id in a fixed order and throws a NullPointerException that
 * names the first missing one. The root itself is also exposed as doskaSearchMainLayout, without
 * any lookup.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.SquareImageView;

public final class ViewDoskaSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView doskaSearchCountTextview;

  /**
   * Declared as plain View, so the divider can be any view class in the layout.
   */
  @NonNull
  public final View doskaSearchDivider;

  @NonNull
  public final EditText doskaSearchEditText;

  @NonNull
  public final ImageView doskaSearchHideImageView;

  /**
   * The left and right icons use SquareImageView from the app's own views package; the hide icon
   * is a plain ImageView.
   */
  @NonNull
  public final SquareImageView doskaSearchLeftImageView;

  /**
   * The same object as rootView; both fields refer to the root FrameLayout.
   */
  @NonNull
  public final FrameLayout doskaSearchMainLayout;

  @NonNull
  public final ProgressBar doskaSearchProgressBar;

  @NonNull
  public final SquareImageView doskaSearchRightImageView;

  private ViewDoskaSearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView doskaSearchCountTextview, @NonNull View doskaSearchDivider,
      @NonNull EditText doskaSearchEditText, @NonNull ImageView doskaSearchHideImageView,
      @NonNull SquareImageView doskaSearchLeftImageView, @NonNull FrameLayout doskaSearchMainLayout,
      @NonNull ProgressBar doskaSearchProgressBar,
      @NonNull SquareImageView doskaSearchRightImageView) {
    this.rootView = rootView;
    this.doskaSearchCountTextview = doskaSearchCountTextview;
    this.doskaSearchDivider = doskaSearchDivider;
    this.doskaSearchEditText = doskaSearchEditText;
    this.doskaSearchHideImageView = doskaSearchHideImageView;
    this.doskaSearchLeftImageView = doskaSearchLeftImageView;
    this.doskaSearchMainLayout = doskaSearchMainLayout;
    this.doskaSearchProgressBar = doskaSearchProgressBar;
    this.doskaSearchRightImageView = doskaSearchRightImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ViewDoskaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoskaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only lends layout params; attaching happens below when
    // requested, which keeps the inflated root as the value passed to bind.
    View root = inflater.inflate(R.layout.view_doska_search, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoskaSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view; e.g. an absent
    // doska_search_divider stops the search before the edit text is looked up.
    missingId: {
      id = R.id.doska_search_count_textview;
      TextView doskaSearchCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (doskaSearchCountTextview == null) {
        break missingId;
      }

      id = R.id.doska_search_divider;
      View doskaSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (doskaSearchDivider == null) {
        break missingId;
      }

      id = R.id.doska_search_edit_text;
      EditText doskaSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (doskaSearchEditText == null) {
        break missingId;
      }

      id = R.id.doska_search_hide_image_view;
      ImageView doskaSearchHideImageView = ViewBindings.findChildViewById(rootView, id);
      if (doskaSearchHideImageView == null) {
        break missingId;
      }

      id = R.id.doska_search_left_image_view;
      SquareImageView doskaSearchLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (doskaSearchLeftImageView == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than by id, so it cannot be missing and id is not
      // updated; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout doskaSearchMainLayout = (FrameLayout) rootView;

      id = R.id.doska_search_progress_bar;
      ProgressBar doskaSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (doskaSearchProgressBar == null) {
        break missingId;
      }

      id = R.id.doska_search_right_image_view;
      SquareImageView doskaSearchRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (doskaSearchRightImageView == null) {
        break missingId;
      }

      // Reached only when all seven looked-up children were found.
      return new ViewDoskaSearchBinding((FrameLayout) rootView, doskaSearchCountTextview,
          doskaSearchDivider, doskaSearchEditText, doskaSearchHideImageView,
          doskaSearchLeftImageView, doskaSearchMainLayout, doskaSearchProgressBar,
          doskaSearchRightImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
