package com.landanix.android.common.Helpers;

import com.google.android.gms.maps.model.LatLng;

public class LocationMaths {

    /**
     * Both methods scale linearly with this radius. One degree of latitude comes out at 6367000 *
     * π/180 ≈ 111125 m.
     */
    private static final double EARTHRADIUSMETRES = 6367000d;
    /**
     * Calculates the new position from a given position (latLng), heading and distance (metres)
     * @param latLng - LatLng Starting position
     * @param yaw - double Starting yaw in degrees
     * @param distanceInMetres - double Distance in metres to travel
     * @return LatLng - New position
     */
    public static LatLng NewLatLngFromHeadingDistanceAndStartLatLng(LatLng latLng, double yaw, double distanceInMetres) {
        //Takes in a latlng - the old latlng, a heading in degrees, from 0 to 360
        // a distance in metres to travel on this new heading
        //returns a latlng that is on the new point (looks more complicated than it is...)
        double oldLatRadians = Degrees2Radians(latLng.latitude);
        double oldLngRadians = Degrees2Radians(latLng.longitude);
        double userHeadingInRadians = Degrees2Radians(yaw);
        // Arc length divided by radius gives radians, e.g. 6367 m gives 0.001 rad.
        double angularDistance = distanceInMetres / EARTHRADIUSMETRES;

        // Great-circle destination formula. A heading of 0 moves north and 90 moves east, because
        // east distance enters through sin(heading).
        double newLatInRadians = Math.asin(Math.sin(oldLatRadians) * Math.cos(angularDistance) +
                Math.cos(oldLatRadians) * Math.sin(angularDistance) * Math.cos(userHeadingInRadians));

        // The longitude is not wrapped here and can pass ±180 when crossing the antimeridian.
        double newLngInRadians = oldLngRadians +
                Math.atan2(Math.sin(userHeadingInRadians) * Math.sin(angularDistance) * Math.cos(oldLatRadians),
                        Math.cos(angularDistance) - Math.sin(oldLatRadians) * Math.sin(newLatInRadians));

        double newLatinDegrees = Radians2Degrees(newLatInRadians);
        double newLnginDegrees = Radians2Degrees(newLngInRadians);

        return new LatLng(newLatinDegrees, newLnginDegrees);
    }


    /**
     * Distance between two lat long points in metres
     * @param lat1
     * @param long1
     * @param lat2
     * @param lon2
     * @return distance in metres between the two points
     */
    public static double SphericalDistanceMetres(double lat1,double long1,double lat2, double lon2)
    {
        double latrad1 = Degrees2Radians(lat1);
        double longrad1 = Degrees2Radians(long1);
        double latrad2 = Degrees2Radians(lat2);
        double longrad2 = Degrees2Radians(lon2);

        double dlat = (latrad2 - latrad1)/ 2.0;
        double dlon = (longrad2 - longrad1)/ 2.0;

        // Haversine: a is the squared half-chord, within 0..1. The atan2 form stays accurate for
        // both very close and near-antipodal points.
        double a = Math.pow(Math.sin(dlat),2) + Math.cos(latrad1)*Math.cos(latrad2)*Math.pow(Math.sin(dlon),2);
        double c = 2 * Math.atan2(Math.sqrt(a),Math.sqrt(1-a));
        double dis = EARTHRADIUSMETRES * c;
        return (dis);
    }

    //Some helper functions
    public static double Degrees2Radians(double degree)
    {
        double d2r = Math.PI / 180.0;
        return degree * d2r;
    }

    public static double Radians2Degrees(double rad)
    {
        double r2d = 180.0 / Math.PI;
        return rad * r2d;
    }
}
