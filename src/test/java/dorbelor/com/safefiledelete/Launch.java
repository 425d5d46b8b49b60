/*
 * Has one test and no assertions. It fails only if no launcher activity resolves or the activity
 * cannot be built. Otherwise its output is the launcher's class name, then one bracketed line for
 * each button in view-tree order.
 */
package dorbelor.com.safefiledelete;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part under Robolectric: resolves the launcher activity from the manifest, starts it
 * and prints the screen it shows. Run with mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws when the manifest declares no launcher.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass fails if the resolved class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The MAIN intent is passed on, so getIntent in the activity returns it.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A Button is printed and not descended into, other groups are walked child by child,
        // depth first, and plain views are skipped.
        if (view instanceof Button)
            System.out.println("  [" + ((Button) view).getText() + "]");
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
