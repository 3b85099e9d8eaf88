package com.radaee.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the PDF engine's document, which cannot be had: the file is loaded and read by
 * PDFBox.
 */
public class Document {
    private PDDocument doc;

    /**
     * Returns 0 when the file opened, -1 when the password is wrong, -2 when it could not be read.
     */
    public int Open(String path, String password) {
        try {
            doc = PDDocument.load(new File(path), password == null ? "" : password);
            return 0;
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            return -1;
        } catch (IOException e) {
            return -2;
        }
    }

    public int GetPageCount() {
        return doc.getNumberOfPages();
    }

    /**
     * PDFBox keeps the open document in memory, so no cache file is written.
     */
    public void SetCache(String path) {
    }

    public void Close() {
        try {
            if (doc != null)
                doc.close();
        } catch (IOException e) {
            // the document is let go either way
        }
        doc = null;
    }

    public PDDocument getPDDocument() {
        return doc;
    }
}
