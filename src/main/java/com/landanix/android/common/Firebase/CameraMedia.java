/*
 * Data holder for one media record under a camera's last report: camera number, start and end
 * times, position, heading, speed, altitude and URL, each with a getter and setter. Numeric fields
 * read 0 until set, and strings read null.
 */
package com.landanix.android.common.Firebase;

public class  CameraMedia{
    private double Altitude;
    private int Camera;
    /**
     * Start and end times stay raw strings; nothing here parses or checks them, unlike
     * CameraLastReported, which turns its event date into a Date.
     */
    private String EndDateTime;
    private double Heading;
    private double Latitude;
    private double Longitude;
    private double Speed;
    private String StartDateTime;
    /**
     * The URL is stored exactly as given.
     */
    private String URL;

    public double getAltitude() {
        return Altitude;
    }

    public void setAltitude(double altitude) {
        Altitude = altitude;
    }

    public int getCamera() {
        return Camera;
    }

    public void setCamera(int camera) {
        Camera = camera;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public double getHeading() {
        return Heading;
    }

    public void setHeading(double heading) {
        Heading = heading;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double speed) {
        Speed = speed;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
