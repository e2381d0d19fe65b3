/*
 * Language entry keyed by an int id and labelled either by a string resource id or by a literal
 * name, depending on which constructor is used.
 */
package com.landarix.scan.mellator.model.entity;

import androidx.annotation.StringRes;

public class SmartOcrLanguage
{

    public int id;

    @StringRes
    public int nameRid;

    public String name;


    public SmartOcrLanguage(int id, int nameRid)
    {
        this.id = id;
        this.nameRid = nameRid;
    }

    public SmartOcrLanguage(int id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
