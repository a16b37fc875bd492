/*
 * Handles the answer to the location dialog. Yes starts the system coarse-location request, whose
 * result reaches the fragment's onRequestPermissionsResult, and no records that the user was
 * asked.
 */
package app.ui.collection;

import android.Manifest;

import app.ui.dialog.ConfirmDialogFragment;
import app.util.PermissionChecker;

import com.briroto.app.data.source.prefs.AppPreferenceHelper;

/**
 * Dialog callback to initiate location permission request
 */

public class LocationPermissionListener implements ConfirmDialogFragment.ConfirmCallback {
    public final CollectionMusicFragment fragment;

    public LocationPermissionListener (CollectionMusicFragment frag) {
        fragment = frag;
    }

    @Override
    public void onPositive() {
        //request location
        if (!PermissionChecker.hasCoarseLocationPermission(fragment.getContext())) {
            // Code 576 must match the request code checked in onRequestPermissionsResult.
            fragment.requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, 576);
        }
    }

    @Override
    public void onNegative() {
        // Storing the flag stops onActivityCreated from showing the dialog again.
        AppPreferenceHelper.getInstance(fragment.prefs).setBoolean("location_permission_asked", true);
    }
}
