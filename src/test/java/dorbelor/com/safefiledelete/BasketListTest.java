/*
 * Drives the Basket screen, opened by the hub's second button, through restoring, deleting and
 * deleting all. Each test first writes files into the Basket folder and old-path rows, as a move
 * into the Basket would leave them, then opens the screen. A row's dialog restores the file to its
 * recorded path on the negative button and deletes it on the positive one. The checks cover the
 * files on disk, the list rows, the database rows and the thumbnails.
 */
package dorbelor.com.safefiledelete;

import static dorbelor.com.safefiledelete.Hub.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BasketListTest {
    /** The oldpath row that a move into the Basket leaves. */
    private static void recorded(String name, String oldPath) {
        // The path is stored in full under external storage, the same form a real move records in
        // FilesListTest.
        new OldPathData(RuntimeEnvironment.getApplication(), "opd.db", null, 3).insertpath(name, storage(oldPath).getPath());
    }

    /** How many descriptors this process holds open on the file. */
    private static int openDescriptors(File file) throws IOException {
        int open = 0;
        // Each entry in /proc/self/fd links to a file the process has open, and getCanonicalPath
        // follows the link, so every descriptor on the file adds one.
        for (File fd : new File("/proc/self/fd").listFiles())
            if (fd.getCanonicalPath().equals(file.getCanonicalPath()))
                open++;
        return open;
    }

    @Test
    public void restoresAFileToItsOldPathWithItsThumbnail() throws Exception {
        // make writes a real 64×64 PNG for a .png name, so the size argument does not matter here.
        make("Basket/photo.png", 0);
        storage("Pictures").mkdirs();
        recorded("photo.png", "Pictures/photo.png");
        BasketList screen = open(R.id.button2, BasketList.class);
        assertEquals(asList("photo.png"), rows(screen));
        // The row view is built straight from the adapter to reach the thumbnail the screen put in
        // imageView.
        ImageView icon = list(screen).getAdapter().getView(0, null, list(screen)).findViewById(R.id.imageView);
        // The 64-pixel image comes back 8 pixels wide, so the thumbnail is decoded at one eighth
        // scale: 64 / 8 = 8.
        assertEquals(64 / 8, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        // Making the thumbnail must leave no descriptor open on the Basket file.
        assertEquals(0, openDescriptors(storage("Basket/photo.png")));

        // Tapping the row opens a dialog, and its negative button restores the file.
        tap(screen, 0);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(storage("Pictures/photo.png").exists());
        assertFalse(storage("Basket/photo.png").exists());
        // A restore removes both the list row and the database row.
        assertEquals(asList(), rows(screen));
        assertEquals(0, screen.db.getList().size());
    }

    @Test
    public void aRestoreThatCannotBeMadeKeepsTheFileAndItsRow() throws Exception {
        make("Basket/a.txt", 10);
        make("Basket/b.txt", 10);
        // The Gone folder is never made, so a.txt has no folder to go back to.
        recorded("a.txt", "Gone/a.txt");
        // b.txt's old path is already taken by a 20-byte file.
        File taken = make("Docs/b.txt", 20);
        recorded("b.txt", "Docs/b.txt");
        BasketList screen = open(R.id.button2, BasketList.class);
        // Rows 0 and 1 stay valid because neither failed restore removes its row.
        for (int row = 0; row < 2; row++) {
            tap(screen, row);
            answer(DialogInterface.BUTTON_NEGATIVE);
        }
        assertEquals(asList("a.txt", "b.txt"), rows(screen));
        assertTrue(storage("Basket/a.txt").exists());
        // The lengths show that neither file overwrote the other: the Basket copy is still 10
        // bytes and the file at the old path is still 20.
        assertEquals(10, storage("Basket/b.txt").length());
        assertEquals(20, taken.length());
    }

    @Test
    public void aVideoGoneFromBothPlacesShowsNoFrame() {
        // Only the database row exists, with no file in the Basket or at the old path, yet the
        // screen still lists it.
        recorded("clip.mp4", "Movies/clip.mp4");
        // As on Android, the retriever refuses a path with no file behind it.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(storage("Basket/clip.mp4").getPath()),
                new IllegalArgumentException());
        BasketList screen = open(R.id.button2, BasketList.class);
        ImageView icon = list(screen).getAdapter().getView(0, null, list(screen)).findViewById(R.id.imageView);
        // The row still gets a BitmapDrawable, but one with no bitmap.
        assertNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    @Test
    public void deletesAFileForGood() throws Exception {
        make("Basket/a.txt", 10);
        recorded("a.txt", "Docs/a.txt");
        BasketList screen = open(R.id.button2, BasketList.class);
        tap(screen, 0);
        // The positive button deletes instead of restoring, and the old path is checked too, to
        // show that nothing was put back.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(storage("Basket/a.txt").exists());
        assertFalse(storage("Docs/a.txt").exists());
        assertEquals(asList(), rows(screen));
        assertEquals(0, screen.db.getList().size());
    }

    @Test
    public void deleteAllEmptiesTheBasketAndTheList() throws Exception {
        make("Basket/a.txt", 10);
        make("Basket/b.txt", 10);
        recorded("a.txt", "a.txt");
        recorded("b.txt", "b.txt");
        BasketList screen = open(R.id.button2, BasketList.class);
        assertEquals(2, rows(screen).size());
        // textView10 is the delete-all control, and its dialog's positive button confirms.
        screen.findViewById(R.id.textView10).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The Basket folder remains but holds no files, and the list is left with no adapter at
        // all.
        assertEquals(0, storage("Basket").listFiles().length);
        assertEquals(0, screen.db.getList().size());
        assertNull(list(screen).getAdapter());
    }

    @Test
    public void deleteAllOnANewInstallWithoutBasketFolder() {
        BasketList screen = open(R.id.button2, BasketList.class);
        screen.findViewById(R.id.textView10).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Deleting all creates no Basket folder, and the screen stays open.
        assertFalse(storage("Basket").exists());
        assertFalse(screen.isFinishing());
        assertNull(list(screen).getAdapter());
    }
}
