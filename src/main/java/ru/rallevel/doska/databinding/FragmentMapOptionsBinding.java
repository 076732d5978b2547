/*
 * Gives typed access to the nineteen required child views of R.layout.fragment_map_options, none
 * of them a nested binding. Callers use inflate, which builds the tree and passes its root on, or
 * call bind directly on an existing tree. bind looks up each ID in a fixed order, stops at the
 * first one absent, and reports it as a NullPointerException carrying the resource name; only when
 * all are found does it cast the root to LinearLayout and build the object. Field names follow the
 * IDs with snake_case turned into camelCase, e.g. R.id.map_max_area_edit_text becomes
 * mapMaxAreaEditText, while IDs already in camelCase, such as hasMediaBar, keep their spelling.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaTextView;

public final class FragmentMapOptionsBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final TextView filtersTitle;

  @NonNull
  public final FrameLayout hasMediaBar;

  @NonNull
  public final CheckBox hasMediaCheckBox;

  @NonNull
  public final TextView hasMediaText;

  @NonNull
  public final LinearLayout mapAreaLayout;

  /**
   * The four price and area EditText fields are exposed only as views; nothing here reads, parses
   * or checks their text.
   */
  @NonNull
  public final EditText mapMaxAreaEditText;

  @NonNull
  public final EditText mapMaxPriceEditText;

  @NonNull
  public final EditText mapMinAreaEditText;

  @NonNull
  public final EditText mapMinPriceEditText;

  @NonNull
  public final LinearLayout mapPriceLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DoskaTextView rubricTextView;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final LinearLayout subcategoryRubric;

  @NonNull
  public final DoskaTextView subcategoryTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentMapOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaLayout, @NonNull TextView filtersTitle,
      @NonNull FrameLayout hasMediaBar, @NonNull CheckBox hasMediaCheckBox,
      @NonNull TextView hasMediaText, @NonNull LinearLayout mapAreaLayout,
      @NonNull EditText mapMaxAreaEditText, @NonNull EditText mapMaxPriceEditText,
      @NonNull EditText mapMinAreaEditText, @NonNull EditText mapMinPriceEditText,
      @NonNull LinearLayout mapPriceLayout, @NonNull RecyclerView recyclerView,
      @NonNull DoskaTextView rubricTextView, @NonNull LinearLayout scrollLayout,
      @NonNull NestedScrollView scrollView, @NonNull Button searchButton,
      @NonNull LinearLayout subcategoryRubric, @NonNull DoskaTextView subcategoryTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.filtersTitle = filtersTitle;
    this.hasMediaBar = hasMediaBar;
    this.hasMediaCheckBox = hasMediaCheckBox;
    this.hasMediaText = hasMediaText;
    this.mapAreaLayout = mapAreaLayout;
    this.mapMaxAreaEditText = mapMaxAreaEditText;
    this.mapMaxPriceEditText = mapMaxPriceEditText;
    this.mapMinAreaEditText = mapMinAreaEditText;
    this.mapMinPriceEditText = mapMinPriceEditText;
    this.mapPriceLayout = mapPriceLayout;
    this.recyclerView = recyclerView;
    this.rubricTextView = rubricTextView;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.searchButton = searchButton;
    this.subcategoryRubric = subcategoryRubric;
    this.subcategoryTextView = subcategoryTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // layout root; attaching, when asked for, happens next through addView.
    View root = inflater.inflate(R.layout.fragment_map_options, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Because id is set just before each lookup, a break leaves the failing ID behind; lookups
    // follow field order, so if both has_media_text and toolbar are absent only has_media_text is
    // reported.
    missingId: {
      id = R.id.area_layout;
      // findChildViewById searches the views under rootView and returns null when the ID is
      // absent, which sends control out of the block.
      LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.filters_title;
      TextView filtersTitle = ViewBindings.findChildViewById(rootView, id);
      if (filtersTitle == null) {
        break missingId;
      }

      id = R.id.hasMediaBar;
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

      id = R.id.map_area_layout;
      LinearLayout mapAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaLayout == null) {
        break missingId;
      }

      id = R.id.map_max_area_edit_text;
      EditText mapMaxAreaEditText = ViewBindings.findChildViewById(rootView, id);
      if (mapMaxAreaEditText == null) {
        break missingId;
      }

      id = R.id.map_max_price_edit_text;
      EditText mapMaxPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (mapMaxPriceEditText == null) {
        break missingId;
      }

      id = R.id.map_min_area_edit_text;
      EditText mapMinAreaEditText = ViewBindings.findChildViewById(rootView, id);
      if (mapMinAreaEditText == null) {
        break missingId;
      }

      id = R.id.map_min_price_edit_text;
      EditText mapMinPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (mapMinPriceEditText == null) {
        break missingId;
      }

      id = R.id.map_price_layout;
      LinearLayout mapPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPriceLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rubric_text_view;
      DoskaTextView rubricTextView = ViewBindings.findChildViewById(rootView, id);
      if (rubricTextView == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.subcategory_rubric;
      LinearLayout subcategoryRubric = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryRubric == null) {
        break missingId;
      }

      id = R.id.subcategory_text_view;
      DoskaTextView subcategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only once all nineteen lookups have succeeded; a root that is not a LinearLayout
      // throws ClassCastException here rather than producing a binding.
      return new FragmentMapOptionsBinding((LinearLayout) rootView, areaLayout, filtersTitle,
          hasMediaBar, hasMediaCheckBox, hasMediaText, mapAreaLayout, mapMaxAreaEditText,
          mapMaxPriceEditText, mapMinAreaEditText, mapMinPriceEditText, mapPriceLayout, recyclerView,
          rubricTextView, scrollLayout, scrollView, searchButton, subcategoryRubric,
          subcategoryTextView, toolbar);
    }
    // Converts the failing ID into its package:type/name form, so a missing toolbar yields a
    // message ending in :id/toolbar instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
