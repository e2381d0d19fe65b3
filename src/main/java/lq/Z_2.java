package lq;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;

/** The shrinker's name for GPUImage's luminance threshold filter (image filter 9). */
public class Z_2 extends GPUImageLuminanceThresholdFilter {
}
