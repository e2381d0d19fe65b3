package com.landarix.basiclib.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Checks on paths and URLs, and local cache paths for downloaded files.
 * <p>
 * The kind of a URL is told by the extension of its path, query left out: ".json" is a Lottie
 * animation, ".gif" a GIF. A cache path is the directory plus the MD5 of the URL, keeping the URL's
 * extension, so one URL always maps to one file.
 */
public final class PathUtil {

    private PathUtil() {
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** True for an existing file or directory at path. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** True for an existing, non-empty file at path. */
    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean isNetworkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isUrl(String url) {
        return isNetworkUrl(url);
    }

    public static boolean isGif(String url) {
        return ".gif".equals(extension(url));
    }

    public static boolean isJson(String url) {
        return ".json".equals(extension(url));
    }

    public static boolean isJsonFile(String url) {
        return isJson(url);
    }

    public static boolean isLottie(String url) {
        return isJson(url);
    }

    public static boolean isLottieFile(String url) {
        return isJson(url);
    }

    public static boolean isAnimationUrl(String url) {
        return isJson(url);
    }

    /** dir/md5(url) plus the URL's extension. */
    public static String buildPath(String dir, String url) {
        return new File(dir, CryptoUtils.md5(String.valueOf(url)) + extension(url)).getPath();
    }

    /** dir/md5(url)_suffix plus the URL's extension, e.g. a time that makes each call's file its own. */
    public static String buildPath(String dir, String url, String suffix) {
        return new File(dir, CryptoUtils.md5(String.valueOf(url)) + "_" + suffix + extension(url)).getPath();
    }

    public static String getCachePath(String dir, String url) {
        return buildPath(dir, url);
    }

    public static String getLocalPath(String dir, String url) {
        return buildPath(dir, url);
    }

    /** The lowercase extension with its dot, such as ".json", or "" when there is none. */
    private static String extension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            path = url;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot).toLowerCase(Locale.ROOT);
    }
}
