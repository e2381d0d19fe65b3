/*
 * Maps a 0..100 slider value onto the strength of a GPUImage filter. The adjuster keeps one
 * filter, and each adjust call clamps the slider, turns it into a 0..1 fraction and scales it
 * linearly into the range of the filter type it recognises.
 */
package com.landarix.phomemo.utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** Helpers for the older editors' GPUImage filters. Written from its callers. */
public class GPUImageFilterTools {

    /** Sets one filter's strength from a 0..100 slider; 50 is the filter's neutral value. */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percentage) {
            // Out-of-range values are clamped first, so 150 acts as 100 and -5 as 0; the division
            // then gives the fraction, e.g. 30 becomes 0.3.
            float p = Math.max(0, Math.min(100, percentage)) / 100f;
            // A filter of any other type, such as a plain GPUImageFilter, is left unchanged.
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(p, -1f, 1f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(p, 0f, 2f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(p, 0f, 2f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(p, -4f, 4f));
            }
        }

        private static float range(float p, float start, float end) {
            // Linear interpolation: for brightness, p = 0.75 gives -1 + 2 * 0.75 = 0.5; for
            // sharpness, p = 0.5 gives 0.
            return start + (end - start) * p;
        }
    }
}
