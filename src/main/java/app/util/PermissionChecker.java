package app.util;

import androidx.core.content.ContextCompat;

import android.content.Context;

public final class PermissionChecker {
    /**
     * A null context counts as not granted. Only a result of 0 counts as granted.
     */
    public static final boolean hasCoarseLocationPermission(Context context) {
        boolean z = false;
        if (context == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            z = true;
        }
        return z;
    }
}
