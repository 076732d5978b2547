/*
 * Groups map markers into clusters in one greedy pass by radius and draws each cluster of several
 * markers as a scaled badge showing its count. clusterer first turns the pixel radius into meters
 * for the current view. It then repeatedly takes the first unassigned marker as a seed and pulls
 * in every remaining marker within that radius; above maxClusteringZoomLevel, each marker forms
 * its own cluster. renderer then gives a one-marker cluster its own marker and a larger cluster a
 * badge, and both kinds report taps to the OnClusterClickListener.
 */
package ru.rallevel.doska.ui.main.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import ru.rallevel.doska.R;

public class RadiusMarkerClusterer extends MarkerClusterer {

    public interface OnClusterClickListener {
        void onClick(StaticCluster cluster);
    }

    /**
     * When the zoom level is above this value, createCluster merges nothing and every marker
     * stands alone.
     */
    private int maxClusteringZoomLevel = 17;
    /**
     * Clustering radius in screen pixels; each clusterer call turns it into radiusInMeters for the
     * current view.
     */
    private int radiusInPixels = 100;
    private double radiusInMeters;

    private float anchorU = Marker.ANCHOR_CENTER;
    private float anchorV = Marker.ANCHOR_CENTER;
    private float textAnchorU = Marker.ANCHOR_CENTER;
    private float textAnchorV = Marker.ANCHOR_CENTER;

    private Paint textPaint;

    private Drawable clusterDrawable;
    private Drawable activeClusterDrawable;
    private Drawable showedClusterDrawable;

    private int clusterTextColor;
    private int showedTextColor;

    /**
     * Working list shared by clusterer and createCluster: createCluster removes each marker it
     * assigns, and clusterer loops until the list is empty.
     */
    private ArrayList<MapMarker> clonedMarkers;

    private OnClusterClickListener clusterClickListener;

    public RadiusMarkerClusterer(Context context) {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // 13 density-independent pixels converted to pixels for this screen.
        textPaint.setTextSize(13 * context.getResources().getDisplayMetrics().density);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        clusterTextColor = context.getResources().getColor(R.color.mapPinGreen);
        showedTextColor = context.getResources().getColor(R.color.mapPinShowedGreen);

        showedClusterDrawable = context.getResources().getDrawable(R.drawable.ic_new_cluster_showed);
        clusterDrawable = context.getResources().getDrawable(R.drawable.ic_new_cluster);
        activeClusterDrawable = context.getResources().getDrawable(R.drawable.ic_new_cluster_active);

        // The cluster drawables must be BitmapDrawables, because their bitmaps are taken by cast
        // here and again when icons are scaled.
        setIcon(((BitmapDrawable) clusterDrawable).getBitmap());
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        convertRadiusToMeters(mapView);

        // Copying leaves markers itself untouched. Each createCluster call removes at least its
        // seed marker, so the loop always ends.
        clonedMarkers = new ArrayList<>(markers);
        while (!clonedMarkers.isEmpty()) {
            clusters.add(createCluster(clonedMarkers.get(0), mapView));
        }
        return clusters;
    }

    private StaticCluster createCluster(MapMarker marker, MapView mapView) {
        // The cluster sits on its seed marker, not on the average of its members, and every
        // distance below is measured from that seed.
        GeoPoint clusterPosition = marker.getPosition();
        StaticCluster cluster = new StaticCluster(clusterPosition);
        cluster.add(marker);
        clonedMarkers.remove(marker);

        if (mapView.getZoomLevelDouble() > maxClusteringZoomLevel) {
            return cluster;
        }

        Iterator<MapMarker> clonedMarkersIterator = clonedMarkers.iterator();
        while (clonedMarkersIterator.hasNext()) {
            MapMarker neighbor = clonedMarkersIterator.next();
            double distance = clusterPosition.distanceToAsDouble(neighbor.getPosition());
            if (distance > radiusInMeters) {
                continue;
            }
            cluster.add(neighbor);
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            clonedMarkersIterator.remove();
        }
        return cluster;
    }

