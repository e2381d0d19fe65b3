package lq;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/** The shrinker's name for GPUImage's sketch filter (image filter 2). */
public class n0_2 extends GPUImageSketchFilter {
}
