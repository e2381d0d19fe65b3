package lq;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

/** The shrinker's name for GPUImage's emboss filter (image filter 6). */
public class y_2 extends GPUImageEmbossFilter {
}
