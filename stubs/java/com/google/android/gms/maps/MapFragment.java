// Stand-in for Google Maps' com.google.android.gms.maps.MapFragment (an android.app.Fragment).
// Without map tiles its view is a plain panel, coloured by map type, that shows the camera target;
// getMapAsync hands the code the GoogleMap on the main thread.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import com.google.android.gms.maps.model.CameraPosition;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap(new Runnable() {
        @Override
        public void run() {
            showMap();
        }
    });
    private TextView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new TextView(inflater.getContext());
        mapView.setGravity(Gravity.CENTER);
        mapView.setTextColor(Color.BLACK);
        showMap();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        mapView = null;
        super.onDestroyView();
    }

    /**
     * Any thread may call this here, unlike Google Maps, whose getMapAsync throws
     * IllegalStateException off the main thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    private void showMap() {
        if (mapView == null) {
            return;
        }
        boolean satellite = map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE;
        mapView.setBackgroundColor(satellite ? Color.rgb(0x8f, 0xb0, 0x7a) : Color.rgb(0xe8, 0xe4, 0xd8));
        CameraPosition position = map.getCameraPosition();
        mapView.setText(String.format(Locale.US, "%s map\n%.5f, %.5f (zoom %.0f)%s",
                satellite ? "Satellite" : "Road", position.target.latitude, position.target.longitude,
                position.zoom, map.isMyLocationEnabled() ? "\nmy location on" : ""));
    }
}
