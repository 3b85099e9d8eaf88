/*
 * Checks translation of a reader selection, sent through the server that standIn runs. For the
 * whole class, the JVM's HTTP and HTTPS proxies point at that server. The result should appear in
 * a box below the selection, and a failure should give the internet toast. The chosen target
 * language is saved under "target" and then used.
 */
package com.mellatix.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.memetix.mst.language.Language;
import com.mellatix.pack.utils.SettingData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import translator.TranslatorStandIn;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TranslateTest {

    private static TranslatorStandIn standIn;

    @BeforeClass
    public static void startTheStandIn() throws Exception {
        // Gets the JVM's trust store path and password; the port it uses is read back through
        // getPort.
        standIn = new TranslatorStandIn(0, System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword"));
        for (String scheme : new String[]{"http", "https"}) {
            // Set before any test runs, so every HTTP and HTTPS connection the app makes goes
            // through the server on that port.
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "" + standIn.getPort());
        }
    }

    @AfterClass
    public static void stopTheStandIn() throws Exception {
        standIn.close();
    }

    /**
     * Translates the selection from (x, y) on, and waits for the message box or a toast.
     */
    private static ScrollView translate(MainActivity activity, float x, float y) throws Exception {
        App.select(activity, x, y);
        App.click(activity, R.id.action_translate);
        ScrollView box = (ScrollView) activity.findViewById(R.id.scrollView1);
        // Up to 500 rounds of 10 ms, about five seconds, ending early once the box shows or any
        // toast appears; the caller checks which of the two happened.
        for (int i = 0; i < 500 && box.getVisibility() != View.VISIBLE && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            App.idle();
        }
        return box;
    }

    @Test
    public void translationShowsBesideTheSelection() throws Exception {
        App.pdf("Book.pdf", "Hello world");
        MainActivity activity = App.open();
        ScrollView box = translate(activity, 5, 20);
        assertEquals(View.VISIBLE, box.getVisibility());
        // "ar" is the target while none is saved.
        assertEquals("[ar] Hello world", ((TextView) box.getChildAt(0)).getText().toString());
        // below the selection, which ended at y 70, and kept inside the screen's width
        assertEquals(100, box.getY(), 0);
        assertEquals(320, box.getX() + box.getWidth(), 0);
    }

    @Test
    public void aFailedTranslationShowsTheInternetToast() throws Exception {
        App.pdf("Book.pdf", "Hello world");
        MainActivity activity = App.open();
        // A selection started at y 200 gets no translation back, so the box stays hidden and the
        // internet message shows.
        ScrollView box = translate(activity, 5, 200);
        assertEquals(View.INVISIBLE, box.getVisibility());
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenTargetLanguageIsSavedAndUsed() throws Exception {
        App.pdf("Book.pdf", "Hello world");
        MainActivity activity = App.open();
        App.click(activity, R.id.action_target_language);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView languages = dialog.getListView();
        // The list has one entry fewer than the Language enum, and Arabic comes first.
        assertEquals(Language.values().length - 1, languages.getCount());
        assertEquals("Arabic", languages.getItemAtPosition(0));
        int french = 0;
        // French is looked up by name because its position depends on the Language enum.
        while (!languages.getItemAtPosition(french).equals("French"))
            french++;
        shadowOf(dialog).clickOnItem(french);
        // Saved as the enum constant's name, FRENCH, and sent as fr, as the result text shows.
        assertEquals("FRENCH", SettingData.loadStringSavedPreferences(activity, "target"));

        ScrollView box = translate(activity, 5, 20);
        assertEquals("[fr] Hello world", ((TextView) box.getChildAt(0)).getText().toString());
    }
}
