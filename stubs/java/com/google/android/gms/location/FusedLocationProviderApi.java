// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi.
// The fused provider on a device draws on the system's location, so this one answers from
// android.location.LocationManager: the location that the run gives the device.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.api.GoogleApiClient;

@SuppressLint("MissingPermission")
public class FusedLocationProviderApi {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        // Works even while the client is not connected, where Play services throws
        // IllegalStateException.
        LocationManager locationManager = locationManager(client);
        Location latest = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                latest = location;
            }
        }
        return latest;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener systemListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        listeners.put(listener, systemListener);
        LocationManager locationManager = locationManager(client);
        for (String provider : PROVIDERS) {
            // Uses the fastest interval as each provider's minimum time and ignores interval and
            // priority, unlike the fused provider, which aims at the interval.
            locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0, systemListener, Looper.getMainLooper());
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener systemListener = listeners.remove(listener);
        if (systemListener != null) {
            locationManager(client).removeUpdates(systemListener);
        }
    }
}
