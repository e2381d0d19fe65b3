package com.landarix.textstyle.domain.enums;

/**
 * Three states of a typeface, the last two tracking a download underway and finished.
 */
public enum TypefaceStatus {
    NORMAL,
    DOWNLOADING,
    DOWNLOADED
}
