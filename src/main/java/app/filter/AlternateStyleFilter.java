package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;

/** Image filter 8: the smoothed cartoon style (GPUImage's smooth toon filter). */
public class AlternateStyleFilter extends GPUImageSmoothToonFilter {
}
