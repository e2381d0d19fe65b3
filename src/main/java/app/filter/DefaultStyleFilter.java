package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

/** Image filter 1: the cartoon style, GPUImage's toon filter with its default threshold and levels. */
public class DefaultStyleFilter extends GPUImageToonFilter {
}
