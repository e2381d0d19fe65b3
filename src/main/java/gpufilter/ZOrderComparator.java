package gpufilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;

/** Line draft 202: edges kept above the given threshold (GPUImage's Sobel threshold filter). */
public class ZOrderComparator extends GPUImageSobelThresholdFilter {
    public ZOrderComparator(float threshold) {
        super(threshold);
    }
}
