/*
 * Drives the folder browser opened by the hub's first button. Rows are labelled Directory or File.
 * Tapping a folder lists its contents, and the textView7 control goes back up a level, or to the
 * hub from the root. Tapping a file opens a dialog whose positive button moves it into the Basket
 * and records its old path. A clash in the Basket gets a 1_ prefix. The search box filters rows by
 * name or by path, ignoring case.
 */
package dorbelor.com.safefiledelete;

import static dorbelor.com.safefiledelete.Hub.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FilesListTest {
    private static void back(FilesList screen) {
        screen.findViewById(R.id.textView7).performClick();
    }

    private static String started(FilesList screen) {
        // Reads the intent the screen started last and returns the class it opens.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void browsesAFolderAndBacksOutToTheHub() throws Exception {
        make("Music/song.mp3", 10);
        FilesList screen = open(R.id.button, FilesList.class);
        // Listing starts at the root of external storage, where Music is the only entry.
        assertEquals(asList("Music (Directory)"), rows(screen));
        // Nothing saved yet: Back at the root leaves for the hub.
        back(screen);
        assertEquals(PrincipalScreen.class.getName(), started(screen));

        // Tapping a folder row lists that folder in place.
        tap(screen, 0);
        assertEquals(asList("song.mp3 (File)"), rows(screen));
        back(screen);
        assertTrue(rows(screen).contains("Music (Directory)"));
        // A second Back from the root leaves for the hub again.
        back(screen);
        assertEquals(PrincipalScreen.class.getName(), started(screen));
    }

    @Test
    public void movesAFileToTheBasketAndRecordsItsOldPath() throws Exception {
        File file = make("Docs/a.txt", 10);
        FilesList screen = open(R.id.button, FilesList.class);
        // The first tap enters Docs and the second taps a.txt, and the negative button cancels, so
        // the file stays.
        tap(screen, 0);
        tap(screen, 0);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());

        // With the Basket folder gone the move fails: the file stays listed and nothing is recorded.
        storage("Basket").delete();
        tap(screen, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(file.exists());
        assertEquals(asList("a.txt (File)"), rows(screen));
        assertEquals(0, screen.db.getList().size());

        // With the folder back, the same tap and positive button go through.
        storage("Basket").mkdirs();
        tap(screen, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertTrue(storage("Basket/a.txt").exists());
        assertEquals(asList(), rows(screen));
        // The recorded row holds the file name and its full former path.
        Employee row = screen.db.getList().get(0);
        assertEquals("a.txt", row.getName());
        assertEquals(file.getPath(), row.getPath());

        // A second a.txt from another folder takes a name of its own in the Basket.
        File other = make("Old/a.txt", 20);
        // A fresh screen from the hub lists the new Old folder.
        screen = open(R.id.button, FilesList.class);
        // The Old row is found by its label instead of by position.
        tap(screen, rows(screen).indexOf("Old (Directory)"));
        tap(screen, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The sizes tell the files apart: the first a.txt keeps its name at 10 bytes, the second
        // lands as 1_a.txt at 20, and getoldpath maps that new name to Old/a.txt.
        assertEquals(10, storage("Basket/a.txt").length());
        assertEquals(20, storage("Basket/1_a.txt").length());
        assertEquals(other.getPath(), screen.db.getoldpath("1_a.txt"));
    }

    @Test
    public void searchNarrowsRowsByNameOrPathCaseAside() throws Exception {
        make("Notes.txt", 1);
        make("Music/x.mp3", 1);
        make("Photos/y.png", 1);
        FilesList screen = open(R.id.button, FilesList.class);
        // (DIRECTORY) matches the type label in both folder rows but not the file row, so case is
        // ignored.
        assertEquals(new HashSet<>(asList("Music (Directory)", "Photos (Directory)")),
                new HashSet<>(search(screen, "(DIRECTORY)", 2)));
        // /NOTES can match only through the path, since no row name holds a slash.
        assertEquals(asList("Notes.txt (File)"), search(screen, "/NOTES", 1));
    }
}
