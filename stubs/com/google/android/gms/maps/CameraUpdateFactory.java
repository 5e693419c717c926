// Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps), whose map needs
// Google Play services' renderer.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    /**
     * Needs no initialising; the Maps SDK's factory throws until maps are initialised.
     */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
