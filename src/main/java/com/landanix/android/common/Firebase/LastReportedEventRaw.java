/*
 * The constructor decodes a positional event list into typed fields, parsing each item from its
 * toString, so a number given as a string, Long or Double works wherever its text suits the
 * parser. Fields whose slot lies past the end of the list keep their Java defaults: 0, false or
 * null.
 */
package com.landanix.android.common.Firebase;

import android.util.Log;

import com.landanix.android.common.Helpers.DateTimeUtilities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class LastReportedEventRaw implements Serializable {

    private  String TAG="LastReportedEventRaw";

    private int posQualityPercent;
    private int heading;
    private double lat;
    private double lon;
    private Date eventDTUTC;
    private double speed;
    private boolean inJourney;
    private int urrID;


    public LastReportedEventRaw(List<Object> event){
        // A null list leaves every field at its default.
        if (event!=null){
            // Positional fields: date, heading, lat, lon, speed, position quality, urrID, in journey
            try {



                if (event.size()>0){this.eventDTUTC = DateTimeUtilities.ConvertStringToJavaDate(event.get(0).toString());}
                if (event.size()>1){this.heading = Integer.parseInt(event.get(1).toString());}
                if (event.size()>2){this.lat = Double.parseDouble(event.get(2).toString());}
                if (event.size()>3){this.lon = Double.parseDouble(event.get(3).toString());}
                if (event.size()>4){this.speed = Double.parseDouble(event.get(4).toString());}
                if (event.size()>5){this.posQualityPercent = Integer.parseInt(event.get(5).toString());}
                if (event.size()>6){this.urrID = Integer.parseInt(event.get(6).toString());}
                if (event.size()>7){this.inJourney = Boolean.parseBoolean(event.get(7).toString());}

            }catch (Exception ex){
                // Parsing stops at the first bad item, but fields already set keep their values: a
                // heading of "90.5" fails Integer.parseInt, so the date stays set while the later
                // fields stay 0 or false. A null item fails the same way through toString.
                Log.e(TAG,"Error decoding LastReportedEventRaw " + ex.toString());
            }
        }


    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getHeading() {
        return heading;
    }

    public double getSpeed() {
        return speed;
    }

    public Date getEventDTUTC() {
        return eventDTUTC;
    }

    public boolean getInJourney() {
        return inJourney;
    }

    public boolean getHasGPS() {
        // Any quality above 0 counts as having a position; an unset value, or one lost to a
        // decoding failure, reads as no GPS.
        return posQualityPercent >0;
    }

    public int getUrrID(){
        return urrID;
    }
}
