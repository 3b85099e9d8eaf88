/*
 * Receives found PDF files one at a time; Tools.findPDF calls it once for each match.
 */
package com.mellatix.pack.interfaces;

import com.mellatix.pack.models.PDFfile;

public interface UpdateFilesListCallback {
    void updateList(PDFfile data);
}
