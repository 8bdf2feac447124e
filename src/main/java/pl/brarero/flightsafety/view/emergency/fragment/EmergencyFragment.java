/*
 * Shows a map and a swipeable pager that holds the map centre's coordinates in three systems, with
 * top-bar buttons to copy them or open the phones screen. onCreateView builds the bar and view,
 * then initGoogleMaps fills the shared list, wires the pager, requests the map and permission,
 * builds the location client and checks settings. Once connected with permission, the client
 * centres the camera on the last fix and starts updates. Each camera move stores its target, and
 * updateUI reformats all entries. The camera target is kept in the saved state.
 */
package pl.brarero.flightsafety.view.emergency.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.CoordinatesUtils;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.dialog.InformationDialog;
import pl.brarero.flightsafety.view.emergency.adapter.EmergencyCoordinatesAdapter;
import pl.brarero.flightsafety.view.emergency.common.CoordinatesType;
import pl.brarero.flightsafety.view.emergency.common.EmergencyCoordinates;

public class EmergencyFragment extends BaseFragment implements LocationListener, GoogleMap.OnCameraChangeListener {

    /**
     * Bundle keys for the camera target, written in onSaveInstanceState and read back in onCreate
     * only when both are present.
     */
    private static final String SAVED_CURRENT_CAMERA_LATITUDE = "SAVED_CURRENT_CAMERA_LATITUDE";
    private static final String SAVED_CURRENT_CAMERA_LONGITUDE = "SAVED_CURRENT_CAMERA_LONGITUDE";
    /**
     * Request code passed to the location settings resolution and matched in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Request code for the runtime fine-location request, matched in onRequestPermissionsResult.
     */
    private final int LOCATION_REQUEST_CODE = 122;
    /**
     * Static list shared by the pager adapter, updateUI and the copy button; each initGoogleMaps
     * call replaces it with fresh entries.
     */
    public static List<EmergencyCoordinates> coordinatesList;

    private View fragmentView;
    private GoogleMap map;
    private MapFragment mapFragment;
    private GoogleApiClient googleApiClient;
    /**
     * Stays null until a last known fix or first update arrives; onLocationChanged moves the
     * camera only while it is null.
     */
    private Location lastLocation;
    /**
     * The camera target, not the device fix; it stays 0 until restored or until the camera first
     * moves.
     */
    private double currentLatitude;
    private double currentLongitude;
    private LocationRequest locationRequest;
    private EmergencyCoordinatesAdapter coordinatesAdapter;
    private TextView typeMapTextView;
    private TextView typeSatelliteTextView;

