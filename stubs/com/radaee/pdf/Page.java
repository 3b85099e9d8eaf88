package com.radaee.pdf;

/**
 * Stand-in for the PDF engine's page and its annotations, which cannot be had: only the types the
 * reader's listener names.
 */
public class Page {
    public static class Annotation {
    }
}
