/*
 * Stand-in for the support library's ActivityCompat (com.android.support:support-compat), whose
 * dependencies are not served here. Only the member the app calls; it hands on to the framework.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike the support class, calls the framework on every API level.
        activity.requestPermissions(permissions, requestCode);
    }
}
