/*
 * Wraps a camera's last report: the event as an untyped positional list and the media records
 * attached to it. Each derived getter reads its slot only if the list is long enough and the slot
 * is non-null, and otherwise returns a fixed default: -1 for most long values, 0 for urrID, lat,
 * lon and speed, false for flags, an empty string for the location name and null for the date.
 */
package com.landanix.android.common.Firebase;

import com.landanix.android.common.Helpers.DateTimeUtilities;

import java.util.ArrayList;
import java.util.Date;

public class CameraLastReported {
    /**
     * Slot order read by the getters: 0 date string, 1 heading, 2 lat, 3 lon, 4 speed, 5 position
     * quality, 6 urrID, 7 upmID, 8 position age, 9 low-quality flag, 10 old-position flag, 11
     * outside-hours flag, 12 altitude, 13 location name, 14 distance, 15 direction, 16 location
     * ID, 17 and 18 speed limits, 19 and 20 over-limit flags; a list of 3 items yields a lat, but
     * getLon returns 0.
     */
    private ArrayList<Object> Event;
    private ArrayList<CameraMedia> SWMedia;

    public ArrayList<CameraMedia> getSWMedia() {
        return SWMedia;
    }
    /**
     * Event must be set before any derived getter runs, since each one starts with Event.size();
     * the date is parsed from the slot's toString.
     */
    public Date getEventDTUTC(){
        if (Event.size()>0&&Event.get(0)!=null){
            return DateTimeUtilities.ConvertStringToJavaDate(Event.get(0).toString());
        }else{
            return null;
        }
    }
    public long getHeadingDegrees(){
        if (Event.size()>1&&Event.get(1)!=null){
            // Unboxing casts require exactly a Long here; the double getters take any Number, as
            // the database gives whole numbers as Long.
            return (long)Event.get(1);
        }else{
            return -1;
        }
    }
    public double getLat(){
        if (Event.size()>2&&Event.get(2)!=null){
            return ((Number)Event.get(2)).doubleValue();
        }else{
            return 0;
        }
    }
    public double getLon(){
        if (Event.size()>3&&Event.get(3)!=null){
            return ((Number)Event.get(3)).doubleValue();
        }else{
            return 0;
        }
    }
    public double getSpeedKMH(){
        if (Event.size()>4&&Event.get(4)!=null){
            return ((Number)Event.get(4)).doubleValue();
        }else{
            return 0;
        }
    }
    public long getPosQuality(){
        if (Event.size()>5&&Event.get(5)!=null){
            return (long)Event.get(5);
        }else{
            return -1;
        }
    }
    public long getUrrID(){
        if (Event.size()>6&&Event.get(6)!=null){
            return (long)Event.get(6);
        }else{
            return 0;
        }
    }
    public long getUpmID(){
        if (Event.size()>7&&Event.get(7)!=null){
            return (long)Event.get(7);
        }else{
            return -1;
        }
    }
    public long getPosAgeSecs(){
        if (Event.size()>8&&Event.get(8)!=null){
            return (long)Event.get(8);
        }else{
            return -1;
        }
    }
    /**
     * Flag slots must hold a Boolean; any other type, such as the string form of a flag, makes the
     * cast throw ClassCastException.
     */
    public boolean getHasLowQualityPosition(){
        if (Event.size()>9&&Event.get(9)!=null){
            return (boolean)Event.get(9);
        }else{
            return false;
        }
    }
    public boolean getHasOldPosition(){
        if (Event.size()>10&&Event.get(10)!=null){
            return (boolean)Event.get(10);
        }else{
            return false;
        }
    }
    public boolean getOutsideWorkingHours(){
        if (Event.size()>11&&Event.get(11)!=null){
            return (boolean)Event.get(11);
        }else{
            return false;
        }
    }
    public long getAltitude(){
        if (Event.size()>12&&Event.get(12)!=null){
            return (long)Event.get(12);
        }else{
            return -1;
        }
    }
    /**
     * Unlike the numeric getters, this accepts any slot type, because it only calls toString.
     */
    public String getLocName(){
        if (Event.size()>13&&Event.get(13)!=null){
            return Event.get(13).toString();
        }else{
            return "";
        }
    }
    public long getLocDistanceMetres(){
        if (Event.size()>14&&Event.get(14)!=null){
            return (long)Event.get(14);
        }else{
            return -1;
        }
    }
    public long getLocDirectionDegrees(){
        if (Event.size()>15&&Event.get(15)!=null){
            return (long)Event.get(15);
        }else{
            return -1;
        }
    }
    public long getLocID(){
        if (Event.size()>16&&Event.get(16)!=null){
            return (long)Event.get(16);
        }else{
            return -1;
        }
    }
    public long getLocationSpeedLimitMph(){
        if (Event.size()>17&&Event.get(17)!=null){
            return (long)Event.get(17);
        }else{
            return -1;
        }
    }
    public long getLocationSpeedLimitKmh(){
        if (Event.size()>18&&Event.get(18)!=null){
            return (long)Event.get(18);
        }else{
            return -1;
        }
    }
    public boolean getIsOverSpeedLimit(){
        if (Event.size()>19&&Event.get(19)!=null){
            return (boolean)Event.get(19);
        }else{
            return false;
        }
    }
    public boolean getIsOverSpeedCameraLimit(){
        if (Event.size()>20&&Event.get(20)!=null){
            return (boolean)Event.get(20);
        }else{
            return false;
        }
    }
    public void setSWMedia(ArrayList<CameraMedia> SWMedia) {
        this.SWMedia = SWMedia;
    }

    /**
     * The list itself is returned, not a copy, so edits made through it change what every derived
     * getter reads.
     */
    public ArrayList<Object> getEvent() {
        return Event;
    }

    public void setEvent(ArrayList<Object> event) {
        Event = event;
    }
}
