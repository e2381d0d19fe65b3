package lq;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;

/** The shrinker's name for GPUImage's bilateral blur filter (image filter 3). */
public class e_2 extends GPUImageBilateralBlurFilter {
    public e_2(float distanceNormalizationFactor) {
        super(distanceNormalizationFactor);
    }
}
