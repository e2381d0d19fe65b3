/*
 * Unpacks each zip entry under one folder, copying files through a shared 8 KB buffer and throwing
 * before it writes any entry that resolves outside that folder.
 */
package com.landarix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the firmware archive.
 */
public class ZipUtil {

    /** Unpacks {@code zip} into the folder {@code outPath}; an entry that would land outside it fails. */
    public static void UnZipFolder(File zip, String outPath) throws Exception {
        // Canonical paths resolve ".." and links, so the prefix check compares real locations.
        File out = new File(outPath).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(out, entry.getName()).getCanonicalFile();
                // The added separator keeps a sibling such as "out2" from passing as "out"; an
                // entry named "../x" throws here.
                if (!target.getPath().startsWith(out.getPath() + File.separator)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here because an entry may come without its own directory
                // entry.
                target.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(target)) {
                    int n;
                    // read returns -1 at the end of the current entry only, not of the archive.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
