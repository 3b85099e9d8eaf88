package com.mellatix.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ListView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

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
        file.getParentFile().mkdirs();
        PDDocument doc = new PDDocument();
        for (String text : pages) {
            PDPage page = new PDPage();
            doc.addPage(page);
            PDPageContentStream stream = new PDPageContentStream(doc, page);
            stream.beginText();
            stream.setFont(PDType1Font.HELVETICA, 24);
            stream.newLineAtOffset(50, 700);
            stream.showText(text);
            stream.endText();
            stream.close();
        }
        doc.save(file);
        doc.close();
        return file;
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The options menu, as the action bar shows it.
     */
    public static Menu menu(Activity activity) {
        return ((ActionMenuView) find(activity.getWindow().getDecorView(), ActionMenuView.class)).getMenu();
    }

    public static void click(Activity activity, int id) {
        menu(activity).performIdentifierAction(id, 0);
        idle();
    }

    public static View find(View view, Class<?> type) {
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
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, list.getAdapter().getCount());
    }
}
