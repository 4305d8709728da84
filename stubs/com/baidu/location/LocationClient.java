/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location), which can't be had: start()
 * hands its listeners one fix, the platform LocationManager's last known position (none when it
 * has none); stop() has nothing to end, as no fix comes after start() returns.
 */
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    @SuppressLint("MissingPermission")
    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null && manager != null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            location = null;
        }
        if (location != null) {
            BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    }

    public void stop() {
    }
}
