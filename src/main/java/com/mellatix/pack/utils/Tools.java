/*
 * Two static helpers. One upper-cases a string's first character. The other walks a folder tree
 * depth first and passes every file whose name ends in .pdf, in any letter case, to a callback as
 * soon as it is found.
 */
package com.mellatix.pack.utils;

import com.mellatix.pack.interfaces.UpdateFilesListCallback;
import com.mellatix.pack.models.PDFfile;

import java.io.File;
import java.util.Locale;

public class Tools {

    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.length() == 0)
            return text;
        // Locale.US keeps the case change the same on every device language; for example, "i"
        // still becomes "I" under a Turkish locale.
        return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1);
    }

    /**
     * Walks the folder tree under path and hands each .pdf file to the callback.
     */
    public static void findPDF(UpdateFilesListCallback callback, String path) {
        // listFiles gives null when the path is no folder or cannot be read, which ends that
        // branch without reporting anything.
        File[] files = new File(path).listFiles();
        if (files == null)
            return;
        for (File file : files) {
            // A subfolder is searched before the later entries of this folder, so reports come in
            // listFiles order, which is not sorted.
            if (file.isDirectory())
                findPDF(callback, file.getPath());
            else if (file.getName().toLowerCase(Locale.US).endsWith(".pdf"))
                callback.updateList(new PDFfile(file.getName(), file.getPath()));
        }
    }
}
