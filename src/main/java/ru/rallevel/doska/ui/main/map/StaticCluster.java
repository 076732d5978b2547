/*
 * Holds one cluster: a center point, the MapMarkers in it and the marker drawn for it on the map.
 * isShow is true when any member is shown and isActive when any member is active, and both are
 * false for an empty cluster.
 */
package ru.rallevel.doska.ui.main.map;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;

public class StaticCluster {
    private GeoPoint center;
    private final ArrayList<MapMarker> markers;
    /**
     * Set by renderer: the member itself for a one-marker cluster, or a badge built by
     * buildClusterMarker otherwise.
     */
    private MapMarker marker;

    public StaticCluster(GeoPoint center) {
        this.markers = new ArrayList<>();
        this.center = center;
    }

    public void setPosition(GeoPoint center) {
        this.center = center;
    }

    public GeoPoint getPosition() {
        return center;
    }

    public int getSize() {
        return markers.size();
    }

    public MapMarker getMarker(int atIndex) {
        return markers.get(atIndex);
    }

    /**
     * Returns the list itself, so changes made through it change the cluster.
     */
    public ArrayList<MapMarker> getMarkers() {
        return markers;
    }

    public boolean add(MapMarker marker) {
        return markers.add(marker);
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }

    public MapMarker getMarker() {
        return this.marker;
    }

    public boolean isShow() {
        if (markers.isEmpty()) {
            return false;
        }

        for (MapMarker marker : markers) {
            if (marker.isShow()) return true;
        }

        return false;
    }

    public boolean isActive() {
        if (markers.isEmpty()) {
            return false;
        }

        boolean active = false;
        for (MapMarker marker : markers) {
            if (marker.isActive()) {
                active = marker.isActive();
            }
        }

        return active;
    }
}
