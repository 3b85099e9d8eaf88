package com.mellatix.pack.utils;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

public class StorageManager {
    /**
     * Path to the external storage.
     */
    public static final String EXTERNAL_SD_CARD = "extSdCard";

    /**
     * Path to the internal storage.
     */
    public static final String INTERNAL_SD_CARD = "sdcard";

    /**
     * static function to check if the external storage is available.
     *
     * @return A boolean value whether media is available or not.
     */
    public static boolean isAvailable() {
        // Read-only media counts as available here; use isWritable when the caller must write.
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
            return true;

        return false;
    }

    /**
     * static function to get the root path of external storage.
     *
     * @return A string value specifies the root path of external storage.
     */
    public static String getRootPath() {
        // Goes two levels above the primary storage directory, e.g. /storage/emulated/0 gives
        // /storage; the result always ends with a slash.
        String path = Environment.getExternalStorageDirectory().getParentFile().getParent();

        return path + "/";
    }

    /**
     * static function to get the path of the phone memory "SdCard".
     *
     * @return A string value specifies the path of the phone memory.
     */
    public static String getInternalSdCardPath() {
        return getRootPath() + INTERNAL_SD_CARD + "/";
    }

    /**
     * static function to get the path of the external storage.
     *
     * @return A string value specifies the path of the external storage
     */
    @SuppressLint("SdCardPath")
    public static String getExternalSdCardPath() {
        // Candidates are probed in this order and the first existing one wins; if none exists, the
        // bare root is returned without a trailing slash.
        String path = Environment.getExternalStorageDirectory().getParentFile().getParent();

        if (new File(path + "/" + EXTERNAL_SD_CARD + "/").exists())
            path += ("/" + EXTERNAL_SD_CARD + "/");
        else if (new File(path + "/sdcard0/").exists())
            path += "/sdcard0/";
        else if (new File(path + "/sdcard1/").exists())
            path += "/sdcard1/";
        else if (new File(path + "/usbcard1/").exists())
            path += "/usbcard1/";

        return path;
    }

    /**
     * static function to check if the external storage is writable.
     *
     * @return A boolean value whether media is writable or not.
     */
    public static boolean isWritable() {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state))
            return true;

        return false;
    }
}
