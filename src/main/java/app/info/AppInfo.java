/*
 * Holds the host app's package name and version in static fields, which fillAppInfo fills from the
 * AppContext context and its PackageManager. The getters return null until fillAppInfo or a setter
 * has run, and the fields are plain statics with no synchronization.
 */
package app.info;

import app.ads.config.AppContext;
import app.net.util.CommonUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvevel.colombia.android.internal.Log;

public class AppInfo {

    public static final String TAG = "Col:aos:5.4.0APP-INFO";
    public static String packageName;
    public static String versionName;

    public static String getPackageName() {
        return packageName;
    }

    public static void setPackageName(String pacName) {
        packageName = pacName;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String verName) {
        versionName = verName;
    }

    public static void fillAppInfo() {
        try {
            Context context = AppContext.getContext();
            String name = context.getPackageName();
            // The package name is stored before the package lookup, so it is kept even if that
            // lookup then throws.
            setPackageName(name);
            PackageInfo appInfo = context.getPackageManager().getPackageInfo(name, PackageManager.GET_META_DATA);
            String appVersion = null;

            if(appInfo != null) {
                appVersion = appInfo.versionName;
                // fall back to the version code when no version name is set
                if(CommonUtils.isNullOrEmpty(appVersion)) {
                    // The version code becomes text by string concatenation; versionCode 42 gives
                    // "42".
                    appVersion = appInfo.versionCode + "";
                }
            }

            // A null or empty result leaves any earlier version name in place.
            if(!CommonUtils.isNullOrEmpty(appVersion)) {
                setVersionName(appVersion);
            }
        } catch(Exception e) {
            // Any failure, such as a null context or a package not found, is logged, and the
            // fields keep the values they already had.
            Log.internal(TAG, "Failed to fill AppInfo", e);
        }
    }
}
