/*
 * File helpers for recursive delete, whole-file reads, CRC32, big-endian int encoding and zip
 * extraction into a directory. unzip streams each entry into a file under strPath and checks every
 * resolved path with isInsideDir first. It throws IOException on the first entry that resolves
 * outside the directory, and entries already written stay on disk.
 */
package app.kit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.printer3.PrintLogger;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class FileUtils2 {

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. listFiles
     * returns null when the directory cannot be read, and failed deletes are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    public static int crc32(byte[] buffer){
        CRC32 crc32 = new CRC32();
        crc32.update(buffer, 0, buffer.length);
        // getValue holds the unsigned 32-bit checksum in a long; the cast keeps those 32 bits, so
        // values above 0x7fffffff come back negative.
        return ((int)crc32.getValue());
    }

    /**
     * Returns the whole file content, or null after logging when opening or reading fails.
     */
    public static byte[] readBytes(File file) {
        try (InputStream inStream = new FileInputStream(file)) {
            InputStreamReader inputStreamReader = new InputStreamReader(inStream, "ISO-8859-1");
            BufferedReader br = new BufferedReader(inputStreamReader);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inStream.close();
            outStream.close();
            byte[] picByte = outStream.toByteArray();
            br.close();
            inputStreamReader.close();
            inStream.close();
            return picByte;

        } catch (IOException e) {
            PrintLogger.logException(e);
            return null;
        }
    }

    public static byte[] intToBytes(int v) {
        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++)
            result[i] = (byte) (v >> 24 - i * 8);
        return result;
    }

    private static boolean isInsideDir(File dir, File target) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links, so an entry name like "../x"
        // is judged by where it really lands.
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(dirPath)) {
            return true;
        }
        // Matching on dir plus separator stops a sibling such as /data/outx from counting as
        // inside /data/out.
        String dirPrefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return targetPath.startsWith(dirPrefix);
    }

    public static void unzip(File file, String strPath) throws Exception {
        File destDir = new File(tattooPaper.StringConcat.concat(labelRibbon.BarcodePatternEncoder.prefix(strPath), File.separator, ""));
        ZipInputStream zis = new ZipInputStream(new FileInputStream(file));
        FileOutputStream fos = null;
        ZipEntry entry;
        File f2;
        int count;
        byte[] buf = new byte[1024];
        try {
        while ((entry = zis.getNextEntry()) != null) {
            String szName = entry.getName();
            if (entry.isDirectory()) {
                szName = six.StringUtils.trimEnd(szName, 1, 0);
                f2 = new File(tattooPaper.StringConcat.concat(labelRibbon.BarcodePatternEncoder.prefix(strPath), File.separator,szName));
                if (!isInsideDir(destDir, f2)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                }
                f2.mkdirs();
            } else {
                File src = new File(tattooPaper.StringConcat.concat(labelRibbon.BarcodePatternEncoder.prefix(strPath), File.separator,szName));
                if (!isInsideDir(destDir, src)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                }
                if (!src.exists()) {
                    src.getParentFile().mkdirs();
                    src.createNewFile();
                }
                fos = new FileOutputStream( src);
                // Reading zis after getNextEntry returns -1 at the end of the current entry, so
                // this loop copies exactly one entry's bytes.
                while ((count = zis.read(buf)) != -1) {
                    fos.write(buf, 0, count);
                    fos.flush();
                }
                fos.close();
            }
        }
        } finally {
            // The nested finally closes the zip stream even if closing the last entry's output
            // stream throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                zis.close();
            }
        }
    }
}
