/*
 * Keeps one pending pair of granted and denied actions in static fields between a permission
 * request and the answer that PermissionActivity forwards. Only one request can be pending at a
 * time; a new request replaces the stored actions.
 */
package com.welvivan.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Runs an action once permissions are held; PermissionActivity hands it the answers.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 1001;
    private static Runnable pendingGranted;
    private static Runnable pendingDenied;

    public static void runOnPermissionGranted(Activity activity, Runnable granted, Runnable denied, String... permissions) {
        for (String permission : permissions) {
            // The first missing permission triggers one request for the whole list; if all are
            // held, granted runs at once on the caller's thread.
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingGranted = granted;
                pendingDenied = denied;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        granted.run();
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingGranted == null) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as denied.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Runnable action = allGranted ? pendingGranted : pendingDenied;
        // The fields are cleared before the action runs, so the action may start a new request.
        pendingGranted = null;
        pendingDenied = null;
        action.run();
    }
}
