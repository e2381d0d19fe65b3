package lq;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;

/** The shrinker's name for GPUImage's halftone filter (image filter 7). */
public class I_2 extends GPUImageHalftoneFilter {
}
