/*
 * Binds a list of LastReportedEventRaw items to rows of the unit_history_row layout. getView
 * reuses a recycled row when one is passed, otherwise inflates a new one. It then fills three
 * widgets: the event time, a GPS-state prompt and an icon chosen from the event's UrrID. The
 * context given to the constructor is kept for looking up prompt strings.
 */
package com.landanix.engineerassist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landanix.android.common.Firebase.LastReportedEventRaw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LastReportedEventAdapter extends ArrayAdapter<LastReportedEventRaw> {
    /**
     * Set once by the constructor and read only in getView to resolve the GPS prompt strings.
     */
    private Context ctx = null;

    public LastReportedEventAdapter(Context context, ArrayList<LastReportedEventRaw> events) {
        // The layout id 0 is unused because getView inflates its own row layout.
        super(context, 0, events);
        ctx = context;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        LastReportedEventRaw event = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the row's layout params while leaving
            // the list to attach the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.unit_history_row, parent, false);
        }
        // Lookup view for data population
        TextView tvTime = (TextView) convertView.findViewById(R.id.history_report_time);
        // Populate the data into the template view using the data object
        SimpleDateFormat updatedFormatter = new SimpleDateFormat ("HH:mm:ss");
        // Only the time of day is shown, so events on different dates look alike; a null time
        // shows "Time Unknown".
        tvTime.setText((event.getEventDTUTC() == null)?"Time Unknown":updatedFormatter.format(event.getEventDTUTC()));

        // For UrrIDs 11, 12, 20 and 21 the unknown prompt is shown whatever getHasGPS returns.
        TextView tvGPSState = (TextView) convertView.findViewById(R.id.history_gps_state);
        // Go, stop and mains power events report no GPS state
        if ((event.getUrrID() == 11) || (event.getUrrID() == 12)
                || (event.getUrrID() == 20) || (event.getUrrID() == 21)) {
            tvGPSState.setText(ctx.getString(R.string.prompt_gps_unknown));
        } else {
            if (event.getHasGPS()) {
                tvGPSState.setText(ctx.getString(R.string.prompt_gps_good));
            } else {
                tvGPSState.setText(ctx.getString(R.string.prompt_gps_bad));
            }
        }
        ImageView iv = (ImageView)convertView.findViewById(R.id.urr_id_image);
        // Any UrrID other than 1, 2, 11, 12, 20 or 21 gets the unknown icon.
        switch (event.getUrrID()) {
            case 2:
                iv.setImageResource(R.drawable.heading);
                break;
            case 1:
                iv.setImageResource(R.drawable.timed);
                break;
            case 20:
                iv.setImageResource(R.drawable.powerloss);
                break;
            case 21:
                iv.setImageResource(R.drawable.powerrestore);
                break;
            case 12:
                iv.setImageResource(R.drawable.stop);
                break;
            case 11:
                iv.setImageResource(R.drawable.go);
                break;
            default:
                iv.setImageResource(R.drawable.unknown);
                break;

        }


        // Return the completed view to render on screen
        return convertView;
    }
}
