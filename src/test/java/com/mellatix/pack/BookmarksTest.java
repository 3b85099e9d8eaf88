/*
 * Checks the bookmarks page against the bookmark database. Rows are put in through DatabaseHandler
 * before the app starts. The tests then compare the list's row count with getAll after a
 * long-press delete, after a cancel, and after a start with files gone from disk.
 */
package com.mellatix.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.mellatix.pack.database.DatabaseHandler;
import com.mellatix.pack.models.PDFfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    private static DatabaseHandler bookmarks(String... paths) {
        // Uses the application context; the later assertions show it reads the same database the
        // activity changes.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (String path : paths)
            db.addItem(new PDFfile(new File(path).getName(), path));
        return db;
    }

    private static void longPressAndChoose(ListView list, int row, int option) {
        // Calls the list's long-click listener directly with no row view; row is passed as both
        // position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        // The listener must have shown a dialog; option 0 deletes and option 1 cancels, as the
        // test below uses them.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(option);
        App.idle();
    }

    @Test
    public void longPressDeleteRemovesAndCancelKeeps() throws Exception {
        DatabaseHandler db = bookmarks(App.pdf("kept.pdf", "one").getPath(), App.pdf("gone.pdf", "two").getPath());
        MainActivity activity = App.start();
        ListView list = App.list(activity, 1);
        assertEquals(2, list.getAdapter().getCount());

        // Row 1 is gone.pdf, the second one added, so the list follows the order of adding.
        longPressAndChoose(list, 1, 0);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        List<PDFfile> left = db.getAll();
        assertEquals(1, left.size());
        assertEquals("kept.pdf", left.get(0).getName());

        // Cancelling leaves both the list and the database unchanged.
        longPressAndChoose(list, 0, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, db.getAll().size());
    }

    @Test
    public void bookmarksOfMissingFilesAreDropped() throws Exception {
        File missing = new File(App.pdf("missing.pdf", "x").getPath());
        // Three entries: a file deleted before the start, one that exists, and a path that never
        // existed; only here.pdf may remain in the list and the database.
        DatabaseHandler db = bookmarks(missing.getPath(), App.pdf("here.pdf", "y").getPath(), missing.getPath() + "2");
        missing.delete();
        MainActivity activity = App.start();
        ListView list = App.list(activity, 1);
        assertEquals(1, list.getAdapter().getCount());
        List<PDFfile> left = db.getAll();
        assertEquals(1, left.size());
        assertEquals("here.pdf", left.get(0).getName());
    }
}
