package com.mellatix.pack.pdflib.view;

/**
 * A page view of the reader, as the reader's listener names it.
 */
public class PDFVPage {
}
