/*
 * Drives the app as a user would under Robolectric. pdf writes real PDF files, start launches
 * MainActivity, and open then taps the only file. click, touch, select and list reach the menu,
 * the reader view and the pager's lists. Nearly every action ends with idle, so queued UI work has
 * run before the next assertion. waitForCount polls for results that are built off the main
 * thread.
 */
package com.mellatix.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ListView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * What the tests share: PDFs made with PDFBox in external storage, the app started as its
 * launcher starts it, and the menu items, lists and main looper a person's taps go through.
 */
public class App {

    /**
     * Makes a PDF at path under external storage, one page a text, each written at the top left.
     */
    public static File pdf(String path, String... pages) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates nested folders such as docs/deep when the path has them; the result is ignored
        // because the folder may already exist.
        file.getParentFile().mkdirs();
        PDDocument doc = new PDDocument();
        for (String text : pages) {
            PDPage page = new PDPage();
            doc.addPage(page);
            // Each page gets its own content stream, which is closed before the next page is added
            // or the file is saved.
            PDPageContentStream stream = new PDPageContentStream(doc, page);
            stream.beginText();
            stream.setFont(PDType1Font.HELVETICA, 24);
            // Offsets are in PDF points from the bottom left of the default 612 by 792 page, so
            // the text sits near the top; ReaderTest relies on this spot for its ink check and its
            // link.
            stream.newLineAtOffset(50, 700);
            stream.showText(text);
            stream.endText();
            stream.close();
        }
        // The file is written in full before the app starts and scans storage.
        doc.save(file);
        doc.close();
        return file;
    }

    public static MainActivity start() {
        // setup runs the activity from create through resume and makes it visible; idle then runs
        // the work those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task that is due on the main looper, so posted UI work has happened before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The options menu, as the action bar shows it.
     */
    public static Menu menu(Activity activity) {
        // Takes the first ActionMenuView found in the window; the cast fails if the action bar
        // shows none.
        return ((ActionMenuView) find(activity.getWindow().getDecorView(), ActionMenuView.class)).getMenu();
    }

    public static void click(Activity activity, int id) {
        menu(activity).performIdentifierAction(id, 0);
        idle();
    }

    public static View find(View view, Class<?> type) {
        // Depth first, children in index order. Returns the first match, which can be the view
        // itself, or null when there is none.
        if (type.isInstance(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Starts the app and opens the only PDF from the files list.
     */
    public static MainActivity open() throws InterruptedException {
        MainActivity activity = start();
        ListView files = list(activity, 0);
        // Expects the scan to find exactly one PDF; with any other count the assertion fails
        // before the tap.
        waitForCount(files, 1);
        // Calls the list's item listener for row 0; no row view is needed for that.
        files.performItemClick(null, 0, 0);
        idle();
        return activity;
    }

    /**
     * A view of the open reader.
     */
    public static View reader(MainActivity activity, int id) {
        // Works only while a file is open: before that, findFragmentById gives null and getView
        // throws.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contents).getView().findViewById(id);
    }

    public static void touch(View view, int action, float x, float y, long downTime) {
        // All events of one gesture share downTime while each carries the current time; 0 is the
        // meta state.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled right after dispatch, so a view must not keep the event.
        event.recycle();
        idle();
    }

    /**
     * A long press at (x, y) in the reader, then a drag to (x + 310, y + 50).
     */
    public static void select(MainActivity activity, float x, float y) {
        View reader = reader(activity, R.id.view);
        // Down, then one second of looper time, longer than the long-press timeout, then a move
        // and an up; the selection runs from (x, y) to the up point.
        long down = SystemClock.uptimeMillis();
        touch(reader, MotionEvent.ACTION_DOWN, x, y, down);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The move stops short of the end, so the selection grows before the final up.
        touch(reader, MotionEvent.ACTION_MOVE, x + 200, y + 40, down);
        touch(reader, MotionEvent.ACTION_UP, x + 310, y + 50, down);
    }

    /**
     * The list of the pager's page 0 (files) or 1 (bookmarks).
     */
    public static ListView list(MainActivity activity, int page) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pages + ":" + page);
        return (ListView) fragment.getView().findViewById(R.id.listView1);
    }

    /**
     * Waits for the storage scan and the list filter, which run on threads of their own.
     */
    public static void waitForCount(ListView list, int count) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, idling between tries so results
        // posted from worker threads reach the adapter; on a timeout the assertion shows the last
        // count.
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, list.getAdapter().getCount());
    }
}
