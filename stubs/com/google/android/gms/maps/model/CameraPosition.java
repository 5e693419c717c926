// Stand-in for Google Maps' CameraPosition (com.google.android.gms.maps), whose map needs Google
// Play services' renderer: where the camera points.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /**
     * Only a target; the SDK's also has zoom, tilt and bearing.
     */
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
