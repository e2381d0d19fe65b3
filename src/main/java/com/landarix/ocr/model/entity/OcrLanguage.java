/*
 * Pairs a string resource id for a language's display name with a type string.
 */
package com.landarix.ocr.model.entity;

import androidx.annotation.StringRes;

public class OcrLanguage {

    @StringRes
    public int nameRid;
    public String type;

    public OcrLanguage(int nameRid, String type) {
        this.nameRid = nameRid;
        this.type = type;
    }

}
