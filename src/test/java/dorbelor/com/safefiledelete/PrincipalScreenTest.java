/*
 * Checks the hub screen. At setup it must request permission to read external storage. Each of its
 * four buttons must start one screen, which is then built from that intent and must show content
 * without finishing.
 */
package dorbelor.com.safefiledelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrincipalScreenTest {
    @Test
    public void hubAsksForStorageAndOpensEachScreen() {
        PrincipalScreen hub = Robolectric.buildActivity(PrincipalScreen.class).setup().get();
        // Only the first permission of the last request is checked.
        String[] asked = shadowOf(hub).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);

        // buttons and screens pair up by index: button3 opens MainActivity and button4 opens
        // FilesByType.
        int[] buttons = {R.id.button, R.id.button2, R.id.button3, R.id.button4};
        Class<?>[] screens = {FilesList.class, BasketList.class, MainActivity.class, FilesByType.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            // A screen that shows no view, or finishes at once, fails here.
            assertTrue(content.getChildCount() > 0 && !screen.isFinishing());
        }
    }
}
