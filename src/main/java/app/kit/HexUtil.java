package app.kit;

import java.math.BigInteger;

/**
 * Hexadecimal conversion and byte manipulation utilities
 */
public class HexUtil {

    /**
     * Convert hex string to byte array.
     * Strips all whitespace before converting.
     *
     * @param s hex string (e.g., "FF 00 AB" or "FF00AB")
     * @return byte array
     */
    public static byte[] hexToBytes(String s) {
        // Whitespace is removed first, so "FF 00" and "FF00" both give the same two bytes.
        s = s.replaceAll("\\s+", "");
        int len = s.length();
        // After stripping, the length must be even. With an odd length, charAt(i + 1) throws on
        // the last pair.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The high digit is shifted left 4 and the low digit added. "AB" gives (10 << 4) + 11
            // = 171, stored as byte -85.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Compare two byte arrays for equality
     *
     * @param bytes1 first byte array
     * @param bytes2 second byte array
     * @return true if both arrays are non-null, same length, and identical
     */
    public static boolean bytesEqual(byte[] bytes1, byte[] bytes2) {
        // Two nulls compare unequal here, unlike Arrays.equals.
        if (bytes1 == null || bytes2 == null || bytes1.length != bytes2.length) {
            return false;
        }
        for (int i = 0; i < bytes1.length; i++) {
            if (bytes1[i] != bytes2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reverse a byte array
     *
     * @param bytes byte array to reverse
     * @return new array with reversed order
     */
    public static byte[] reverseBytes(byte[] bytes) {
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - 1 - i];
        }
        return reversed;
    }

    /**
     * Convert hex string to big integer byte array (BigInteger.toByteArray format)
     *
     * @param hex hex string
     * @return byte array in BigInteger format (two's complement, big-endian)
     */
    public static byte[] hexToBigIntBytes(String hex) {
        // toByteArray adds a leading zero byte when the top bit is set. "FF" gives {0x00, 0xFF},
        // two bytes rather than one.
        BigInteger i = new BigInteger(hex, 16);
        return i.toByteArray();
    }

    /**
     * Convert byte array to hex string (full length)
     *
     * @param bytes byte array
     * @return hex string (uppercase, space-separated)
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return bytesToHexLimit(bytes, bytes.length);
    }

    /**
     * Convert byte array to hex string with length limit
     *
     * @param bytes byte array
     * @param limit maximum number of bytes to convert
     * @return hex string (uppercase, space-separated)
     */
    public static String bytesToHexLimit(byte[] bytes, int limit) {
        if (bytes == null || bytes.length == 0 || limit <= 0) {
            return "";
        }
        int byteLen = Math.min(bytes.length, limit);
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < byteLen; i++) {
            // Masking with 0xFF keeps negative bytes positive, so -1 prints as "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            // Every byte, including the last, is followed by a space. {0x0A, 0xFF} gives "0A FF ".
            stringBuffer.append(hex).append(" ");
        }
        return stringBuffer.toString().toUpperCase();
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }
}
