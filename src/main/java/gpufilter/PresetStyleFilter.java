package gpufilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;

/** Line draft 203: thresholded edge lines (GPUImage's threshold edge detection filter). */
public class PresetStyleFilter extends GPUImageThresholdEdgeDetectionFilter {
}
