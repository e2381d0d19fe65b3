/*
 * Identifies a file's type from its first four bytes. getFileHeader reads them, bytes2HexString
 * turns them into an uppercase hex string, and getFileType looks that string up in
 * FILE_TYPE_MAPPER. The result is null when the header is not in the map or the file cannot be
 * opened, because exceptions are printed and not rethrown.
 */
package com.landarix.phomemo.ui.print.word.word.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class FileTypeChecker {

    /**
     * Keys must be uppercase hex with two digits per byte, matching what bytes2HexString produces.
     */
    public static final HashMap<String, String> FILE_TYPE_MAPPER = new HashMap<>();

    static {
        FILE_TYPE_MAPPER.put("504B0304", "docx");
        FILE_TYPE_MAPPER.put("D0CF11E0", "doc");
    }

    public static String getFileType(String filePath) {
        return FILE_TYPE_MAPPER.get(getFileHeader(filePath));
    }

    private static String getFileHeader(String filePath) {
        FileInputStream fileInputStream = null;
        String value = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            byte[] bytes = new byte[4];
            fileInputStream.read(bytes, 0, bytes.length);
            value = bytes2HexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    private static String bytes2HexString(byte[] src) {
        // Null or empty input gives null, which then finds no entry in the map.
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xff maps a signed byte to 0–255, for example -48 to 208, giving "D0";
            // a value below 16, such as 4, gives "4", and the check below pads it to "04".
            String hexString = Integer.toHexString(src[i] & 0xff).toUpperCase();
            if (hexString.length() < 2) {
                builder.append(0);
            }
            builder.append(hexString);
        }
        return builder.toString();
    }
}
