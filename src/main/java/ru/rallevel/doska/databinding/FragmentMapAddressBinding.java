/*
 * Gives typed access to the views of R.layout.fragment_map_address: eight child views found by ID,
 * plus the included layout_double_gis subtree wrapped in its own LayoutDoubleGisBinding. Both
 * inflate overloads end in bind, which walks the IDs in a fixed order and builds the object only
 * when all nine are present. When one is absent, the first such ID is converted to its resource
 * name and thrown inside a NullPointerException. The layout root must be a LinearLayout, because
 * bind casts it once every lookup succeeds.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaSearchView;
import ru.rallevel.doska.ui.global.views.MapView;

public final class FragmentMapAddressBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final EditText hack;

  /**
   * A nested binding for the included subtree rather than a view; its children are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutDoubleGisBinding layoutDoubleGis;

  @NonNull
  public final ImageButton locationButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton mapZoomInButton;

  @NonNull
  public final ImageButton mapZoomOutButton;

  @NonNull
  public final Button readyButton;

  @NonNull
  public final DoskaSearchView searchView;

  /**
   * Private, so instances come only from bind after every reference has passed its null check.
   */
  private FragmentMapAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline6, @NonNull EditText hack,
      @NonNull LayoutDoubleGisBinding layoutDoubleGis, @NonNull ImageButton locationButton,
      @NonNull MapView mapView, @NonNull ImageButton mapZoomInButton,
      @NonNull ImageButton mapZoomOutButton, @NonNull Button readyButton,
      @NonNull DoskaSearchView searchView) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.hack = hack;
    this.layoutDoubleGis = layoutDoubleGis;
    this.locationButton = locationButton;
    this.mapView = mapView;
    this.mapZoomInButton = mapZoomInButton;
    this.mapZoomOutButton = mapZoomOutButton;
    this.readyButton = readyButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind expects; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_map_address, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id changes before every lookup, e.g. a missing mapView leaves id equal to R.id.mapView after
    // guideline6, hack, layout_double_gis and locationButton were found.
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.hack;
      EditText hack = ViewBindings.findChildViewById(rootView, id);
      if (hack == null) {
        break missingId;
      }

      id = R.id.layout_double_gis;
      // Found as a plain View; binding and checking its children is left to
      // LayoutDoubleGisBinding.bind.
      View layout_double_gis = ViewBindings.findChildViewById(rootView, id);
      if (layout_double_gis == null) {
        break missingId;
      }
      LayoutDoubleGisBinding binding_layout_double_gis = LayoutDoubleGisBinding.bind(layout_double_gis);

      id = R.id.locationButton;
      ImageButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapZoomInButton;
      ImageButton mapZoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomInButton == null) {
        break missingId;
      }

      id = R.id.mapZoomOutButton;
      ImageButton mapZoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOutButton == null) {
        break missingId;
      }

      id = R.id.readyButton;
      Button readyButton = ViewBindings.findChildViewById(rootView, id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      DoskaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentMapAddressBinding((LinearLayout) rootView, guideline6, hack,
          binding_layout_double_gis, locationButton, mapView, mapZoomInButton, mapZoomOutButton,
          readyButton, searchView);
    }
    // Turns the failing numeric ID into its package:type/name form, so the exception names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
