package com.landarix;

import java.io.File;

/**
 * What the old printer SDK's firmware update shares between the screen and the service: the listener of the
 * result (0 done, 1 checksum differs, 2 error), the checksum of the file sent and the cancel flag.
 */
public class CallbackStation {

    public interface UpdateListener {
        void onUpdateResult(int result);
    }

    public static UpdateListener updateListener;
    public static byte[] crc32;
    public static boolean isCancel;

    /** Deletes a file or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
