/*
 * Covers VehicleIconHelper cutting icon images into heading frames, MapAnimation moving markers
 * and the camera over time on the main looper, and LocationMaths' distance and destination
 * formulas. Time-based checks advance the looper clock with idleFor, so animation progress is
 * measured at fixed points rather than in real time.
 */
package com.landanix.android.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.landanix.android.common.Helpers.LocationMaths;
import com.landanix.android.common.Helpers.MapAnimation;
import com.landanix.android.common.MapIcons.VehicleIconHelper;
import com.landanix.engineerassist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    @Test
    public void cutsVehicleIconsAndPicksTheFrameForAHeading() {
        Context context = RuntimeEnvironment.getApplication();
        // Icons come from a raw JSON resource bundled with the app.
        VehicleIconHelper icons = new VehicleIconHelper(context, context.getResources(), R.raw.vehicle_icons);

        // Headings round to the nearest 10 degrees: 4 gives frame 0 and 5 the next frame, 345 and
        // 354 both give frame 35, and 356 rounds to 36, which wraps back to frame 0.
        Bitmap north = icons.getVehicleIcon("car3D_blue", 0);
        assertEquals(41, north.getWidth());
        assertEquals(37, north.getHeight());
        assertSame(north, icons.getVehicleIcon("car3D_blue", 4));
        assertNotSame(north, icons.getVehicleIcon("car3D_blue", 5));
        Bitmap last = icons.getVehicleIcon("car3D_blue", 354);
        assertNotSame(north, last);
        assertSame(last, icons.getVehicleIcon("car3D_blue", 345));
        assertSame(north, icons.getVehicleIcon("car3D_blue", 356));

        // Icons are found by name; an unknown name gives null rather than throwing.
        assertEquals(32, icons.getVehicleIcon("van", 123).getWidth());
        assertNull(icons.getVehicleIcon("bicycle", 0));
    }

    /**
     * A tolerance of 1e-6 degrees, about a tenth of a metre, absorbs interpolation rounding.
     */
    private static void assertAt(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }

    @Test
    public void animatesAMarkerToAPointWithTheCamera() {
        GoogleMap map = new GoogleMap();
        Marker marker = new Marker(new LatLng(51.0, -1.0));
        // The third argument, false, leaves the marker visible at the end, unlike the true passed
        // in the next test; the last argument, true, makes the camera follow the marker.
        MapAnimation.animateMarker(marker, new LatLng(52.0, 1.0), false, map, 1000, true);

        // Halfway through, the marker is near the midpoint of 51.5 and 0.0; the tolerances allow
        // small departures from a straight linear midpoint.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(51.5, marker.getPosition().latitude, 0.02);
        assertEquals(0.0, marker.getPosition().longitude, 0.04);
        assertAt(marker.getPosition(), map.getCameraPosition().target);

        // 600 more ms passes the 1000 ms end, so the marker must sit on the target.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertAt(new LatLng(52.0, 1.0), marker.getPosition());
        assertAt(new LatLng(52.0, 1.0), map.getCameraPosition().target);
        assertTrue(marker.isVisible());
    }

    @Test
    public void animatesAMarkerAlongALineAndANewAnimationStopsTheOldOne() {
        GoogleMap map = new GoogleMap();
        Marker other = new Marker(new LatLng(10.0, 10.0));
        // An animation already running on another marker; starting one below must stop it, which
        // the unchanged position object at the end proves.
        MapAnimation.animateMarker(other, new LatLng(11.0, 11.0), false, map, 1000, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        LatLng stopped = other.getPosition();

        Marker marker = new Marker(new LatLng(0.0, 0.0));
        // The first leg has zero length, then 0.03 degrees east and 0.01 north. Progress goes
        // roughly by distance, so at 300 of 800 ms about 0.015 east has been covered, and at 750
        // ms the marker has turned north.
        MapAnimation.animateMarker(marker, Arrays.asList(new LatLng(0.0, 0.0), new LatLng(0.0, 0.0), new LatLng(0.0, 0.03),
                new LatLng(0.01, 0.03)), true, map, 800, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0.0, marker.getPosition().latitude, 1e-9);
        assertTrue(marker.getPosition().longitude > 0.01);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(450));
        assertTrue(marker.getPosition().latitude > 0.0);
        assertTrue(marker.isVisible());

        // Past the 800 ms end the marker sits on the last point and is hidden because the third
        // argument is true; the camera, not following, stays at 0,0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertAt(new LatLng(0.01, 0.03), marker.getPosition());
        assertFalse(marker.isVisible());
        assertSame(stopped, other.getPosition());
        assertAt(new LatLng(0, 0), map.getCameraPosition().target);
    }

    @Test
    public void locationMaths() {
        // one degree of latitude on a 6367 km sphere
        assertEquals(111125.1, LocationMaths.SphericalDistanceMetres(51.0, 0.0, 52.0, 0.0), 0.1);

        LatLng start = new LatLng(51.5, -0.12);
        // Heading 90 is due east, and the point 5000 m away must measure 5000 m back with the same
        // distance function, within 1 cm.
        LatLng east = LocationMaths.NewLatLngFromHeadingDistanceAndStartLatLng(start, 90, 5000);
        assertTrue(east.longitude > start.longitude);
        assertEquals(5000, LocationMaths.SphericalDistanceMetres(start.latitude, start.longitude, east.latitude, east.longitude), 0.01);
        // 111125.1 m is one degree on the same sphere, so due north it moves latitude exactly from
        // 51.5 to 52.5.
        LatLng north = LocationMaths.NewLatLngFromHeadingDistanceAndStartLatLng(start, 0, 111125.1);
        assertAt(new LatLng(52.5, -0.12), north);
    }
}
