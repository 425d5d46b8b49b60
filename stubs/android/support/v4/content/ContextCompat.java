/*
 * Stand-in for the support library's ContextCompat (com.android.support:support-compat), whose
 * dependencies are not served here. Only the member the app calls; it hands on to the framework.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // No null check here, unlike the support class.
        return context.checkSelfPermission(permission);
    }
}
