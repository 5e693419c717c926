/*
 * Exercises FirebaseHelper against a database the tests write to directly, idling the main looper
 * after each write so callbacks run before assertions. It checks that the helper's list stays
 * sorted by unit name as children are added and removed, and that the adapter and the change
 * listener are told in that order. It also checks that removing the internal listener stops
 * updates and that a refused read reaches the error listener. Finally it checks that camera
 * records, including a short event array, are read with fallback values.
 */
package com.landanix.android.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.widget.ArrayAdapter;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.landanix.android.common.Firebase.CameraLastReported;
import com.landanix.android.common.Firebase.CameraUnit;
import com.landanix.android.common.Firebase.FirebaseDataChangeEvent;
import com.landanix.android.common.Firebase.FirebaseDataChangeListener;
import com.landanix.android.common.Firebase.FirebaseErrorEvent;
import com.landanix.android.common.Firebase.FirebaseErrorListener;
import com.landanix.android.common.Firebase.FirebaseHelper;
import com.landanix.android.common.Firebase.FirebaseUserUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseHelperTest {

    /**
     * One instance for every test; clearDatabase empties it before each one so data from one test
     * can't leak into another.
     */
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void clearDatabase() {
        database.clear();
    }

    /**
     * Builds one child in the shape FirebaseUserUnit is read from; the names helper shows getID
     * reads back the UntID value.
     */
    private static Map<String, Object> unit(String name, int id) {
        Map<String, Object> unit = new HashMap<>();
        unit.put("UnitName", name);
        unit.put("UntID", id);
        unit.put("CanBePolled", true);
        return unit;
    }

    /**
     * Renders each unit as name:id so order and contents are compared in one assertion.
     */
    private static List<String> names(List<FirebaseUserUnit> units) {
        List<String> names = new ArrayList<>();
        for (FirebaseUserUnit unit : units) {
            names.add(unit.getUnitName() + ":" + unit.getID());
        }
        return names;
    }

    /**
     * Idling the main looper delivers any callbacks posted by the write, so the list is current
     * when the next line asserts.
     */
    private void write(String path, Object value) {
        database.getReference(path).setValue(value);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void keepsASortedLiveListOfUnits() {
        // A HashMap gives no order, so the Lorry-before-van result must come from the helper's
        // sort.
        Map<String, Object> units = new HashMap<>();
        units.put("a", unit("van", 7));
        units.put("b", unit("Lorry", 3));
        write("users/5/units", units);

        FirebaseHelper<FirebaseUserUnit> helper =
                new FirebaseHelper<>(database.getReference("users/5/units"), new FirebaseUserUnit());
        // The returned list is the helper's own live list; later database changes appear in it
        // without calling getFirebaseData again.
        ArrayList<FirebaseUserUnit> list = helper.getFirebaseData();
        ArrayAdapter<FirebaseUserUnit> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0, list);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                heard.add("adapter");
            }
        });
        // Adapter and listener are attached after the fetch starts, yet the first data still
        // reaches both, adapter first, once the looper runs.
        helper.setAdapter(adapter);
        helper.setOnFirebaseDataChangeListener(new FirebaseDataChangeListener() {
            @Override
            public void firebaseDataChanged(FirebaseDataChangeEvent evt) {
                heard.add("listener");
            }
        });
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Lorry:3", "van:7"), names(list));
        assertTrue(list.get(0).isCanBePolled());
        assertEquals(Arrays.asList("adapter", "listener"), heard);

        // Adding car and deleting Lorry both change the same list, and car sorts ahead of van.
        write("users/5/units/c", unit("car", 9));
        write("users/5/units/b", null);
        assertEquals(Arrays.asList("car:9", "van:7"), names(list));

        // From here writes no longer reach the list: bus would sort first, yet the list is
        // unchanged.
        helper.removeInternalValueEventListener();
        write("users/5/units/d", unit("bus", 1));
        assertEquals(Arrays.asList("car:9", "van:7"), names(list));
    }

    @Test
    public void aRefusedReadReachesTheErrorListeners() {
        // Reads under users/6 are refused, so reading its units child fails with a permission
        // error.
        database.refuseReads("users/6");
        FirebaseHelper<FirebaseUserUnit> helper =
                new FirebaseHelper<>(database.getReference("users/6/units"), new FirebaseUserUnit());
        helper.setOnFirebaseErrorListener(new FirebaseErrorListener() {
            @Override
            public void firebaseErrorGenerated(FirebaseErrorEvent evt) {
                heard.add(evt.getCode() + " " + evt.getMessage());
            }
        });
        // Starts the read; the error only arrives when the looper idles.
        helper.getFirebaseData();
        shadowOf(getMainLooper()).idle();
        // The listener gets the database error's code and message unchanged.
        assertEquals(Arrays.asList(DatabaseError.PERMISSION_DENIED + " Permission denied"), heard);
    }

    @Test
    public void readsACameraUnitRecord() {
        Map<String, Object> config = new HashMap<>();
        config.put("IMEI", "356938035643809");
        config.put("Firmware", "2.1");
        Map<String, Object> media = new HashMap<>();
        media.put("URL", "https://media.example/clip1.mp4");
        media.put("Camera", 2);
        media.put("Speed", 48.5);
        Map<String, Object> lastReported = new HashMap<>();
        // Event is positional: time text, heading, latitude, longitude, speed, position quality,
        // then two more values, the last of which, 12, is what getUpmID returns.
        lastReported.put("Event", Arrays.asList("2017-05-04T13:45:10Z", 270, 51.5, -0.125, 50, 90, 1, 12));
        lastReported.put("SWMedia", Arrays.asList(media));
        Map<String, Object> camera = new HashMap<>();
        camera.put("Config", config);
        camera.put("LastReported", lastReported);
        camera.put("Status", java.util.Collections.singletonMap("IsConnected", true));
        Map<String, Object> shortEvent = new HashMap<>();
        // An event of only two items with an unreadable time, so every later field must fall back
        // to a default.
        shortEvent.put("LastReported", java.util.Collections.singletonMap("Event", Arrays.asList("bad time", 15)));
        Map<String, Object> cameras = new HashMap<>();
        cameras.put("c1", camera);
        cameras.put("c2", shortEvent);
        write("cameras", cameras);

        // Read from the fetched list after idling; no adapter or listener is needed.
        ArrayList<CameraUnit> units = new FirebaseHelper<>(database.getReference("cameras"), new CameraUnit()).getFirebaseData();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, units.size());
        // Child order isn't asserted, so the full record is found by its non-null config.
        CameraUnit unit = units.get(0).getConfig() != null ? units.get(0) : units.get(1);
        assertEquals("356938035643809", unit.getConfig().getIMEI());
        assertTrue(unit.getStatus().isConnected());
        CameraLastReported reported = unit.getLastReported();
        assertEquals(1493905510000L, reported.getEventDTUTC().getTime());
        assertEquals(270, reported.getHeadingDegrees());
        assertEquals(-0.125, reported.getLon(), 0);
        assertEquals(50, reported.getSpeedKMH(), 0);
        assertEquals(90, reported.getPosQuality());
        assertEquals(12, reported.getUpmID());
        assertEquals(2, reported.getSWMedia().get(0).getCamera());
        assertEquals(48.5, reported.getSWMedia().get(0).getSpeed(), 0);
        assertEquals("https://media.example/clip1.mp4", reported.getSWMedia().get(0).getURL());

        CameraLastReported fallback = (unit == units.get(0) ? units.get(1) : units.get(0)).getLastReported();
        // Fallbacks: the unreadable time gives null, the heading at index 1 is still read, and
        // missing items give 0, -1 for position quality, false and an empty location name.
        assertEquals(null, fallback.getEventDTUTC());
        assertEquals(15, fallback.getHeadingDegrees());
        assertEquals(0, fallback.getLat(), 0);
        assertEquals(-1, fallback.getPosQuality());
        assertEquals(0, fallback.getUrrID());
        assertFalse(fallback.getHasOldPosition());
        assertEquals("", fallback.getLocName());
    }
}
