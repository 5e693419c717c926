/*
 * Builds rows from LastReportedEventAdapter for four events and checks each row's time text, GPS
 * state text and icon. Expected times are formatted in the default time zone, so they are computed
 * rather than written out and hold on any machine.
 */
package com.landanix.engineerassist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landanix.android.common.Firebase.LastReportedEventRaw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LastReportedEventAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Positional array: time, heading, latitude, longitude, speed, position quality, an id that
     * picks the icon, then a flag.
     */
    private static LastReportedEventRaw event(Object time, int posQuality, int urrId) {
        return new LastReportedEventRaw(Arrays.<Object>asList(time, 90, 51.5, -0.12, 30.5, posQuality, urrId, true));
    }

    private void assertRow(View row, String time, int gps, int icon) {
        assertEquals(time, ((TextView) row.findViewById(R.id.history_report_time)).getText().toString());
        assertEquals(context.getString(gps), ((TextView) row.findViewById(R.id.history_gps_state)).getText().toString());
        ImageView image = (ImageView) row.findViewById(R.id.urr_id_image);
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsTimeGpsStateAndIconOfEachEvent() {
        LastReportedEventRaw timed = event("2026-12-16T09:30:15", 80, 1);
        ArrayList<LastReportedEventRaw> events = new ArrayList<>(Arrays.asList(
                timed, event("2026-12-16T09:31:00", 0, 2), event("not a time", 80, 11), event("", 0, 99)));
        ListView list = new ListView(context);
        LastReportedEventAdapter adapter = new LastReportedEventAdapter(context, events);
        list.setAdapter(adapter);

        String localTime = new SimpleDateFormat("HH:mm:ss").format(timed.getEventDTUTC());
        assertRow(adapter.getView(0, null, list), localTime, R.string.prompt_gps_good, R.drawable.timed);
        View recycled = adapter.getView(1, null, list);
        assertRow(recycled, new SimpleDateFormat("HH:mm:ss").format(events.get(1).getEventDTUTC()),
                R.string.prompt_gps_bad, R.drawable.heading);
        // Passing row 1 back as the recycled view checks that a reused row is fully overwritten,
        // not left with the previous event's text or icon.
        assertRow(adapter.getView(2, recycled, list), "Time Unknown", R.string.prompt_gps_unknown, R.drawable.go);
        assertRow(adapter.getView(3, null, list), "Time Unknown", R.string.prompt_gps_bad, R.drawable.unknown);
    }
}
