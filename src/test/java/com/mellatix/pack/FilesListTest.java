/*
 * Checks the files page. The scan at start lists each PDF under storage once, by name without
 * .pdf. Detaching and attaching the page scans again without doubling rows. The search box filters
 * names ignoring case, and a tap on a filtered row opens that file.
 */
package com.mellatix.pack;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilesListTest {

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        return names;
    }

    @Test
    public void listsEveryPdfUnderStorageByName() throws Exception {
        App.pdf("Top.pdf", "one");
        App.pdf("docs/deep/Inner.pdf", "two");
        // Made by pdf but named .txt: only the ending of the name decides, so this one stays out.
        App.pdf("docs/notes.txt", "three");
        MainActivity activity = App.start();
        ListView list = App.list(activity, 0);
        App.waitForCount(list, 2);
        // Compared as sets because the scan order is not fixed.
        assertEquals(new HashSet<String>(Arrays.asList("Top", "Inner")), new HashSet<String>(rows(list)));

        // The pager detaches a page it leaves and attaches it again on return: a new scan, no duplicates.
        Fragment files = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pages + ":0");
        activity.getSupportFragmentManager().beginTransaction().detach(files).commit();
        // executePendingTransactions carries out each step at once, so the detach is done before
        // the attach begins.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().beginTransaction().attach(files).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        list = App.list(activity, 0);
        App.waitForCount(list, 2);
        // The count can reach 2 before a late duplicate arrives, so the test waits a further 300
        // ms and checks again.
        Thread.sleep(300);
        App.idle();
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void searchBoxFiltersIgnoringCase() throws Exception {
        App.pdf("Alpha.pdf", "one");
        App.pdf("beta.pdf", "two");
        App.pdf("x/ALPHABET.pdf", "three");
        MainActivity activity = App.start();
        ListView list = App.list(activity, 0);
        App.waitForCount(list, 3);

        App.click(activity, R.id.action_search);
        SearchView search = (SearchView) App.menu(activity).findItem(R.id.action_search).getActionView();
        // false sets the text without submitting; the filter follows the text changes alone.
        search.setQuery("alpha", false);
        App.waitForCount(list, 2);
        // alpha matches Alpha and ALPHABET anywhere in the name regardless of case, but not beta.
        assertEquals(new HashSet<String>(Arrays.asList("Alpha", "ALPHABET")), new HashSet<String>(rows(list)));
        // An empty query brings all three rows back.
        search.setQuery("", false);
        App.waitForCount(list, 3);

        // BET matches beta and ALPHABET.
        search.setQuery("BET", false);
        App.waitForCount(list, 2);
        // The row is found by name because the filtered order is not fixed; the title then names
        // the opened file.
        list.performItemClick(null, rows(list).indexOf("beta"), 0);
        App.idle();
        assertEquals("beta", activity.getActionBar().getTitle());
    }
}
