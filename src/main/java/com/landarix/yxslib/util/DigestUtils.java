/*
 * Computes MD5 digests of files and strings and renders them as uppercase hex. Both digest methods
 * return null for absent or empty input and when an exception they catch is thrown, with the trace
 * only printed.
 */
package com.landarix.yxslib.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

  public static String toHexString(byte[] b) {
    StringBuilder sb = new StringBuilder();
    if (b == null || b.length <= 0) {
      return null;
    }
    for (byte aB : b) {
      // Masking with 0xFF turns a negative byte into 0–255; e.g. byte -1 gives "FF", and byte 10
      // gives "A", which is padded below to "0A".
      String hex = Integer.toHexString(aB & 0xFF).toUpperCase();
      if (hex.length() < 2) {
        sb.append(0);
      }
      sb.append(hex);
    }
    return sb.toString();
  }

  public static String md5File(File file) {
    if (!file.isFile()) {
      return null;
    }
    byte[] buffer = new byte[4096];
    int len = 0;
    try (FileInputStream in = new FileInputStream(file)) {
      MessageDigest digester = MessageDigest.getInstance("MD5");
      // Reads in 4 KB chunks so a large file is hashed without loading it whole.
      while ((len = in.read(buffer, 0, buffer.length)) != -1) {
        digester.update(buffer, 0, len);
      }
      byte[] digest = digester.digest();
      return toHexString(digest);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String md5String(String source) {
    if (TextUtils.isEmpty(source)) {
      return null;
    }
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      // getBytes() uses the platform default charset, so for non-ASCII text the hash depends on
      // that encoding.
      byte[] bytes = md5.digest(source.getBytes());
      return toHexString(bytes);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    }
  }

}
