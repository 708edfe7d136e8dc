/*
 * Screens that extend this one get PermissionHelper's pending action run when the system answers a
 * permission request.
 */
package com.welvivan.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welvivan.common.PermissionHelper;

/**
 * Base of the app's screens: hands permission answers to PermissionHelper.
 */
public class PermissionActivity extends FragmentActivity {
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calling super first keeps FragmentActivity's own handling of the answer.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
