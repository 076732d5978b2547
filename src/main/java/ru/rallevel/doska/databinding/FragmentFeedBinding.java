/*
 * Wraps the view tree of R.layout.fragment_feed so callers reach thirteen required child views,
 * plus one nested binding, through typed fields instead of repeated ID lookups. Callers either use
 * inflate, which builds the tree from the layout and hands its root to bind, or call bind directly
 * on a tree they already hold. bind looks up each child in a fixed order and wraps the included
 * layout_zero subtree in its own LayoutZeroBinding. It builds the object only after every lookup
 * has succeeded, and turns the first absent ID into a NullPointerException that names that
 * resource. An instance holds nothing beyond these final references.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaBottomBar;
import ru.rallevel.doska.ui.global.views.DoskaSearchView;
import ru.rallevel.doska.ui.global.views.OptionsSheetView;

public final class FragmentFeedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which returns it as
   * the CoordinatorLayout that bind cast it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bgFrameLayout;

  @NonNull
  public final DoskaBottomBar bottomBar;

  @NonNull
  public final OptionsSheetView bottomSheet;

  /**
   * A nested binding over the included layout_zero subtree, not a view; that subtree's children
   * are reached through its own fields.
   */
  @NonNull
  public final LayoutZeroBinding layoutZero;

  @NonNull
  public final RelativeLayout mapSearchButton;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DoskaSearchView searchView;

  @NonNull
  public final CheckBox subscribeCheckBox;

  @NonNull
  public final TextView subscribeInfo;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which passes only references it has already
   * checked for null.
   */
  private FragmentFeedBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout bgFrameLayout, @NonNull DoskaBottomBar bottomBar,
      @NonNull OptionsSheetView bottomSheet, @NonNull LayoutZeroBinding layoutZero,
      @NonNull RelativeLayout mapSearchButton, @NonNull ProgressBar progressView,
      @NonNull RecyclerView recyclerView, @NonNull DoskaSearchView searchView,
      @NonNull CheckBox subscribeCheckBox, @NonNull TextView subscribeInfo,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgFrameLayout = bgFrameLayout;
    this.bottomBar = bottomBar;
    this.bottomSheet = bottomSheet;
    this.layoutZero = layoutZero;
    this.mapSearchButton = mapSearchButton;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.subscribeCheckBox = subscribeCheckBox;
    this.subscribeInfo = subscribeInfo;
    this.swipeToRefresh = swipeToRefresh;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true LayoutInflater
    // returns the parent instead of the layout root, and bind needs the layout root; the parent is
    // still passed so the root receives layout params from it.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed;
    // lookups run in field order, so with several views missing only the first is reported, e.g.
    // with both bottomBar and toolbar absent the error names bottomBar.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById looks for the ID among the views under rootView and returns null when it
      // is not there.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgFrameLayout;
      FrameLayout bgFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      DoskaBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      OptionsSheetView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_zero;
      // The include is first found as a plain View; checking that subtree's own children is left
      // to LayoutZeroBinding.bind.
      View layout_zero = ViewBindings.findChildViewById(rootView, id);
      if (layout_zero == null) {
        break missingId;
      }
      LayoutZeroBinding binding_layout_zero = LayoutZeroBinding.bind(layout_zero);

      id = R.id.mapSearchButton;
      RelativeLayout mapSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      DoskaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.subscribeCheckBox;
      CheckBox subscribeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCheckBox == null) {
        break missingId;
      }

      id = R.id.subscribeInfo;
      TextView subscribeInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfo == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root of any other type throws
      // ClassCastException here instead of producing a binding.
      return new FragmentFeedBinding((CoordinatorLayout) rootView, appBarLayout, bgFrameLayout,
          bottomBar, bottomSheet, binding_layout_zero, mapSearchButton, progressView, recyclerView,
          searchView, subscribeCheckBox, subscribeInfo, swipeToRefresh, titleTextView, toolbar);
    }
    // getResourceName gives the package:type/name form, so a missing toolbar yields a message
    // ending in the app package followed by :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
