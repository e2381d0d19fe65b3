/*
 * Supplies the image filters offered to the user and applies a chosen one to a bitmap.
 * getFilterList decides which optional entries appear from the service filter status, falling back
 * to a JSON copy saved in printer preferences, then appends the fixed entries. applyFilter routes
 * a FilterInfo's id to a grey, draft, background-removal or GPU filter routine, so ids placed in
 * the list select their rendering there.
 */
package com.landarix.imgpanel.model.datasource;

import app.panel.BitmapOps;
import app.panel.FilterFactory;
import app.printer2.PrintImageUtils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.printer.print.model.datasource.CloseServiceDataSource;
import com.landarix.printer.print.model.entity.FilterStatusEntity;
import com.landarix.printsdk.util.XNvUtil;

import java.util.ArrayList;
import java.util.List;

import printer.sdk.PrinterPreferences;

public class FilterProvider {

    public FilterProvider() {
    }

    public Bitmap applyFilter(Bitmap bitmap, FilterInfo filter) {
        // Null or recycled input returns null rather than the source bitmap, so callers must
        // handle a null result.
        if (bitmap == null || filter == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }

        // A remote filter ignores its id and is rendered with the same grey conversion as id 103.
        if (filter.isRemoteFilter) {
            return XNvUtil.toGrey(bitmap, bitmap.getConfig(), false);
        }

        int filterId = filter.id;
        // Id 0 is the Original entry, and the input bitmap itself is returned rather than a copy.
        if (filterId == 0) {
            return bitmap;
        }

        Bitmap resultBitmap;
        if (filterId == 103) {
            resultBitmap = XNvUtil.toGrey(bitmap, bitmap.getConfig(), false);
        } else if (filterId == 104) {
            resultBitmap = XNvUtil.draftPrint(bitmap, 0.6);
        } else if (filterId == 105) {
            resultBitmap = XNvUtil.removeBg(bitmap);
        } else if (filterId == 101) {
            resultBitmap = PrintImageUtils.enhanceGrey(bitmap, true);
        } else if (filterId == 100 || filterId == 102) {
            resultBitmap = PrintImageUtils.toGrey(bitmap, true);
        } else {
            // Ids not matched above, such as 1 to 10 from getFilterList, are turned into GPU
            // filters by FilterFactory.
            resultBitmap = BitmapOps.applyGpuFilter(bitmap, FilterFactory.createFilter(filterId), true);
        }

        return resultBitmap;
    }

    public List<FilterInfo> getFilterList() {
        List<FilterInfo> filterList = new ArrayList<>();
        FilterStatusEntity filterStatus = CloseServiceDataSource.getFilterStatus();
        // The saved preference JSON is consulted only when all four service fields are empty. The
        // filterStatus null checks below guard the case where Gson yields null.
        if (TextUtils.isEmpty(filterStatus.Auto) && TextUtils.isEmpty(filterStatus.Port) && TextUtils.isEmpty(filterStatus.Pet) && TextUtils.isEmpty(filterStatus.Text)) {
            String json = PrinterPreferences.getFilterStatus();
            if (!TextUtils.isEmpty(json)) {
                filterStatus = new Gson().fromJson(json, FilterStatusEntity.class);
            }
        }
        filterList.add(new FilterInfo(0, "Original"));
        // Only these three entries depend on status flags. For example, with only pet enabled the
        // list begins Original, then id 103.
        if (filterStatus!=null&& filterStatus.autoIsEnable()){
            filterList.add(new FilterInfo(102, "AUTO"));
        }
        if (filterStatus != null && filterStatus.portIsEnable()) {
            filterList.add(new FilterInfo(100, "人像"));
        }
        if (filterStatus != null && filterStatus.petIsEnable()) {
            filterList.add(new FilterInfo(103, "宠物"));
        }
        // The remaining entries are added on every call, in this fixed order.
        filterList.add(new FilterInfo(104, "线稿增强"));
        filterList.add(new FilterInfo(101, "文本"));
        filterList.add(new FilterInfo(8, "素描"));
        filterList.add(new FilterInfo(1, "反色"));
        filterList.add(new FilterInfo(2, "锐化"));
        filterList.add(new FilterInfo(3, "淡化"));
        filterList.add(new FilterInfo(4, "线性"));
        filterList.add(new FilterInfo(5, "黑白"));
        filterList.add(new FilterInfo(6, "浮雕"));
        filterList.add(new FilterInfo(7, "点画"));
        filterList.add(new FilterInfo(9, "岁月"));
        filterList.add(new FilterInfo(10, "油画"));
        return filterList;
    }

    public FilterProvider(int i) {
    }
}
