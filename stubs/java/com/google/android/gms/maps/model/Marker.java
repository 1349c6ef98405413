// Stand-in for the Google Maps SDK's Marker (no renderer here): keeps position, title, snippet,
// icon and tag; showInfoWindow asks the map's InfoWindowAdapter for the window's view as the real
// map does, and keeps that view.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;
    private View infoWindowView;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** The stand-in's own inspection member: the icon last given (null is the default marker). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Shows this marker's info window (hiding any other): the view comes from the map's adapter,
     * getInfoWindow first, then getInfoContents when that returns null.
     */
    public void showInfoWindow() {
        for (Marker other : map.getMarkers()) {
            if (other != this) {
                other.infoWindowShown = false;
                other.infoWindowView = null;
            }
        }
        infoWindowShown = true;
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        // The view stays null when there is no adapter or both calls return null; the real map
        // then draws its default window.
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(this);
            if (view == null) {
                view = adapter.getInfoContents(this);
            }
        }
        infoWindowView = view;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** The stand-in's own inspection member: the adapter's view of the shown window, or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }
}
