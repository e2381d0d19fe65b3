/*
 * Pairs a string resource id for a language's display name with its code string.
 */
package com.landarix.setting.model.entity;

import androidx.annotation.StringRes;

public class Language {

    @StringRes
    public int nameRid;

    public String code;

    public Language(@StringRes int nameRid, String code) {
        this.nameRid = nameRid;
        this.code = code;
    }

}
