/*
 * Drives the screen that lists files by type, opened by the hub's fourth button. It starts on the
 * image tab. Its rows read as a name, shortened when long, followed by the size in whole KB,
 * largest first. Tapping a row and pressing the positive button moves the file into the Basket and
 * records where it came from. A name already in the Basket gets a 1_ prefix there. The clicked tab
 * turns blue while the others keep their resting backgrounds.
 */
package dorbelor.com.safefiledelete;

import static dorbelor.com.safefiledelete.Hub.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilesByTypeTest {
    @Test
    public void opensOnImagesAndMovesFilesIntoANewBasket() throws Exception {
        // Only the PNG appears, because the screen opens on its image tab and the text file sits
        // elsewhere.
        File photo = make("DCIM/photo.png", 0);
        make("notes.txt", 10);
        FilesByType screen = open(R.id.button4, FilesByType.class);
        assertEquals(asList("photo.png (0 KB)"), rows(screen));
        tap(screen, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        // The test never makes the Basket folder, yet after the move it holds the file.
        assertTrue(storage("Basket/photo.png").exists());
        assertEquals(asList(), rows(screen));

        // A second photo.png from another folder, moved from the image tab, takes a name of its own.
        File other = make("Pictures/photo.png", 0);
        // button8 is the image tab, the first in the tab order used below.
        screen.findViewById(R.id.button8).performClick();
        tap(screen, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(other.exists());
        BasketList basket = open(R.id.button2, BasketList.class);
        // The second photo.png is stored as 1_photo.png, and each Basket row keeps its own source
        // path.
        assertEquals(asList("photo.png", "1_photo.png"), rows(basket));
        assertEquals(photo.getPath(), ((Employee) list(basket).getAdapter().getItem(0)).getPath());
        assertEquals(other.getPath(), ((Employee) list(basket).getAdapter().getItem(1)).getPath());
    }

    @Test
    public void aFailedMoveLeavesTheFileListedAndUnrecorded() throws Exception {
        File photo = make("DCIM/photo.png", 0);
        FilesByType screen = open(R.id.button4, FilesByType.class);
        // The Basket folder is removed while the screen is open, so the move cannot go through.
        storage("Basket").delete();
        tap(screen, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The file stays on disk and listed, and no old-path row is written for it.
        assertTrue(photo.exists());
        assertEquals(asList("photo.png (0 KB)"), rows(screen));
        assertEquals(0, screen.db.getList().size());
    }

    @Test
    public void eachTabListsItsOwnTypeLargestFirst() throws Exception {
        // KB is whole kilobytes rounded down: 2048 bytes shows 2 KB and 10 bytes shows 0 KB.
        make("small.jpg", 2048);
        // A long name keeps its first ten characters, three dots and its last three:
        // holiday_photo_2.jpeg becomes holiday_ph...peg.
        make("Trips/2019/holiday_photo_2.jpeg", 5120);
        // A file under a folder named Basket, even a nested one, appears in no tab.
        make("Trips/Basket/hidden.gif", 10);
        make("clip.mp4", 10);
        make("song.mp3", 10);
        make("pack.rar", 10);
        make("annual_rep.pdf", 10);
        // The 13-character notes_old.txt is shown whole, while the 14-character annual_rep.pdf is
        // cut.
        make("notes_old.txt", 3072);
        make("Trips/data.bin", 1024);
        FilesByType screen = open(R.id.button4, FilesByType.class);

        // lists holds, at each index, the expected rows for the tab at the same index in tabs.
        int[] tabs = {R.id.button8, R.id.button7, R.id.button6, R.id.button9, R.id.button4, R.id.button5};
        Object[] lists = {
                asList("holiday_ph...peg (5 KB)", "small.jpg (2 KB)"), asList("clip.mp4 (0 KB)"),
                asList("song.mp3 (0 KB)"), asList("pack.rar (0 KB)"), asList("annual_rep...pdf (0 KB)"),
                asList("notes_old.txt (3 KB)", "data.bin (1 KB)")};
        int blue = screen.getResources().getColor(R.color.blue);
        int white = screen.getResources().getColor(R.color.white);
        for (int shown = 0; shown < tabs.length; shown++) {
            screen.findViewById(tabs[shown]).performClick();
            assertEquals(lists[shown], rows(screen));
            // The tabs rest alternately white and on the greygrad drawable.
            for (int tab = 0; tab < tabs.length; tab++) {
                Drawable look = screen.findViewById(tabs[tab]).getBackground();
                if (tab == shown)
                    assertEquals(blue, ((ColorDrawable) look).getColor());
                else if (tab % 2 == 0)
                    assertEquals(white, ((ColorDrawable) look).getColor());
                else
                    assertFalse(look instanceof ColorDrawable);
            }
        }
    }
}
