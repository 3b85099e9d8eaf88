/*
 * Shared constants: a fragment argument key, screen and page indices, a delete action code, a path
 * key and translation service credentials.
 */
package com.mellatix.pack.utils;

public class Constance {
    public static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * TranslateMessage treats this value of the saved "target" setting as no choice and falls back
     * to Arabic.
     */
    public static final String NO_DATA = "0";
    public static final int MAIN_SCREEN = 0;
    public static final int READER_SCREEN = 1;
    public static final int FILES_PAGE = 0;
    public static final int BOOKMARKS_PAGE = 1;

    public static final int DELETE_ITEM = 1;

    public static final String PATH = "path";

    public class TranslateAPI {
        public static final String CLIENT_ID = "YOUR_CLIENT_ID";
        public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    }
}
