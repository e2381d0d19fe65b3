/*
 * Maps numeric filter ids 1 to 10 to newly constructed GPUImage filters. Each call returns a fresh
 * instance. Any other id yields null, which the BitmapOps pipelines treat as no filter and pass
 * the bitmap through without a GPU pass.
 */
package app.panel;

import app.filter.AlternateStyleFilter;
import app.filter.DefaultStyleFilter;
import app.filter.TunedStyleFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

/**
 * 创建滤镜
 */
public class FilterFactory {

    public static GPUImageFilter createFilter(int filterId) {
        GPUImageFilter filter = null;
        // The ids map to fixed filter classes and constructor arguments. For example, 3 gives a
        // bilateral blur built with 0.5 and 5 gives a sharpen filter built with 0.
        switch (filterId) {
            case 1:
                filter = new DefaultStyleFilter();
                break;
            case 2:
                filter = new GPUImageSketchFilter();
                break;
            case 3:
                filter = new GPUImageBilateralBlurFilter(0.5F);
                break;
            case 4:
                filter = new TunedStyleFilter(0.0005F, 0.0001F);
                break;
            case 5:
                filter = new GPUImageSharpenFilter(0.0F);
                break;
            case 6:
                filter = new GPUImageEmbossFilter();
                break;
            case 7:
                filter = new GPUImageHalftoneFilter();
                break;
            case 8:
                filter = new AlternateStyleFilter();
                break;
            case 9:
                filter = new GPUImageLuminanceThresholdFilter();
                break;
            case 10:
                filter = new GPUImageSobelEdgeDetectionFilter();
                break;
        }
        // Null for any id outside 1 to 10, including 0 and negative values.
        return filter;
    }

}