    @Override
    public MapMarker buildClusterMarker(final StaticCluster cluster, MapView mapView) {
        MapMarker clusterMarker = new MapMarker(mapView);
        clusterMarker.setPosition(cluster.getPosition());
        clusterMarker.setAnchor(anchorU, anchorV);
        clusterMarker.setInfoWindow(null);
        clusterMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                if (clusterClickListener != null) {
                    clusterClickListener.onClick(cluster);
                }
                return false;
            }
        });

        // An active cluster gets the active icon with white text; others get the shown or plain
        // icon with the matching color. textPaint is shared, so its color is set again for every
        // cluster.
        if (cluster.isActive()) {
            setIcon(((BitmapDrawable) getDrawableWithRadius(mapView.getContext(), activeClusterDrawable, getIconSize(cluster.getSize()))).getBitmap());
            textPaint.setColor(Color.WHITE);
        } else {
            setIcon(((BitmapDrawable) getDrawableWithRadius(mapView.getContext(), cluster.isShow() ? showedClusterDrawable : clusterDrawable, getIconSize(cluster.getSize()))).getBitmap());
            textPaint.setColor(cluster.isShow() ? showedTextColor : clusterTextColor);
        }

        Bitmap bitmap = Bitmap.createBitmap(clusterIcon.getWidth(), clusterIcon.getHeight(), clusterIcon.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(clusterIcon, 0, 0, null);
        String text = "" + cluster.getSize();
        // ascent is negative, so textHeight is negative, and subtracting half of it moves the
        // baseline down to center the digits: ascent -12 and descent 3 give -9, which integer
        // division halves to -4, so the text is drawn 4 pixels below the anchor.
        int textHeight = (int) (textPaint.descent() + textPaint.ascent());
        canvas.drawText(text, textAnchorU * bitmap.getWidth(), textAnchorV * bitmap.getHeight() - textHeight / 2, textPaint);

        Drawable drawable = new BitmapDrawable(mapView.getContext().getResources(), bitmap);
        clusterMarker.setIcon(drawable);
        return clusterMarker;
    }

    @Override
    public void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView) {
        for (StaticCluster cluster : clusters) {
            // A lone marker is drawn as itself. Its click listener is replaced, so a tap reports
            // the one-marker cluster.
            if (cluster.getSize() == 1) {
                MapMarker singleMarker = cluster.getMarker(0);
                singleMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker, MapView mapView) {
                        if (clusterClickListener != null) {
                            clusterClickListener.onClick(cluster);
                        }
                        return false;
                    }
                });

                cluster.setMarker(singleMarker);
                continue;
            }
            cluster.setMarker(buildClusterMarker(cluster, mapView));
        }
    }

    /**
     * Takes effect at the next clusterer call, when the pixel radius is converted again.
     */
    public void setRadius(int radius) {
        radiusInPixels = radius;
    }

    public void setMaxClusteringZoomLevel(int maxZoomLevel) {
        maxClusteringZoomLevel = maxZoomLevel;
    }

    public void setOnClusterClickListener(OnClusterClickListener clusterClickListener) {
        this.clusterClickListener = clusterClickListener;
    }

    /**
     * Works out meters per pixel as the map diagonal in meters over the screen diagonal in pixels.
     * A 1080 by 1920 view is about 2203 pixels across, so a box 2203 meters across gives one meter
     * per pixel and a 100-meter radius.
     */
    private void convertRadiusToMeters(MapView mapView) {
        Rect screenRect = mapView.getIntrinsicScreenRect(null);
        int width = screenRect.right - screenRect.left;
        int height = screenRect.bottom - screenRect.top;
        double diagonalInPixels = Math.sqrt((width * width) + (height * height));
        double diagonalInMeters = mapView.getBoundingBox().getDiagonalLengthInMeters();
        double metersPerPixel = diagonalInMeters / diagonalInPixels;
        radiusInMeters = radiusInPixels * metersPerPixel;
    }

    private Drawable getDrawableWithRadius(Context context, Drawable myDrawable, Integer val) {
        Bitmap bitmapOrg = ((BitmapDrawable) myDrawable).getBitmap();
        // Scales the bitmap to a val by val square, with filtering.
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmapOrg, val, val, true));
    }

    private Integer getIconSize(Integer val) {
        // Icon side in pixels from the member count: under 13 gives 60; 13 to 30 gives five per
        // marker (13 gives 65, 30 gives 150); above 30 stays at 150.
        return val <= 30 ? val < 13 ? 60 : val * 5 : 150;
    }
}
