package app.util;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker {
    /**
     * A null context counts as not granted. Only PERMISSION_GRANTED counts as granted.
     */
    public static final boolean hasCoarseLocationPermission(Context context) {
        boolean z = false;
        if (context == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            z = true;
        }
        return z;
    }
}
