/*
 * Checks two main-menu items. Choosing a language saves it under "lang" and restarts the activity
 * in it. The about screen shows the rights text with one link, which opens through a VIEW intent.
 */
package com.mellatix.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.mellatix.pack.utils.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static MainActivity chooseLanguage(MainActivity activity, int option) {
        // The language dialog lists Arabic at 0 and English at 1, as the saved codes below show.
        App.click(activity, R.id.action_language);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(option);
        // Choosing finishes this activity and starts a new one; Robolectric only records that
        // start, so the new activity is built here from the recorded intent.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        App.idle();
        return next;
    }

    @Test
    public void languageIsSavedAndTheActivityRestartsInIt() {
        MainActivity arabic = chooseLanguage(App.start(), 0);
        // With "ar" saved, the tab and search titles come from the Arabic resources.
        assertEquals("ar", SettingData.loadStringSavedPreferences(arabic, "lang"));
        assertEquals("الملفات", arabic.getActionBar().getTabAt(0).getText());
        assertEquals("بحث", App.menu(arabic).findItem(R.id.action_search).getTitle());

        // Going back from the Arabic activity checks that the restart also works in that
        // direction.
        MainActivity english = chooseLanguage(arabic, 1);
        assertEquals("en", SettingData.loadStringSavedPreferences(english, "lang"));
        assertEquals("Files", english.getActionBar().getTabAt(0).getText());
    }

    @Test
    public void aboutShowsRightsWithAWorkingLink() {
        MainActivity activity = App.start();
        App.click(activity, R.id.action_about);
        About about = Robolectric.buildActivity(About.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        TextView text = (TextView) about.findViewById(R.id.textView3);
        assertTrue(text.getText().toString().contains("All rights reserved."));
        // LinkMovementMethod is what lets a tap on the text reach its URLSpan.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        // The span's click must start a VIEW intent whose data is exactly the span's URL.
        links[0].onClick(text);
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(links[0].getURL(), view.getDataString());
    }
}
