/*
 * Checks the start screen. The action bar is in tab mode with Files and Bookmarks, and the pager
 * starts on page 0. Selecting a tab or moving the pager keeps the other one in step.
 */
package com.mellatix.pack;

import static org.junit.Assert.assertEquals;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity activity = App.start();
        ActionBar bar = activity.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals("Files", bar.getTabAt(0).getText());
        assertEquals("Bookmarks", bar.getTabAt(1).getText());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pages);
        assertEquals(0, pager.getCurrentItem());

        bar.selectTab(bar.getTabAt(1));
        assertEquals(1, pager.getCurrentItem());
        // The tab follows the pager's page change only after the looper has run.
        pager.setCurrentItem(0);
        App.idle();
        assertEquals(0, bar.getSelectedNavigationIndex());
    }
}
