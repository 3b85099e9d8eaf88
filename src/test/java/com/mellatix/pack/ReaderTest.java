/*
 * Checks the reader opened from the files list. Each test writes its PDFs first. open then starts
 * the app, opens the only file and keeps the reader view in a field the helpers use. The page
 * label textView1 counts from 1, and textView3 holds the page count. Helpers fake flings,
 * long-press selections and the go-to dialog. Menu visibility tells the mode: normal shows search
 * and go to; selection shows copy, speak, translate and cancel.
 */
package com.mellatix.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.mellatix.pack.database.DatabaseHandler;
import com.mellatix.pack.models.PDFfile;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Set by open; every helper below needs open to have run first.
     */
    private MainActivity activity;
    private View reader;

    private void open() throws Exception {
        activity = App.open();
        reader = view(R.id.view);
    }

    private View view(int id) {
        return App.reader(activity, id);
    }

    private String page() {
        return ((TextView) view(R.id.textView1)).getText().toString();
    }

    private void touch(int action, float x, float y, long downTime) {
        App.touch(reader, action, x, y, downTime);
    }

    private void fling(boolean forward) {
        long down = SystemClock.uptimeMillis();
        // A forward fling starts at y 300 and moves up 50 a step to 100; a back fling moves down
        // from 50 to 250.
        float y = forward ? 300 : 50;
        float step = forward ? -50 : 50;
        touch(MotionEvent.ACTION_DOWN, 100, y, down);
        for (int i = 1; i <= 4; i++) {
            // 10 ms of looper time between events gives the motion a speed of 50 pixels per 10 ms.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // The fourth event is the up that ends the gesture.
            touch(i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 100, y + i * step, down);
        }
    }

    /**
     * A long press at the top left of the page, then a drag across the first line of text.
     */
    private void select() {
        App.select(activity, 5, 20);
    }

    private void goTo(String number) {
        App.click(activity, R.id.action_goto);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) App.find(dialog.getWindow().getDecorView(), EditText.class);
        // The field takes numbers only; the mask drops flag bits and keeps the input class.
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType() & InputType.TYPE_MASK_CLASS);
        input.setText(number);
        // The page changes after the negative button, so that button is the one that carries out
        // the go-to.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle();
    }

    private boolean shown(int id) {
        return App.menu(activity).findItem(id).isVisible();
    }

    @Test
    public void opensAFileShowsItsPageAndFlingTurnsIt() throws Exception {
        App.pdf("Book.pdf", "Hello world", "Second page", "Third");
        open();
        assertEquals("Book", activity.getActionBar().getTitle());
        // textView3 shows the document's page count.
        assertEquals("3", ((TextView) view(R.id.textView3)).getText());
        assertEquals("1", page());
        // Draws the reader into a bitmap the size of the view; the corner must be white paper.
        Bitmap drawn = Bitmap.createBitmap(reader.getWidth(), reader.getHeight(), Bitmap.Config.ARGB_8888);
        reader.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(0, 0));
        // Rows 30 to 59 are where the first line, set at y 700 on a 792-point page, falls once
        // scaled; a view 320 wide scales by about 0.52, putting the baseline near y 48. Any pixel
        // with red below 128 counts as ink.
        int dark = 0;
        for (int x = 0; x < drawn.getWidth(); x++)
            for (int y = 30; y < 60; y++)
                if (Color.red(drawn.getPixel(x, y)) < 128)
                    dark++;
        assertTrue(dark > 0);

        fling(true);
        assertEquals("2", page());
        fling(false);
        assertEquals("1", page());
        // Back from the reader returns to the tabs and the app title.
        activity.onBackPressed();
        App.idle();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, activity.getActionBar().getNavigationMode());
        assertEquals("PDF Reader", activity.getActionBar().getTitle());
    }

    @Test
    public void aFileThatIsNoPdfOpensNoDocument() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Broken.pdf");
        // Plain text under a .pdf name is listed like any PDF but opens no document.
        Files.write(file.toPath(), "not a pdf".getBytes("US-ASCII"));
        open();
        assertEquals("Broken", activity.getActionBar().getTitle());
        // With no document the count is empty, and a fling leaves the page label empty too.
        assertEquals("", ((TextView) view(R.id.textView3)).getText());
        fling(true);
        assertEquals("", page());
    }

    @Test
    public void goToPageKeepsWithinTheDocument() throws Exception {
        App.pdf("Book.pdf", "a", "b", "c");
        open();
        assertTrue(shown(R.id.action_goto));
        goTo("2");
        assertEquals("2", page());
        // Numbers out of range are clamped: 9 gives the last page, 3, and -4 gives the first.
        goTo("9");
        assertEquals("3", page());
        goTo("-4");
        assertEquals("1", page());
        goTo("");
        // Empty input shows this toast, and "two" shows a second one; neither moves the page from
        // 1.
        assertEquals("Please enter a valid page number", ShadowToast.getTextOfLatestToast());
        goTo("two");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("1", page());
    }

    @Test
    public void searchGoesToEachNextMatchUntilTheBoxCloses() throws Exception {
        App.pdf("Book.pdf", "intro", "apple pie", "nothing", "Apple tart");
        open();
        App.click(activity, R.id.action_search);
        SearchView search = (SearchView) App.menu(activity).findItem(R.id.action_search).getActionView();
        // true submits; a text found nowhere leaves the page at 1.
        search.setQuery("zebra", true);
        assertEquals("1", page());
        search.setQuery("apple", true);
        assertEquals("2", page());
        // Submitting the same text again moves on from the current match: page 3 has none, and
        // page 4 matches Apple regardless of case.
        search.setQuery("apple", true);
        assertEquals("4", page());

        // After the box is collapsed and the reader is back on page 1, the same query finds page 2
        // again.
        App.menu(activity).findItem(R.id.action_search).collapseActionView();
        goTo("1");
        App.click(activity, R.id.action_search);
        search.setQuery("apple", true);
        assertEquals("2", page());
    }

    @Test
    public void bookmarkSavesTheCurrentPageOncePerFile() throws Exception {
        App.pdf("Book.pdf", "a", "b", "c");
        open();
        fling(true);
        // One fling shows page 2, which is stored zero-based as 1.
        App.click(activity, R.id.action_bookmark);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.list(activity, 1).getAdapter().getCount());
        DatabaseHandler db = new DatabaseHandler(activity);
        assertEquals(1, db.getAll().get(0).getPage());

        fling(true);
        // A second bookmark of the same file changes its page to 2 instead of adding a row.
        App.click(activity, R.id.action_bookmark);
        assertEquals(1, App.list(activity, 1).getAdapter().getCount());
        assertEquals(1, db.getAll().size());
        assertEquals(2, db.getAll().get(0).getPage());
    }

    @Test
    public void aBookmarkOpensAtItsPage() throws Exception {
        // The stored page 2 is zero-based, so the reader opens showing 3.
        PDFfile mark = new PDFfile("Book.pdf", App.pdf("Book.pdf", "a", "b", "c").getPath());
        mark.setPage(2);
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addItem(mark);
        activity = App.start();
        activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
        App.list(activity, 1).performItemClick(null, 0, 0);
        App.idle();
        assertEquals("Book", activity.getActionBar().getTitle());
        assertEquals("3", page());
    }

    @Test
    public void longPressEntersSelectMode() throws Exception {
        App.pdf("Book.pdf", "Hello world");
        open();
        assertTrue(shown(R.id.action_search));
        select();
        // A selection swaps the menu: the selection actions appear and search goes away.
        assertTrue(shown(R.id.action_speak));
        assertTrue(shown(R.id.action_cancel));
        assertTrue(shown(R.id.action_copy));
        assertTrue(shown(R.id.action_translate));
        assertFalse(shown(R.id.action_search));
    }

    @Test
    public void copyPutsTheDraggedTextOnTheClipboard() throws Exception {
        App.pdf("Book.pdf", "Hello world", "Other page");
        open();
        select();
        App.click(activity, R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The drag from (5, 20) takes the whole first line and nothing from the other page.
        assertEquals("Hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The host's speech engine, which also tells whether it is speaking.
     */
    @Implements(TextToSpeech.class)
    public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            return getLastSpokenText() != null && !isStopped();
        }
    }

    @Test
    @Config(shadows = SpeakingTextToSpeech.class)
    public void speakReadsTheSelectionAndStopStopsIt() throws Exception {
        App.pdf("Book.pdf", "Hello world");
        open();
        select();
        App.click(activity, R.id.action_speak);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Hello world", speech.getLastSpokenText());
        // While speech runs, stop takes the place of speak in the menu.
        assertTrue(shown(R.id.action_stop));
        App.click(activity, R.id.action_stop);
        assertTrue(speech.isStopped());
        assertTrue(shown(R.id.action_speak));
    }

    @Test
    public void cancelOrBackLeavesSelectModeThenBackClosesTheReader() throws Exception {
        App.pdf("Book.pdf", "Hello world");
        open();
        select();
        App.click(activity, R.id.action_cancel);
        assertTrue(shown(R.id.action_search));
        assertFalse(shown(R.id.action_copy));
        assertFalse(shown(R.id.action_cancel));

        select();
        assertTrue(shown(R.id.action_copy));
        // Back first only leaves selection mode and the file stays open; a second back closes the
        // reader and hides go to.
        activity.onBackPressed();
        App.idle();
        assertTrue(shown(R.id.action_search));
        assertFalse(shown(R.id.action_translate));
        assertEquals("Book", activity.getActionBar().getTitle());
        activity.onBackPressed();
        App.idle();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, activity.getActionBar().getNavigationMode());
        assertFalse(shown(R.id.action_goto));
    }

    @Test
    public void tappingALinkShowsItsAddress() throws Exception {
        File file = App.pdf("Book.pdf", "Visit the site");
        PDDocument doc = PDDocument.load(file);
        PDAnnotationLink link = new PDAnnotationLink();
        // PDRectangle is x, y, width and height from the bottom left: 40 to 240 across and 680 to
        // 720 up, which covers the text at (50, 700).
        link.setRectangle(new PDRectangle(40, 680, 200, 40));
        PDActionURI uri = new PDActionURI();
        uri.setURI("https://example.org/manual");
        link.setAction(uri);
        doc.getPage(0).getAnnotations().add(link);
        doc.save(file);
        doc.close();
        open();
        // The view fits the 612-point page width, so points scale by width / 612; y is flipped as
        // 792 minus the PDF y, putting (100, 700) inside the link.
        float scale = reader.getWidth() / 612f;
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 100 * scale, (792 - 700) * scale, down);
        touch(MotionEvent.ACTION_UP, 100 * scale, (792 - 700) * scale, down);
        // A tap inside the link shows the link's URI as a toast.
        assertEquals("https://example.org/manual", ShadowToast.getTextOfLatestToast());
    }
}
