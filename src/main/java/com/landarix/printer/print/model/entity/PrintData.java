package com.landarix.printer.print.model.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * What a print screen hands the print view model: the bitmaps to print and the facts the print-result event
 * reports (mileage type, image/text types, resources used, filters, label size).
 */
public class PrintData {
    public Bitmap printBitmap;
    public List<Bitmap> bitmapList;
    public List<Bitmap> printBitmapList;
    public String mileageType;
    public String imageType;
    public String a4ImageType;
    public String textType;
    public List<String> textList;
    public List<ResourceInfo> resourceInfoList;
    public String tagResourceList;
    public List<String> resourceIdToTabId;
    public List<String> filterName;
    public List<String> filterId;
    public String labelSize;
    public List<String> isContentChangedList;
    public Boolean isVoiceSafetyPage;

    /** A material used on the printed page: its type and id. */
    public static class ResourceInfo {
        public String resourceType;
        public String resourceId;

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }
    }
}
