/* Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which can't be had: a located position and its accuracy. */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    public BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** the accuracy, in metres */
    public float getRadius() {
        return radius;
    }
}
