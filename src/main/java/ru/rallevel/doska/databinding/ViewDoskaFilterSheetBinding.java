/*
 * Binds the filter sheet layout, whose root is a CoordinatorLayout, to twenty named child views:
 * min and max price and area inputs, a media checkbox, a toolbar, a RecyclerView, and search and
 * reset controls. Unlike the bar and edit text bindings, inflate builds a standalone root and only
 * adds it to a parent when asked, so the binding's root is the inflated view itself. bind looks up
 * each child in a fixed order and throws a NullPointerException naming the first one that is
 * missing. A root that is not a CoordinatorLayout fails with a ClassCastException at the cast.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;

public final class ViewDoskaFilterSheetBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot() hands callers that type without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * filterRecyclerLayout is a NestedScrollView, not a layout class, and it is found by the id
   * filter_recycler_layout.
   */
  @NonNull
  public final NestedScrollView filterRecyclerLayout;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ConstraintLayout filterSheet;

  @NonNull
  public final FrameLayout filterSheetBg;

  @NonNull
  public final Toolbar filtersToolbar;

  @NonNull
  public final FrameLayout hasMediaBar;

  @NonNull
  public final CheckBox hasMediaCheckBox;

  @NonNull
  public final TextView hasMediaText;

  /**
   * The four EditText fields come in min and max pairs for price and area; nothing here reads or
   * checks their text.
   */
  @NonNull
  public final EditText maxAreaEditText;

  @NonNull
  public final EditText maxPriceEditText;

  @NonNull
  public final EditText minAreaEditText;

  @NonNull
  public final EditText minPriceEditText;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * resetButton is a plain TextView while searchButton is a Button, matching the types the lookups
   * in bind assign them to.
   */
  @NonNull
  public final TextView resetButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; only bind creates instances, after all twenty lookups succeed.
   */
  private ViewDoskaFilterSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actionText, @NonNull LinearLayout areaLayout,
      @NonNull ConstraintLayout bottomSheet, @NonNull NestedScrollView filterRecyclerLayout,
      @NonNull RecyclerView filterRecyclerView, @NonNull ConstraintLayout filterSheet,
      @NonNull FrameLayout filterSheetBg, @NonNull Toolbar filtersToolbar,
      @NonNull FrameLayout hasMediaBar, @NonNull CheckBox hasMediaCheckBox,
      @NonNull TextView hasMediaText, @NonNull EditText maxAreaEditText,
      @NonNull EditText maxPriceEditText, @NonNull EditText minAreaEditText,
      @NonNull EditText minPriceEditText, @NonNull LinearLayout priceLayout,
      @NonNull TextView resetButton, @NonNull Button searchButton,
      @NonNull LinearLayout searchLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.areaLayout = areaLayout;
    this.bottomSheet = bottomSheet;
    this.filterRecyclerLayout = filterRecyclerLayout;
    this.filterRecyclerView = filterRecyclerView;
    this.filterSheet = filterSheet;
    this.filterSheetBg = filterSheetBg;
    this.filtersToolbar = filtersToolbar;
    this.hasMediaBar = hasMediaBar;
    this.hasMediaCheckBox = hasMediaCheckBox;
    this.hasMediaText = hasMediaText;
    this.maxAreaEditText = maxAreaEditText;
    this.maxPriceEditText = maxPriceEditText;
    this.minAreaEditText = minAreaEditText;
    this.minPriceEditText = minPriceEditText;
    this.priceLayout = priceLayout;
    this.resetButton = resetButton;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ViewDoskaFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout params; attaching is
   * then done by hand, so the inflated root, not the parent, is what bind receives and what
   * getRoot() later returns.
   */
  @NonNull
  public static ViewDoskaFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_doska_filter_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root rather than parent, so the lookups stay inside this layout.
    return bind(root);
  }

  /**
   * Checks each required id under rootView in declaration order; the id variable tracks the
   * current lookup for the error message.
   */
  @NonNull
  public static ViewDoskaFilterSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If, say, action_text is present but area_layout is absent, id is left at R.id.area_layout
      // and the break skips all later lookups, so only area_layout is reported.
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.area_layout;
      LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.filter_recycler_layout;
      NestedScrollView filterRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_sheet;
      ConstraintLayout filterSheet = ViewBindings.findChildViewById(rootView, id);
      if (filterSheet == null) {
        break missingId;
      }

      id = R.id.filter_sheet_bg;
      FrameLayout filterSheetBg = ViewBindings.findChildViewById(rootView, id);
      if (filterSheetBg == null) {
        break missingId;
      }

      id = R.id.filters_toolbar;
      Toolbar filtersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filtersToolbar == null) {
        break missingId;
      }

      id = R.id.has_media_bar;
      FrameLayout hasMediaBar = ViewBindings.findChildViewById(rootView, id);
      if (hasMediaBar == null) {
        break missingId;
      }

      id = R.id.has_media_check_box;
      CheckBox hasMediaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hasMediaCheckBox == null) {
        break missingId;
      }

      id = R.id.has_media_text;
      TextView hasMediaText = ViewBindings.findChildViewById(rootView, id);
      if (hasMediaText == null) {
        break missingId;
      }

      id = R.id.max_area_edit_text;
      EditText maxAreaEditText = ViewBindings.findChildViewById(rootView, id);
      if (maxAreaEditText == null) {
        break missingId;
      }

      id = R.id.max_price_edit_text;
      EditText maxPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceEditText == null) {
        break missingId;
      }

      id = R.id.min_area_edit_text;
      EditText minAreaEditText = ViewBindings.findChildViewById(rootView, id);
      if (minAreaEditText == null) {
        break missingId;
      }

      id = R.id.min_price_edit_text;
      EditText minPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (minPriceEditText == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // This id is written searchButton, unlike the underscored names around it, so a rename in
      // the layout has to keep that exact id or this lookup fails.
      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, even after all the lookups have succeeded.
      return new ViewDoskaFilterSheetBinding((CoordinatorLayout) rootView, actionText, areaLayout,
          bottomSheet, filterRecyclerLayout, filterRecyclerView, filterSheet, filterSheetBg,
          filtersToolbar, hasMediaBar, hasMediaCheckBox, hasMediaText, maxAreaEditText,
          maxPriceEditText, minAreaEditText, minPriceEditText, priceLayout, resetButton,
          searchButton, searchLayout, toolbarTitle);
    }
    // Resolves the failing id, e.g. R.id.area_layout, into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers either get all twenty views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
