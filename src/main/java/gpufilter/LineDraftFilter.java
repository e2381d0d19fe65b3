package gpufilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/** Line draft 101: pencil lines from the image's edges (GPUImage's sketch filter). */
public class LineDraftFilter extends GPUImageSketchFilter {
}
