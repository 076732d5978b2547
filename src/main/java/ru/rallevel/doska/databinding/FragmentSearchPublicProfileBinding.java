/*
 * Gathers the views of a search screen: a bottom sheet, the included layout_zero layout, a
 * progress bar, two RecyclerViews and a search view. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up the six children by id in a fixed order and builds the
 * object only when all are found. Otherwise it throws with the name of the first id that is
 * missing.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaSearchView;
import ru.rallevel.doska.ui.global.views.OptionsSheetView;

/**
 * Views of fragment_search_public_profile, bound by SearchPublicProfileFragment. The root must be a
 * FrameLayout. layoutZero is the binding of the included layout, not a raw view.
 */
public final class FragmentSearchPublicProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OptionsSheetView bottomSheet;

  @NonNull
  public final LayoutZeroBinding layoutZero;

  @NonNull
  public final ProgressBar postsProgressView;

  @NonNull
  public final RecyclerView postsRecyclerView;

  @NonNull
  public final RecyclerView queriesRecyclerView;

  @NonNull
  public final DoskaSearchView searchView;

  private FragmentSearchPublicProfileBinding(@NonNull FrameLayout rootView,
      @NonNull OptionsSheetView bottomSheet, @NonNull LayoutZeroBinding layoutZero,
      @NonNull ProgressBar postsProgressView, @NonNull RecyclerView postsRecyclerView,
      @NonNull RecyclerView queriesRecyclerView, @NonNull DoskaSearchView searchView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.layoutZero = layoutZero;
    this.postsProgressView = postsProgressView;
    this.postsRecyclerView = postsRecyclerView;
    this.queriesRecyclerView = queriesRecyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root and not the parent. The
    // parent only supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_search_public_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPublicProfileBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing step. For example,
    // with postsProgressView and searchView both absent, the lookups stop at postsProgressView and
    // the later ones never run.
    missingId: {
      id = R.id.bottomSheet;
      OptionsSheetView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_zero;
      View layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any failure inside LayoutZeroBinding.bind
      // surfaces ahead of a missing progress bar, list or search view.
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

      id = R.id.queriesRecyclerView;
      RecyclerView queriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (queriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      DoskaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root of another type therefore
      // fails here with ClassCastException instead of the missing-view message.
      return new FragmentSearchPublicProfileBinding((FrameLayout) rootView, bottomSheet,
          binding_layoutZero, postsProgressView, postsRecyclerView, queriesRecyclerView,
          searchView);
    }
    // getResourceName gives the id in its package:type/name form, which the NullPointerException
    // below carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
