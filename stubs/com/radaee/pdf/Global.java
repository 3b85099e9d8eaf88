package com.radaee.pdf;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the PDF engine's global settings, which cannot be had: it keeps the temporary
 * folder the reader uses, under the app's cache.
 */
public class Global {
    public static String tmp_path;

    public static void Init(Context context) {
        File dir = new File(context.getCacheDir(), "rdtmp");
        dir.mkdirs();
        tmp_path = dir.getPath();
    }

    public static void RemoveTmp() {
        File[] files = new File(tmp_path).listFiles();
        if (files == null)
            return;
        for (File file : files)
            file.delete();
    }
}
