/*
 * Pairs an id string with its thumbnail Bitmap, both set through the constructor.
 */
package com.landarix.imgpanel.model.entity;

import android.graphics.Bitmap;

public class CutThumbnailEntity {
    public String id;
    public Bitmap thumbnail;

    public CutThumbnailEntity(String id, Bitmap thumbnail) {
        this.id = id;
        this.thumbnail = thumbnail;
    }

}
