/*
 * Checks a runtime permission and, when it is not granted, requests the whole group with a fixed
 * request code. The answer arrives later in the Activity's onRequestPermissionsResult.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionHelper {
    public static final int STORAGE_REQUEST_CODE = 1;
    public static final int LOCATION_REQUEST_CODE = 2;

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested. False
     * means a request is now pending, not that the user refused.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Follows the same pattern, checking fine location and requesting both location permissions
     * under code 2.
     */
    public static boolean checkLocationPermission(Activity activity) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
            return false;
        }
        return true;
    }
}
