package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;

/** Image filter 4: crosshatch shading with the given line spacing and width (fractions of the image width). */
public class TunedStyleFilter extends GPUImageCrosshatchFilter {
    public TunedStyleFilter(float crossHatchSpacing, float lineWidth) {
        super(crossHatchSpacing, lineWidth);
    }
}
