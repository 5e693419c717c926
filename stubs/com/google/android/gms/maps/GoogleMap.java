// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps), which draws only through
// Google Play services' renderer: it draws nothing, keeps where its camera was moved and gives a
// projection at one fixed scale.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMap {

    private final Projection projection = new Projection();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0));

    /**
     * Fixed whatever the camera; the Maps SDK's projection follows the camera.
     */
    public Projection getProjection() {
        return projection;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
