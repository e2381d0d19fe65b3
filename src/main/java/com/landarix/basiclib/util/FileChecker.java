/*
 * Reports whether a file or directory exists at a given path.
 */
package com.landarix.basiclib.util;

import java.io.File;

public final class FileChecker {

    public FileChecker() {
    }

    public static boolean fileExists(String path) {
        return (new File(path)).exists();
    }

}
