/*
 * Gson model of a letter entry: its id, its name and a mode whose known values are MODE_WRITE and
 * MODE_CARD. It also holds a list of images, each tagged with a photo type from the TYPE_
 * constants.
 */
package com.landarix.education.language.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Letter
{
    public static class Img
    {
        public static final int TYPE_UPPER = 1;
        public static final int TYPE_LOWER = 2;
        public static final int TYPE_BOTH = 3;
        public static final int TYPE_IMAGE = 4;

        @SerializedName("photoType")
        public int type;

        @SerializedName("photoUrl")
        public String url;
    }

    public static final int MODE_WRITE = 1;
    public static final int MODE_CARD = 2;

    public String id;

    @SerializedName("letterName")
    public String name;

    /**
     * Gson stores whatever integer the "typeClassification" key holds. The MODE_ constants only
     * name 1 and 2.
     */
    @SerializedName("typeClassification")
    public int mode;

    @SerializedName("list")
    public List<Img> imgList;
}
