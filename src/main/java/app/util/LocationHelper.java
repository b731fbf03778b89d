/*
 * Gets the device position once and passes it to a caller's callback along with a city name from
 * reverse geocoding. requestLocation picks an enabled provider and checks location permission. It
 * then uses the newest cached fix from any enabled provider, and asks for one fresh update only
 * when none is cached. Both paths end in reverseGeocode, which moves the blocking Geocoder lookup
 * off the main thread and posts the result back to it.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telnovex.timer.apps.MyApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

// 集中封装系统地理位置服务的读取。
public class LocationHelper {
    public static final String TAG = "r0";

    public static LocationHelper instance;

    /**
     * Creates the instance lazily on the first call; the lock is taken only while the instance is
     * still null.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public interface LocationCallback {
        void onLocation(double latitude, double longitude, String cityName);
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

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

    /**
     * Returns without calling back when no provider is enabled or when neither fine nor coarse
     * location permission is granted; those cases are only logged.
     */
    public void requestLocation(LocationCallback onLocationResult) {
        Context context = MyApplication.getInstance().getApplicationContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Only enabled providers are listed. The network provider is chosen over GPS when both are
        // on, and that choice is used only for a fresh request.
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Log.e(TAG, "no useful location provider");
            return;
        }

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "no locate permission");
            return;
        }
        // The cached lookup scans every enabled provider, not just the chosen one, so a GPS fix
        // can be used even when network was picked.
        Location location = getBestLastKnownLocation(locationManager, providers);
        if (location != null) {
            reverseGeocode(context, location, onLocationResult);
        } else {
            Log.e(TAG, "last known location get failed");
            requestSingleFix(context, locationManager, locationProvider, onLocationResult);
        }
    }

    // 在所有提供者中取时间最新的缓存位置
    public final Location getBestLastKnownLocation(LocationManager locationManager, List<String> providers) {
        // Keeps the fix with the largest getTime, so a cached fix from one provider loses to a
        // more recent fix from another.
        Location best = null;
        for (String provider : providers) {
            // A SecurityException for one provider is swallowed so the remaining providers are
            // still tried.
            try {
                Location loc = locationManager.getLastKnownLocation(provider);
                if (loc != null && (best == null || loc.getTime() > best.getTime())) {
                    best = loc;
                }
            } catch (SecurityException e) {
            }
        }
        return best;
    }

    public final void requestSingleFix(Context context, LocationManager locationManager, String provider, LocationCallback onLocationResult) {
        try {
            // The single update is delivered on the main looper, so reverseGeocode then runs on
            // the main thread and takes its background hop.
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    reverseGeocode(context, location, onLocationResult);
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
            }, Looper.getMainLooper());
        } catch (SecurityException ex) {
            // When the request cannot be registered, the failure is logged and the callback is
            // never invoked.
            Log.w(TAG, "request location without permission");
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "request location failed: " + ex.getMessage());
        }
    }

    public final void reverseGeocode(Context context, Location location, LocationCallback onLocationResult) {
        String cityName = null;
        // A null callback ends the call before any thread or lookup is started.
        if (onLocationResult == null) {
            Log.w(TAG, "onLocationResult is null");
            return;
        }
        // On the main thread the method re-enters itself on a new thread with a wrapping callback.
        // That callback posts the result back through a main-looper Handler, so the caller's
        // callback still runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(() -> reverseGeocode(context, location, (lat, lng, city) -> mainHandler.post(() -> onLocationResult.onLocation(lat, lng, city)))).start();
            return;
        }
        // This point is reached only off the main thread, where getFromLocation blocks and asks
        // for at most one address. When the method is called directly from a worker thread, the
        // callback runs on that thread.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                cityName = address.getLocality();
            }
        } catch (IOException e) {
            // An IOException leaves cityName null; the callback below is still invoked with the
            // coordinates.
            Log.e(TAG, e.getMessage());
        }

        onLocationResult.onLocation(location.getLatitude(), location.getLongitude(), cityName);
    }
}
