package com.landarix.phomemo.utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/** The photo filters of the older print editors, by their index in R.array.fliterArray. Written from its callers. */
public class GPUImageUtil {

    /** 0 leaves the picture as it is; then grey, sepia, monochrome and sketch. */
    public static GPUImageFilter getFilter(int id) {
        switch (id) {
            case 1:
                return new GPUImageGrayscaleFilter();
            case 2:
                return new GPUImageSepiaToneFilter();
            case 3:
                return new GPUImageMonochromeFilter();
            case 4:
                return new GPUImageSketchFilter();
            default:
                return new GPUImageFilter();
        }
    }
}
