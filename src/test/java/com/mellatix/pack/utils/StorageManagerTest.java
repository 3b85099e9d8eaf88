package com.mellatix.pack.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pathsComeFromTheStorageTwoLevelsUp() {
        String root = folder.getRoot().getPath();
        ShadowEnvironment.setExternalStorageDirectory(new File(root, "emulated/0").toPath());
        assertEquals(root + "/", StorageManager.getRootPath());
        assertEquals(root + "/sdcard/", StorageManager.getInternalSdCardPath());
        assertEquals(root, StorageManager.getExternalSdCardPath());
        new File(root, "sdcard1").mkdir();
        assertEquals(root + "/sdcard1/", StorageManager.getExternalSdCardPath());
        new File(root, "extSdCard").mkdir();
        assertEquals(root + "/extSdCard/", StorageManager.getExternalSdCardPath());
    }

    @Test
    public void readOnlyMediaIsAvailableButNotWritable() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(StorageManager.isAvailable());
        assertTrue(StorageManager.isWritable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertTrue(StorageManager.isAvailable());
        assertFalse(StorageManager.isWritable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(StorageManager.isAvailable());
        assertFalse(StorageManager.isWritable());
    }
}
