package mediation.sdk.internal.tracking;

import android.app.Activity;

import mediation.sdk.internal.config.AppInfo;

/**
 * The app that analytics events come from: its package and version.
 */
public class DeviceContext {
    private final String packageName;
    private final String appVersion;

    /**
     * Both values are read once here, so the context does not follow later changes to the
     * activity.
     */
    public DeviceContext(Activity activity) {
        packageName = activity.getPackageName();
        appVersion = AppInfo.getAppVersion(activity);
    }

    /**
     * The package and version are joined by one space, e.g. "app.pkg 1.2".
     */
    @Override
    public String toString() {
        return packageName + " " + appVersion;
    }
}
