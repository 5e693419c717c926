package com.landanix.android.common.Helpers;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static, so only one animation runs at a time across all markers. Starting either
 * animateMarker cancels whatever was running.
 */
public class MapAnimation {

    private static String TAG = "MapAnimation";
    private static Handler handler;
    private static Runnable runnable = null;
    private static ArrayList<Long> segmentDurations;
    private static long polyStart;
    private static int currentEndPoint = 1;
    private static LatLng polyStartLatLng;
    /**
     * Animates a marker from its current position to the new latLng passed in
     * @param marker Marker to animate
     * @param toPosition New position to animate to
     * @param hideMarker If true, hides marker on completion
     * @param googleMap Google maps object to animate
     * @param duration Duration in ms of animation
     * @param moveCamera True to animate the camera to the new position too
     */
    public static void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker, final GoogleMap googleMap, final long duration, final boolean moveCamera) {
        Log.d(TAG, "Single point animation to "+toPosition.latitude+","+toPosition.longitude + " in " + duration + "ms");
        // Removing the pending callback stops the previous animation from reposting itself.
        // Without this, two runnables would move markers at once.
        if(handler != null)
        {
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
            Log.d(TAG, "Killing current runnable");
        }
        // Handler binds to the calling thread's Looper, so this must be called on the main thread.
        // The Marker and GoogleMap calls in the runnable need that thread.
        handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = googleMap.getProjection();
        // Passing through screen coordinates rounds the start position to the nearest whole pixel.
        final LatLng startLatLng = proj.fromScreenLocation(proj.toScreenLocation(marker.getPosition()));

        final Interpolator interpolator = new LinearInterpolator();

        runnable = new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Capped at 1 so the last frame, which can come up to 16 ms late, ends on the point.
                float t = Math.min(1f, interpolator.getInterpolation((float) elapsed
                        / duration));
                // Interpolation is linear in degrees, not along a great circle. At t = 0.25 the
                // marker is a quarter of the way in both latitude and longitude.
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if(moveCamera==true)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
                // Reposting every 16 ms gives about 60 frames per second until t reaches 1.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /***
     * Animates along a polyline
     * @param marker - Marker to animate
     * @param polyLine - LatLng List of points to create the polyline
     * @param hideMarker - bool to hide marker once animation has ended.
     * @param googleMap - Google maps object
     * @param durationInMs - Length of animation
     * @param moveCamera - Animate the camera too
     */
    public static void animateMarker(final Marker marker, final List<LatLng> polyLine, final boolean hideMarker, final GoogleMap googleMap, long durationInMs, final boolean moveCamera) {
        Log.d(TAG, "Polyline animation in " + durationInMs + "ms");
        if(handler != null)
        {
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
            Log.d(TAG, "Killing current runnable");
        }
        // Reset here, or a new polyline would resume at the segment index left by the previous
        // one.
        currentEndPoint = 1;
        handler = new Handler();
        polyStart = SystemClock.uptimeMillis();
        Projection proj = googleMap.getProjection();
        polyStartLatLng = proj.fromScreenLocation(proj.toScreenLocation(marker.getPosition()));
        final Interpolator interpolator = new LinearInterpolator();

        //Work out the ratio of elapsed time that each segment should be individually animated over
        ArrayList<Double> distances = new ArrayList<Double>();

        double totalDistance = 0.0;
        // n points give n-1 segments. distances[i] and segmentDurations[i] belong to the segment
        // ending at point i+1.
        for(int i = 1 ; i < polyLine.size() ; ++i)
        {
            double distance = LocationMaths.SphericalDistanceMetres(polyLine.get(i-1).latitude, polyLine.get(i-1).longitude, polyLine.get(i).latitude, polyLine.get(i).longitude);
            distances.add(distance);
            totalDistance += distance;
        }

        segmentDurations = new ArrayList<>();
        for(int i = 0 ; i < distances.size() ; ++i)
        {
            // Total time is split by each segment's share of the distance. For example, 1000 ms
            // over 300 m and 100 m gives 750 ms and 250 ms. Truncation to long drops under 1 ms
            // per segment; a zero-length segment still gets 1 ms, so t is never 0/0.
            segmentDurations.add(Math.max(1L, (long)(durationInMs*(distances.get(i)/totalDistance))));
        }


        // polyLine needs at least two points. With fewer, segmentDurations is empty and get(0) in
        // the first frame throws.
        runnable = new Runnable() {
            @Override
            public void run() {
                // polyStart is reset at each segment, so elapsed is measured from the start of the
                // current segment only.
                long elapsed = SystemClock.uptimeMillis() - polyStart;
                float t = Math.min(1f, interpolator.getInterpolation((float) elapsed
                        / segmentDurations.get(currentEndPoint-1)));
                // The first segment starts from the marker's current position, not
                // polyLine.get(0). That first point only feeds the distance split.
                double lng = t * polyLine.get(currentEndPoint).longitude + (1 - t)
                        * polyStartLatLng.longitude;
                double lat = t * polyLine.get(currentEndPoint).latitude + (1 - t)
                        * polyStartLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if(moveCamera==true)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    currentEndPoint++;

                    // Visibility is applied only once the last point is reached.
                    if(currentEndPoint < polyLine.size()) {
                        Projection proj = googleMap.getProjection();
                        // The next segment starts where the marker actually stopped, rounded to a
                        // pixel like the initial start.
                        polyStartLatLng = proj.fromScreenLocation(proj.toScreenLocation(marker.getPosition()));
                        polyStart = SystemClock.uptimeMillis();
                        handler.postDelayed(this, 16);
                    } else if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        };
        handler.post(runnable);


    }


}
