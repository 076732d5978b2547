/*
 * Binds the map viewer screen's views to final fields: the route-search text, the map, its two
 * zoom buttons and the toolbar, plus the included double-gis part wrapped in its own binding.
 * Callers either inflate fragment_map_viewer or hand an existing root to bind, and both paths end
 * in bind. bind checks six ids in order and builds the instance only if all of them are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.MapView;

/**
 * Views of fragment_map_viewer, bound by MapViewerFragment. The root must be a LinearLayout.
 * doubleGis is the binding of the included layout, not a raw view.
 */
public final class FragmentMapViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dgisRouteSearchTextView;

  @NonNull
  public final LayoutDoubleGisBinding doubleGis;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton mapZoomInButton;

  @NonNull
  public final ImageButton mapZoomOutButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMapViewerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dgisRouteSearchTextView, @NonNull LayoutDoubleGisBinding doubleGis,
      @NonNull MapView mapView, @NonNull ImageButton mapZoomInButton,
      @NonNull ImageButton mapZoomOutButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dgisRouteSearchTextView = dgisRouteSearchTextView;
    this.doubleGis = doubleGis;
    this.mapView = mapView;
    this.mapZoomInButton = mapZoomInButton;
    this.mapZoomOutButton = mapZoomOutButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the returned root stays free-standing
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's own root rather than parent,
    // while parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_map_viewer, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapViewerBinding bind(@NonNull View rootView) {
    // The first id that is not found is kept for the error message.
    int id;
    // The checks run in field order from dgisRouteSearchTextView to toolbar; a null result jumps
    // past the return to the error path with id unchanged.
    missingId: {
      id = R.id.dgisRouteSearchTextView;
      TextView dgisRouteSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (dgisRouteSearchTextView == null) {
        break missingId;
      }

      id = R.id.double_gis;
      View doubleGis = ViewBindings.findChildViewById(rootView, id);
      if (doubleGis == null) {
        break missingId;
      }
      // The included view is wrapped immediately, before mapView is looked up, so any failure in
      // LayoutDoubleGisBinding.bind comes before the later checks.
      LayoutDoubleGisBinding binding_doubleGis = LayoutDoubleGisBinding.bind(doubleGis);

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when every lookup has succeeded; any other root type
      // gives ClassCastException here.
      return new FragmentMapViewerBinding((LinearLayout) rootView, dgisRouteSearchTextView,
          binding_doubleGis, mapView, mapZoomInButton, mapZoomOutButton, toolbar);
    }
    // Example: with mapZoomInButton absent, id still holds R.id.mapZoomInButton, and its full
    // resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
