// Stand-in for Google Maps' Projection (com.google.android.gms.maps), whose map needs Google Play
// services' renderer: points to whole screen pixels and back at one fixed scale, north up.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public class Projection {

    /** About a metre a pixel at the equator. */
    private static final double PIXELS_PER_DEGREE = 100000d;

    /**
     * Linear and unaffected by the camera; the SDK's projection is Mercator and follows the
     * camera.
     */
    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(location.longitude * PIXELS_PER_DEGREE),
                (int) Math.round(-location.latitude * PIXELS_PER_DEGREE));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(-point.y / PIXELS_PER_DEGREE, point.x / PIXELS_PER_DEGREE);
    }
}
