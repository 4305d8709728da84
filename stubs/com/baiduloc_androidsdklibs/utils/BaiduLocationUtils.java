/*
 * Stand-in for the maker's Baidu location library (com.baiduloc_androidsdklibs), which can't be
 * had: one location fix from the platform's LocationManager (its last known position, with the
 * address from the platform Geocoder when there is one), handed to the listener.
 */
package com.baiduloc_androidsdklibs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.Address;

import java.util.List;
import java.util.Locale;

public class BaiduLocationUtils {
    /** A new fix is sought only when the last one is older than this. */
    public static final long MAX_DELAY = 10 * 60 * 1000L;
    private static long lastLocationTime;

    private BaiduLocationListener listener;

    public interface BaiduLocationListener {
        void getLocationSuccess(BaiduLocationModel model);

        void getLocationFailed();
    }

    /** A fix: status 1 when located, with its position and address. */
    public static class BaiduLocationModel {
        public int status;
        public String latitude = "";
        public String longitude = "";
        public Address address;
        Location location;

        /** The platform's fix itself. */
        public Location getLocation() {
            return location;
        }
    }

    /** Whether the last fix is too old (or there is none) to be used again. */
    public static boolean overMaxDelay() {
        return lastLocationTime == 0 || System.currentTimeMillis() - lastLocationTime > MAX_DELAY;
    }

    @SuppressLint("MissingPermission")
    public void start(Context context, BaiduLocationListener listener) {
        this.listener = listener;
        Location location = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null && manager != null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            location = null;
        }
        if (this.listener == null) {
            return;
        }
        if (location == null) {
            this.listener.getLocationFailed();
            return;
        }
        BaiduLocationModel model = new BaiduLocationModel();
        model.status = 1;
        model.latitude = String.valueOf(location.getLatitude());
        model.longitude = String.valueOf(location.getLongitude());
        model.address = address(context, location);
        model.location = location;
        lastLocationTime = System.currentTimeMillis();
        this.listener.getLocationSuccess(model);
    }

    private static Address address(Context context, Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<android.location.Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return null;
            }
            android.location.Address a = list.get(0);
            return new Address(a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare());
        } catch (Exception e) {
            return null;
        }
    }

    /** Drops the listener; a fix that comes later goes nowhere. */
    public void dispose() {
        listener = null;
    }
}
