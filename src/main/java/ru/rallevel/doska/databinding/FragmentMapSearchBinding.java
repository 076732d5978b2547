/*
 * Holds typed references to the map search screen's views, so callers reach each view through a
 * field instead of repeated id lookups. Both inflate variants turn fragment_map_search into a view
 * tree and pass its root to bind. bind resolves every required id in a fixed order and then either
 * builds an instance or throws, naming the first id it could not find. The constructor is private
 * and only bind calls it, after checking each view for null, so a returned binding never holds a
 * null view.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.MapView;

/**
 * Views of fragment_map_search, bound by MapSearchFragment. The root must be a CoordinatorLayout.
 * layoutDoubleGis is the binding of the included layout, not a raw view.
 */
public final class FragmentMapSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LayoutDoubleGisBinding layoutDoubleGis;

  @NonNull
  public final ImageButton locationButton;

  @NonNull
  public final Button mapListButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton mapZoomInButton;

  @NonNull
  public final ImageButton mapZoomOutButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMapSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LayoutDoubleGisBinding layoutDoubleGis,
      @NonNull ImageButton locationButton, @NonNull Button mapListButton, @NonNull MapView mapView,
      @NonNull ImageButton mapZoomInButton, @NonNull ImageButton mapZoomOutButton,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.layoutDoubleGis = layoutDoubleGis;
    this.locationButton = locationButton;
    this.mapListButton = mapListButton;
    this.mapView = mapView;
    this.mapZoomInButton = mapZoomInButton;
    this.mapZoomOutButton = mapZoomOutButton;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return parent
    // instead of the layout's own root, and bind needs that root; parent is still passed so the
    // root gets layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_map_search, parent, false);
    // Attaching needs a real parent: if attachToParent is true and parent is null, the addView
    // call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapSearchBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below while id still
    // holds the failing resource id; reaching the return means all ten views were found.
    missingId: {
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_double_gis;
      View layoutDoubleGis = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoubleGis == null) {
        break missingId;
      }
      // The included layout is found as a plain View and wrapped at once, before locationButton is
      // checked, so any failure inside LayoutDoubleGisBinding.bind happens ahead of the later
      // lookups.
      LayoutDoubleGisBinding binding_layoutDoubleGis =
          LayoutDoubleGisBinding.bind(layoutDoubleGis);

      id = R.id.locationButton;
      ImageButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.mapListButton;
      Button mapListButton = ViewBindings.findChildViewById(rootView, id);
      if (mapListButton == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; a root that is not a CoordinatorLayout
      // then fails with ClassCastException rather than the missing-view error.
      return new FragmentMapSearchBinding((CoordinatorLayout) rootView, bottomSheet,
          binding_layoutDoubleGis, locationButton, mapListButton, mapView, mapZoomInButton,
          mapZoomOutButton, recyclerView, swipeToRefresh, toolbar);
    }
    // getResourceName gives the id's full package:type/entry name; for example, if mapView and
    // toolbar are both absent, the message names mapView, because the checks stop at the first
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
