package ru.rallevel.doska.ui.main.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;

/**
 * Overlay that groups its markers into clusters and draws one marker per cluster. The grouping is
 * redone when the zoom level changes or after invalidate(); subclasses decide how markers are
 * grouped (clusterer), how a cluster looks (buildClusterMarker) and which marker each cluster
 * shows (renderer).
 */
public abstract class MarkerClusterer extends Overlay {

    protected final ArrayList<MapMarker> markers = new ArrayList<>();
    protected ArrayList<StaticCluster> clusters = new ArrayList<>();
    protected Bitmap clusterIcon;

    /**
     * Zoom level of the last grouping; -1 forces a new one on the next draw.
     */
    private int lastZoomLevel = -1;

    public void add(MapMarker marker) {
        markers.add(marker);
    }

    public void setIcon(Bitmap icon) {
        clusterIcon = icon;
    }

    /**
     * Groups the markers again on the next draw.
     */
    public void invalidate() {
        lastZoomLevel = -1;
    }

    public abstract ArrayList<StaticCluster> clusterer(MapView mapView);

    public abstract MapMarker buildClusterMarker(StaticCluster cluster, MapView mapView);

    public abstract void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView);

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        int zoomLevel = (int) mapView.getZoomLevelDouble();
        if (zoomLevel != lastZoomLevel && !mapView.isAnimating()) {
            clusters = clusterer(mapView);
            renderer(clusters, canvas, mapView);
            lastZoomLevel = zoomLevel;
        }
        for (StaticCluster cluster : clusters) {
            cluster.getMarker().draw(canvas, mapView, false);
        }
    }

    /**
     * A tap goes to the cluster markers, topmost first.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = clusters.size() - 1; i >= 0; i--) {
            if (clusters.get(i).getMarker().onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }
}
