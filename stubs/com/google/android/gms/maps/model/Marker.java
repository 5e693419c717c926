// Stand-in for Google Maps' Marker (com.google.android.gms.maps), whose map needs Google Play
// services' renderer: a marker made on a position, which it keeps with its visibility.
package com.google.android.gms.maps.model;

public class Marker {

    private LatLng position;
    private boolean visible = true;

    /**
     * Made directly and on no map; the SDK's markers come only from GoogleMap.addMarker.
     */
    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
