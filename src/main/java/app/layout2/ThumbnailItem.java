/*
 * Pairs an integer image id with its thumbnail Bitmap in public mutable fields.
 */
package app.layout2;

import android.graphics.Bitmap;

public class ThumbnailItem {
    public int imageId;
    public Bitmap thumbnail;

    public ThumbnailItem(int id, Bitmap thumbnail) {
        this.imageId = id;
        this.thumbnail = thumbnail;
    }
}
