/*
 * Drives a permission chain that asks one permission at a time, each answer leading to the next
 * missing one. Runtime answers arrive through handlePermissionsResult with codes 1 to 4 and go on
 * to requestNextPermission, which asks for the overlay only once no runtime permission is missing.
 * The overlay answer arrives through handleActivityResult with code 5 and goes back to the runtime
 * list. The host activity must forward both callbacks for the chain to continue.
 */
package lib.common.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The app's five permissions, in order: read storage, write storage, camera, record audio (asked
 * for at run time with request codes 1 to 4) and drawing over other apps (granted on the system's
 * overlay settings screen, opened with request code 5).
 */
public class PermissionHelper {
    /**
     * The order fixes each permission's index and its request code (index plus one), which
     * isGranted and handlePermissionsResult rely on.
     */
    public static final String[] RUNTIME_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public static final int OVERLAY_REQUEST_CODE = 5;
    /**
     * An eager singleton with no state; every call works only from the Activity passed in.
     */
    public static final PermissionHelper instance = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return instance;
    }

    public boolean isGranted(Activity activity, int index) {
        // The index must be 0 to 3; other values throw ArrayIndexOutOfBoundsException.
        return ContextCompat.checkSelfPermission(activity, RUNTIME_PERMISSIONS[index]) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isFirstPermissionGranted(Activity activity) {
        return isGranted(activity, 0);
    }

    public boolean isSecondPermissionGranted(Activity activity) {
        return isGranted(activity, 1);
    }

    public boolean isThirdPermissionGranted(Activity activity) {
        return isGranted(activity, 2);
    }

    public boolean isFourthPermissionGranted(Activity activity) {
        return isGranted(activity, 3);
    }

    public boolean isFifthPermissionGranted(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }

    public boolean areAllPermissionsGranted(Activity activity) {
        return isFirstPermissionGranted(activity) && isSecondPermissionGranted(activity) && isThirdPermissionGranted(activity)
                && isFourthPermissionGranted(activity) && isFifthPermissionGranted(activity);
    }

    /**
     * Asks for the first runtime permission still missing; returns false when none is.
     */
    public boolean requestNextRuntimePermission(Activity activity) {
        for (int i = 0; i < RUNTIME_PERMISSIONS.length; i++) {
            if (!isGranted(activity, i)) {
                // With storage granted and camera missing, i is 2 and the request code is 3;
                // record audio waits for the next round.
                ActivityCompat.requestPermissions(activity, new String[]{RUNTIME_PERMISSIONS[i]}, i + 1);
                return true;
            }
        }
        return false;
    }

    public void requestNextPermission(Activity activity) {
        if (!requestNextRuntimePermission(activity) && !isFifthPermissionGranted(activity)) {
            requestFifthPermission(activity);
        }
    }

    public void requestFifthPermission(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), OVERLAY_REQUEST_CODE);
    }

    public void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Runs on any of codes 1 to 4, granted or denied; the next round asks for whichever
        // permission is then the first one missing.
        if (requestCode >= 1 && requestCode <= RUNTIME_PERMISSIONS.length) {
            requestNextPermission(activity);
        }
    }

    /**
     * After the overlay screen, goes on with the runtime permissions still missing.
     */
    public void handleActivityResult(Activity activity, int requestCode) {
        if (requestCode == OVERLAY_REQUEST_CODE) {
            // The overlay is not asked for again from here, even if it is still missing.
            requestNextRuntimePermission(activity);
        }
    }
}
