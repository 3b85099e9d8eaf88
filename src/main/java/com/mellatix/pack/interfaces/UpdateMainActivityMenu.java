/*
 * Lets a list tell the main screen what was picked or long-pressed and which tab to show; type
 * separates files from bookmarks.
 */
package com.mellatix.pack.interfaces;

import com.mellatix.pack.models.PDFfile;

public interface UpdateMainActivityMenu {
    /**
     * type 0 is a file from the files list, 1 a bookmark.
     */
    void updateMenu(PDFfile data, int type);

    void updateTabs(int postion);

    void onLongPress(PDFfile file, int type);
}
