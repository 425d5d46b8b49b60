package dorbelor.com.safefiledelete;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What a user does in the tests: opens screens from the hub, taps rows and dialog buttons, types. */
final class Hub {
    /** Taps a hub button and starts the screen it asks for. */
    static <T extends Activity> T open(int button, Class<T> screen) {
        // A fresh hub per call, so the next started intent is this button's.
        PrincipalScreen hub = Robolectric.buildActivity(PrincipalScreen.class).setup().get();
        hub.findViewById(button).performClick();
        // The screen gets the hub's own intent, so any extras reach it.
        return Robolectric.buildActivity(screen, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Makes a file of the given size under storage; a .png name gets a real image. */
    static File make(String path, int bytes) throws IOException {
        File file = storage(path);
        // For a file directly under storage the parent is the storage root.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (path.endsWith(".png"))
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            else
                out.write(new byte[bytes]);
        }
        return file;
    }

    static ListView list(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    static void tap(Activity screen, int row) {
        // No view is passed; row serves as both position and id.
        list(screen).performItemClick(null, row, row);
        // Runs posted work so a dialog or list change shows before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Presses a button of the dialog that is showing. */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static List<String> rows(Activity screen) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list(screen).getAdapter();
        // No adapter counts as no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            names.add(((Employee) adapter.getItem(i)).getName());
        return names;
    }

    /** Types into the search box and waits for the filter, which runs on its own thread. */
    static List<String> search(Activity screen, String text, int expected) throws InterruptedException {
        ((SearchView) screen.findViewById(R.id.search)).setQuery(text, false);
        // Waits at most 200 × 10 ms = 2 s, then returns what is shown, so the caller's assertion
        // reports a mismatch.
        for (int i = 0; i < 200 && rows(screen).size() != expected; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return rows(screen);
    }

    private Hub() {
    }
}
