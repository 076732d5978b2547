/*
 * Gives the options screen typed access to eighteen views, among them min and max edit texts for
 * price and area, three radio buttons, a media checkbox, a custom search view and a search button.
 * Both inflate variants pass the inflated root to bind. bind resolves the eighteen ids one after
 * another and constructs the binding only when all of them exist. No included layouts appear here,
 * so every field is a direct view. A failed lookup stops the scan at once and throws a
 * NullPointerException naming that id, so later ids go unchecked.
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
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaSearchView;
import ru.rallevel.doska.ui.global.views.DoskaTextView;

/**
 * Views of fragment_options, bound by OptionsFragment. The root must be a LinearLayout.
 */
public final class FragmentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adTypeLayout;

  @NonNull
  public final LinearLayout areaLayout;

  /**
   * This class does not link cardRadioButton, gridRadioButton and linearRadioButton; each is a
   * separate field, and any grouping comes from the view tree itself.
   */
  @NonNull
  public final RadioButton cardRadioButton;

  @NonNull
  public final DoskaTextView categoryTextView;

  @NonNull
  public final RadioButton gridRadioButton;

  @NonNull
  public final FrameLayout hasMediaBar;

  @NonNull
  public final CheckBox hasMediaCheckBox;

  @NonNull
  public final RadioButton linearRadioButton;

  /**
   * The four bound fields hold only the EditText views; this class reads no text from them and
   * does no number parsing or range checks.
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
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final DoskaSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adTypeLayout,
      @NonNull LinearLayout areaLayout, @NonNull RadioButton cardRadioButton,
      @NonNull DoskaTextView categoryTextView, @NonNull RadioButton gridRadioButton,
      @NonNull FrameLayout hasMediaBar, @NonNull CheckBox hasMediaCheckBox,
      @NonNull RadioButton linearRadioButton, @NonNull EditText maxAreaEditText,
      @NonNull EditText maxPriceEditText, @NonNull EditText minAreaEditText,
      @NonNull EditText minPriceEditText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout scrollLayout, @NonNull ScrollView scrollView,
      @NonNull Button searchButton, @NonNull DoskaSearchView searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adTypeLayout = adTypeLayout;
    this.areaLayout = areaLayout;
    this.cardRadioButton = cardRadioButton;
    this.categoryTextView = categoryTextView;
    this.gridRadioButton = gridRadioButton;
    this.hasMediaBar = hasMediaBar;
    this.hasMediaCheckBox = hasMediaCheckBox;
    this.linearRadioButton = linearRadioButton;
    this.maxAreaEditText = maxAreaEditText;
    this.maxPriceEditText = maxPriceEditText;
    this.minAreaEditText = minAreaEditText;
    this.minPriceEditText = minPriceEditText;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.searchButton = searchButton;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from its XML and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; parent, if given, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    // This branch calls addView on parent directly, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // The eighteen checks follow the field order from adTypeLayout to toolbar; a null result
    // leaves this block with id set to the failing id.
    missingId: {
      id = R.id.adTypeLayout;
      LinearLayout adTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTypeLayout == null) {
        break missingId;
      }

      // Here the id name and the field name differ: area_layout maps to areaLayout, and the same
      // holds for has_media_check_box and the four *_edit_text ids, so a search by field name will
      // not find these ids in the layout.
      id = R.id.area_layout;
      LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.cardRadioButton;
      RadioButton cardRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cardRadioButton == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      DoskaTextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.gridRadioButton;
      RadioButton gridRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (gridRadioButton == null) {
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

      id = R.id.linearRadioButton;
      RadioButton linearRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (linearRadioButton == null) {
        break missingId;
      }

      // Example of ordering: if both max_area_edit_text and min_price_edit_text are missing, the
      // throw names max_area_edit_text, which is checked earlier.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      // findChildViewById returns its result through an unchecked generic cast, so a widget of
      // another class under this id fails with ClassCastException at this assignment rather than
      // with the missing-view error.
      DoskaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed; a non-LinearLayout root fails
      // here with ClassCastException.
      return new FragmentOptionsBinding((LinearLayout) rootView, adTypeLayout, areaLayout,
          cardRadioButton, categoryTextView, gridRadioButton, hasMediaBar, hasMediaCheckBox,
          linearRadioButton, maxAreaEditText, maxPriceEditText, minAreaEditText, minPriceEditText,
          recyclerView, scrollLayout, scrollView, searchButton, searchView, toolbar);
    }
    // getResourceName expands the integer id into its package:type/entry name for the message, for
    // example the searchView id when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
