// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps), whose map needs Google Play
// services' renderer: the point that the camera is to move to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    /**
     * Only a target; the SDK's update can also set zoom.
     */
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
