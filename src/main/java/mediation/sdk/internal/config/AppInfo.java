package mediation.sdk.internal.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the ads report of the app that shows them.
 */
public final class AppInfo {
    private AppInfo() {}

    /**
     * @return the app's version name, or null when the package manager does not know the app.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags 0 ask for the basic package info only; versionName itself may still be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
