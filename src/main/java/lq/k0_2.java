package lq;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** The shrinker's name for GPUImage's sharpen filter (image filter 5). */
public class k0_2 extends GPUImageSharpenFilter {
    public k0_2(float sharpness) {
        super(sharpness);
    }
}
