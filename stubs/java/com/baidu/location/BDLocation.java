// Stand-in for Baidu location's fix (com.baidu.location), written for this app's calls.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

/** A fix as the device reported it; getCity() is null, as nothing looks addresses up. */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;

    /** A GPS or network fix from the device. */
    BDLocation(Location location) {
        locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? TypeGpsLocation : TypeNetWorkLocation;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        direction = location.getBearing();
    }

    /** No fix: the device has no location to give. */
    BDLocation() {
        locType = TypeCriteriaException;
        latitude = 0;
        longitude = 0;
        radius = 0;
        direction = 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return null;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }
}