    public EmergencyFragment() {
        setAnalyticsName("Emergency");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved target is restored before super.onCreate, so the first connection sees
        // non-zero values and skips jumping to the last fix.
        if(savedInstanceState != null
                && savedInstanceState.keySet().contains(SAVED_CURRENT_CAMERA_LATITUDE)
                && savedInstanceState.keySet().contains(SAVED_CURRENT_CAMERA_LONGITUDE)) {
            currentLatitude = savedInstanceState.getDouble(SAVED_CURRENT_CAMERA_LATITUDE);
            currentLongitude = savedInstanceState.getDouble(SAVED_CURRENT_CAMERA_LONGITUDE);
            // The adapter only exists once the view has been created
            if (coordinatesAdapter != null) {
                updateUI();
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Installs the two-button top bar, sets its title and icons, and wires copy-coordinates on the
     * left and emergency phones on the right.
     */
    public void useEmergencyMapActionBarWithTwoButtons(int actionBarTextValue, int leftIconResId, int rightIconResId) {
        useCustomTopActionBar(R.layout.top_bar_btn_left_right, getResources().getText(actionBarTextValue).toString());
        ImageView leftBtn = (ImageView) getActivity().findViewById(R.id.topBar_leftButton);
        leftBtn.setImageResource(leftIconResId);

        ImageView rightBtn = (ImageView) getActivity().findViewById(R.id.topBar_rightButton);
        rightBtn.setImageResource(rightIconResId);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<EmergencyCoordinates> coordinatesList = EmergencyFragment.coordinatesList;
                // Nothing happens unless the list exists and CoordinatesUtils reports coordinates
                // available.
                if (coordinatesList != null && CoordinatesUtils.areCoordinatesAvailable()) {
                    String[] coordinatesArray = new String[coordinatesList.size()];

                    for (int i = 0; i < coordinatesList.size(); i++) {
                        coordinatesArray[i] = coordinatesList.get(i).getCoordinates();
                    }

                    // With three entries in list order CH1903, WGS84, UTM, the clipboard text is
                    // three lines, one formatted string each.
                    String copiedCoordinates = StringUtils.join(coordinatesArray, "\n");

                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("EMERGENCY_COORDINATES", copiedCoordinates);
                    clipboardManager.setPrimaryClip(clipData);

                    InformationDialog dialog = InformationDialog.newInstance(getString(R.string.emergency_coordinates_copy));
                    dialog.show(getFragmentManager(), "InformationDialog");
                }
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps this screen for the emergency phones screen.
                FragmentChangeManager fragmentChangeManager = new FragmentChangeManager(getActivity(), EmergencyPhonesFragment.class);
                fragmentChangeManager.replaceFragment();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bar is set before inflating, and initGoogleMaps runs after inflating because
        // initView looks up views in fragmentView.
        super.onCreateView(inflater, container, savedInstanceState);
        useEmergencyMapActionBarWithTwoButtons(R.string.emergency_title, R.drawable.btn_copycoords, R.drawable.btn_callemergency);
        fragmentView = inflater.inflate(R.layout.emergency_fragment, container, false);
        initGoogleMaps();
        return fragmentView;
    }

    /**
     * Can run twice, here and after permission is granted; each run rebuilds the list, adapter and
     * settings check but reuses an existing client.
     */
    private void initGoogleMaps() {
        // Entries start with empty coordinate text and are filled by updateUI; the pager shows
        // them in this order.
        coordinatesList = Lists.newArrayList(
                new EmergencyCoordinates(CoordinatesType.CH1903, ResourcesUtils.getStringFromResources(R.string.CH1903), ""),
                new EmergencyCoordinates(CoordinatesType.WGS84, ResourcesUtils.getStringFromResources(R.string.WGS84), ""),
                new EmergencyCoordinates(CoordinatesType.UTM, ResourcesUtils.getStringFromResources(R.string.UTM), "")
        );

        // initView must come first because it assigns mapFragment, used on the next line.
        initView();

        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;

                // A true result means permission is missing, so it is requested; otherwise the
                // my-location layer and button are turned on.
                if (checkLocationPermissions() == true) {
                    requestPermissions();
                } else {
                    if(map != null) {
                        map.setMyLocationEnabled(true);
                        map.getUiSettings().setMyLocationButtonEnabled(true);
                    }
                }
            }

        });


        // Built only once, so a second initGoogleMaps call keeps the same client and its
        // callbacks.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            // Without permission nothing is read or started here; the permission
                            // grant path re-runs initGoogleMaps instead.
                            if (checkLocationPermissions() == false) {
                                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                // A 0/0 camera means nothing was restored, so the camera jumps to
                                // the last fix at zoom 12. A real target at exactly 0/0 is treated
                                // the same way. The client may connect before the map is ready, so
                                // the map is asked for rather than read from the field.
                                if (lastLocation != null && currentLongitude == 0 && currentLatitude == 0) {
                                    LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                                    mapFragment.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12)));
                                }
                                // Starts periodic updates and attaches the camera listener now
                                // that the client is connected.
                                startLocationUpdates();
                            }
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                        }
                        }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    // A failed connection is only logged; no location or camera updates follow.
                    Log.d("EMERGENCY", String.valueOf(connectionResult.getErrorMessage()));
                }
            }).addApi(LocationServices.API)
                    .build();
        }

        // Also stored in the field, because startLocationUpdates reuses it.
        locationRequest = createLocationRequest();

        LocationSettingsRequest.Builder locationRequestBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Asks for the settings dialog to be shown even if the user turned it down before.
        locationRequestBuilder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationRequestBuilder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // Only RESOLUTION_REQUIRED is acted on, by showing the system dialog; success and
                // other codes are ignored here.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            ExceptionUtils.log(this, e);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The camera target is saved, so onCreate can restore it.
        outState.putDouble(SAVED_CURRENT_CAMERA_LATITUDE, currentLatitude);
        outState.putDouble(SAVED_CURRENT_CAMERA_LONGITUDE, currentLongitude);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initServices() {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix moves the camera, to zoom 12. Later fixes are ignored, so the user
        // can pan freely.
        if (lastLocation == null) {
            lastLocation = location;
            mapFragment.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12)));
        }
    }

    private void initView() {
        // Besides the map-type toggles and the pager, this assigns coordinatesAdapter and
        // mapFragment, which later code expects to be set.
        typeMapTextView = (TextView) fragmentView.findViewById(R.id.emergencyFragment_typeMap);
        typeSatelliteTextView = (TextView) fragmentView.findViewById(R.id.emergencyFragment_typeSattelite);

        typeMapTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the map to normal, then styles this label active (active colour, bold)
                // and the satellite label inactive.
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                typeMapTextView.setTextColor(ResourcesUtils.getColor(R.color.map_type_active));
                typeMapTextView.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_BOLD), Typeface.BOLD);
                typeSatelliteTextView.setTextColor(ResourcesUtils.getColor(R.color.map_type));
                typeSatelliteTextView.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_REGULAR), Typeface.NORMAL);
            }
        });

        typeSatelliteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the map toggle: satellite becomes active and the map label is reset to
                // the regular style.
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

                typeSatelliteTextView.setTextColor(ResourcesUtils.getColor(R.color.map_type_active));
                typeSatelliteTextView.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_BOLD), Typeface.BOLD);
                typeMapTextView.setTextColor(ResourcesUtils.getColor(R.color.map_type));
                typeMapTextView.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_REGULAR), Typeface.NORMAL);
            }
        });

        ViewPager viewPager = (ViewPager) fragmentView.findViewById(R.id.emergencyFragment_viewPager);
        CirclePageIndicator pageIndicator = (CirclePageIndicator) fragmentView.findViewById(R.id.emergencyFragment_viewPagerIndicator);

        // The adapter holds the same list object that updateUI mutates, so in-place edits appear
        // after notifyDataSetChanged.
        coordinatesAdapter = new EmergencyCoordinatesAdapter(getActivity(), coordinatesList);
        viewPager.setAdapter(coordinatesAdapter);
        pageIndicator.setViewPager(viewPager);

        // The map is a nested fragment, so it is found through the child fragment manager.
        mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.emergencyFragment_mapFragment);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        requestPermissions(permissions, LOCATION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, counts as a denial,
                // and a toast is shown.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(getActivity(), "Location permission not granted", Toast.LENGTH_LONG).show();

                } else {
                    // On a grant, setup runs again so the map layer and client callbacks now see
                    // the permission.
                    initGoogleMaps();
                }
                break;
        }
    }

    /**
     * Returns true when fine-location permission is NOT granted, and false when it is; callers
     * compare against false to mean granted.
     */
    private boolean checkLocationPermissions() {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void startLocationUpdates() {
        // Both the updates and the camera listener attach only with permission. The camera
        // listener is what drives updateUI; it attaches once the map is ready.
        if (checkLocationPermissions() == false) {
            // Updates use the stored request, roughly every 10 s and at most every 5 s, and are
            // delivered to onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            mapFragment.getMapAsync(googleMap -> googleMap.setOnCameraChangeListener(this));
        }
    }

    /**
     * Paired with startLocationUpdates; called on pause and when the settings dialog is cancelled.
     */
    private void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }

    private void updateUI() {
        // Each entry is formatted from the same camera target by the converter for its type; for
        // 46.0/7.0, all three strings describe that one point.
        for (EmergencyCoordinates coordinate : coordinatesList) {
            if (coordinate.getCoordinatesType().equals(CoordinatesType.WGS84)) {
                coordinate.setCoordinates(CoordinatesUtils.getWGS84Coordinates(currentLatitude, currentLongitude));
            } else if (coordinate.getCoordinatesType().equals(CoordinatesType.CH1903)) {
                coordinate.setCoordinates(CoordinatesUtils.getCH1903Coordinates(currentLatitude, currentLongitude));
            } else if (coordinate.getCoordinatesType().equals(CoordinatesType.UTM)) {
                coordinate.setCoordinates(CoordinatesUtils.getUTMCoordinates(currentLatitude, currentLongitude));
            }
        }

        // The list reference is unchanged, and notifyDataSetChanged together with POSITION_NONE
        // makes the pager rebuild its pages. The adapter must already exist.
        coordinatesAdapter.updateList(coordinatesList);
        coordinatesAdapter.notifyDataSetChanged();
    }

    private LocationRequest createLocationRequest() {
        // Interval 10000 ms, fastest 5000 ms, high accuracy; the same request drives both the
        // settings check and the updates.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    @Override
    public void onStart() {
        // Connecting triggers onConnected, which fetches the last fix and starts updates.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Disconnecting here pairs with connect in onStart.
        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates resume only if the client is already connected; on a fresh start, onConnected
        // starts them instead.
        if (googleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop while paused, but the client stays connected until onStop.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the settings dialog result: accepting starts updates, cancelling stops them, and
        // other codes are ignored.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        stopLocationUpdates();
                        break;
                }
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Each camera move, from the user or from the code, stores the new target and reformats
        // all three coordinate strings.
        LatLng target = cameraPosition.target;
        currentLatitude = target.latitude;
        currentLongitude = target.longitude;
        updateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the nested map fragment when the view goes away; a commit after state is saved
        // throws IllegalStateException, which is logged rather than rethrown.
        try {
            MapFragment fragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.emergencyFragment_mapFragment);
            if (fragment != null) {
                getFragmentManager().beginTransaction().remove(fragment).commit();
            }
        } catch (IllegalStateException e) {
            ExceptionUtils.log(getClass(), e);
        }
    }
}
