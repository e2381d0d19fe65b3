package lq;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

/** The shrinker's name for GPUImage's Sobel edge detection filter (image filter 10). */
public class p0_2 extends GPUImageSobelEdgeDetectionFilter {
}
