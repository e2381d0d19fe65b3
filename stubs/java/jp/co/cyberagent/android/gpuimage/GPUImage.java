// Stand-in for the served GPUImage library's entry class (its renderer): the real one checks for OpenGL ES 2 and draws
// through an EGL pixel buffer, neither of which exists here. This one takes its place on the class path (the
// library's filters stay): it asks for no OpenGL and does each filter's pixel work on the CPU, one pass over the
// pixels per filter, reading the filter's parameters from the filter object (its getters, else its fields). Only the
// filter types the app builds have a CPU form; any other filter leaves the pixels as they are. The members the app
// calls, written from its callers.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    private Bitmap currentBitmap;
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    /** Only on-screen views are scaled; the returned bitmaps keep the image's size. */
    public void setScaleType(ScaleType scaleType) {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(currentBitmap);
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return getBitmapWithFilterApplied(bitmap, false);
    }

    /** The filtered image at its own size, as the library's off-screen pass returns it; the source is recycled when asked. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        px = render(filter, px, w, h);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }

    /** Runs the filter over ARGB pixels; a group runs its filters in order, each on the one before's output. */
    private static int[] render(GPUImageFilter f, int[] px, int w, int h) {
        if (f == null) {
            return px;
        }
        if (f instanceof GPUImageFilterGroup) {
            // As the library draws a group: its filters flattened (nested groups opened), each on the one before's output.
            for (GPUImageFilter each : ((GPUImageFilterGroup) f).getMergedFilters()) {
                px = render(each, px, w, h);
            }
            return px;
        }
        // The sketch's and the Sobel edge detection's 3 x 3 pass is a plain sampling filter known by its shader.
        Object shader = f.getClass() == GPUImage3x3TextureSamplingFilter.class ? field(f, "fragmentShader") : null;
        boolean sketch = GPUImageSketchFilter.SKETCH_FRAGMENT_SHADER.equals(shader);
        boolean sobelEdges = GPUImageSobelEdgeDetectionFilter.SOBEL_EDGE_DETECTION.equals(shader);
        Map<String, Object> fields = new HashMap<>();
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], x = i % w, y = i / w;
            float r = ch(c, 16), g = ch(c, 8), b = ch(c, 0), a = ch(c, 24), lum = 0.2125f * r + 0.7154f * g + 0.0721f * b;
            if (sketch || sobelEdges) {
                // Edge magnitude: white lines on black, or for the sketch dark lines on white.
                float v = sketch ? 1 - sobel(px, w, h, x, y) : sobel(px, w, h, x, y);
                out[i] = rgb(v, v, v, 1);
            } else if (f instanceof GPUImageGrayscaleFilter) {
                out[i] = rgb(lum, lum, lum, a);
            } else if (f instanceof GPUImageBrightnessFilter) {
                float v = param(f, fields, "brightness", 0f);
                out[i] = rgb(r + v, g + v, b + v, a);
            } else if (f instanceof GPUImageContrastFilter) {
                float v = param(f, fields, "contrast", 1.2f);
                out[i] = rgb((r - 0.5f) * v + 0.5f, (g - 0.5f) * v + 0.5f, (b - 0.5f) * v + 0.5f, a);
            } else if (f instanceof GPUImageSaturationFilter) {
                float v = param(f, fields, "saturation", 1f);
                out[i] = rgb(lum + (r - lum) * v, lum + (g - lum) * v, lum + (b - lum) * v, a);
            } else if (f instanceof GPUImageColorMatrixFilter) {
                // The shader's textureColor * colorMatrix with the matrix uploaded by columns, mixed by intensity.
                float[] m = (float[]) field(f, fields, "colorMatrix");
                float k = param(f, fields, "intensity", 1f);
                float[] v = {r, g, b, a};
                float[] o = new float[4];
                for (int j = 0; j < 4; j++) {
                    o[j] = (1 - k) * v[j] + k * (v[0] * m[j * 4] + v[1] * m[j * 4 + 1] + v[2] * m[j * 4 + 2] + v[3] * m[j * 4 + 3]);
                }
                out[i] = rgb(o[0], o[1], o[2], o[3]);
            } else if (f instanceof GPUImageMonochromeFilter) {
                // The grey laid over the filter colour (overlay blend), mixed with the picture by intensity.
                float[] col = (float[]) field(f, fields, "color");
                float k = param(f, fields, "intensity", 1f);
                float[] o = new float[3];
                for (int j = 0; j < 3; j++) {
                    o[j] = lum < 0.5f ? 2 * lum * col[j] : 1 - 2 * (1 - lum) * (1 - col[j]);
                }
                out[i] = rgb(r + (o[0] - r) * k, g + (o[1] - g) * k, b + (o[2] - b) * k, a);
            } else if (f instanceof GPUImageLuminanceThresholdFilter) {
                float v = lum >= param(f, fields, "threshold", 0.5f) ? 1 : 0;
                out[i] = rgb(v, v, v, a);
            } else if (f instanceof GPUImageSobelThresholdFilter) {
                // Lines where the edge is strong: white where 1 - magnitude reaches the threshold, else black.
                float v = 1 - sobel(px, w, h, x, y) >= param(f, fields, "threshold", 0.9f) ? 1 : 0;
                out[i] = rgb(v, v, v, 1);
            } else if (f instanceof GPUImageToonFilter) {
                // Colours posterized to the quantization levels, black where the edge passes the threshold.
                float levels = param(f, fields, "quantizationLevels", 10f);
                float keep = sobel(px, w, h, x, y) < param(f, fields, "threshold", 0.2f) ? 1 : 0;
                out[i] = rgb(keep * (float) Math.floor(r * levels + 0.5f) / levels, keep * (float) Math.floor(g * levels + 0.5f) / levels,
                        keep * (float) Math.floor(b * levels + 0.5f) / levels, a);
            } else if (f instanceof GPUImageEmbossFilter) {
                // The emboss kernel -2k -k 0 / -k 1 k / 0 k 2k over each colour channel.
                float k = ((GPUImageEmbossFilter) f).getIntensity();
                float[] kernel = {-2 * k, -k, 0, -k, 1, k, 0, k, 2 * k};
                float[] o = new float[3];
                for (int j = 0; j < 9; j++) {
                    int s = at(px, w, h, x + j % 3 - 1, y + j / 3 - 1);
                    o[0] += kernel[j] * ch(s, 16);
                    o[1] += kernel[j] * ch(s, 8);
                    o[2] += kernel[j] * ch(s, 0);
                }
                out[i] = rgb(o[0], o[1], o[2], a);
            } else if (f instanceof GPUImageSharpenFilter) {
                float s = param(f, fields, "sharpness", 0f);
                int[] n = {at(px, w, h, x - 1, y), at(px, w, h, x + 1, y), at(px, w, h, x, y - 1), at(px, w, h, x, y + 1)};
                float[] o = {r * (1 + 4 * s), g * (1 + 4 * s), b * (1 + 4 * s)};
                for (int s4 : n) {
                    o[0] -= s * ch(s4, 16);
                    o[1] -= s * ch(s4, 8);
                    o[2] -= s * ch(s4, 0);
                }
                out[i] = rgb(o[0], o[1], o[2], a);
            } else if (f instanceof GPUImageGaussianBlurFilter || f instanceof GPUImageBilateralBlurFilter) {
                // A 5 x 5 Gaussian; the bilateral blur also weighs each neighbour down by its colour distance
                // from the centre times the distance normalization factor.
                float factor = f instanceof GPUImageBilateralBlurFilter ? param(f, fields, "distanceNormalizationFactor", 8f) : 0f;
                float[] o = new float[4];
                float total = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        int s = at(px, w, h, x + dx, y + dy);
                        float dr = ch(s, 16) - r, dg = ch(s, 8) - g, db = ch(s, 0) - b;
                        float weight = GAUSS[(dy + 2) * 5 + dx + 2]
                                * (1 - Math.min(1f, (float) Math.sqrt(dr * dr + dg * dg + db * db) * factor));
                        o[0] += weight * ch(s, 16);
                        o[1] += weight * ch(s, 8);
                        o[2] += weight * ch(s, 0);
                        o[3] += weight * ch(s, 24);
                        total += weight;
                    }
                }
                out[i] = rgb(o[0] / total, o[1] / total, o[2] / total, o[3] / total);
            } else if (f instanceof GPUImageHalftoneFilter) {
                // Square cells a fraction of the width wide; each is white with a black dot at its centre whose
                // radius grows with the darkness of the centre's colour.
                float cell = Math.max(1f, param(f, fields, "fractionalWidthOfAPixel", 0.01f) * w);
                float cx = (float) (Math.floor((x + 0.5f) / cell) + 0.5f) * cell, cy = (float) (Math.floor((y + 0.5f) / cell) + 0.5f) * cell;
                int s = at(px, w, h, (int) cx, (int) cy);
                float dark = 1 - (0.2125f * ch(s, 16) + 0.7154f * ch(s, 8) + 0.0721f * ch(s, 0));
                float v = Math.hypot(x + 0.5f - cx, y + 0.5f - cy) <= cell * 0.5f * dark ? 0 : 1;
                out[i] = rgb(v, v, v, 1);
            } else if (f instanceof GPUImageCrosshatchFilter) {
                // Hatching over texture coordinates: the darker the pixel, the more of the four line sets cross it.
                float spacing = Math.max(1f / w, param(f, fields, "crossHatchSpacing", 0.03f)), line = param(f, fields, "lineWidth", 0.003f);
                float tx = (x + 0.5f) / w, ty = (y + 0.5f) / h;
                boolean ink = lum < 1f && mod(tx + ty, spacing) <= line || lum < 0.75f && mod(tx - ty, spacing) <= line
                        || lum < 0.5f && mod(tx + ty - spacing / 2, spacing) <= line
                        || lum < 0.3f && mod(tx - ty - spacing / 2, spacing) <= line;
                out[i] = ink ? rgb(0, 0, 0, 1) : rgb(1, 1, 1, 1);
            } else {
                out[i] = c;
            }
        }
        return out;
    }

    /** 5 x 5 Gaussian weights (sigma 1). */
    private static final float[] GAUSS = new float[25];

    static {
        for (int i = 0; i < 25; i++) {
            GAUSS[i] = (float) Math.exp(-((i % 5 - 2) * (i % 5 - 2) + (i / 5 - 2) * (i / 5 - 2)) / 2.0);
        }
    }

    /** Sobel edge magnitude (0..1) of the red channel around (x, y), as the library's 3 x 3 shaders take it. */
    private static float sobel(int[] px, int w, int h, int x, int y) {
        float tl = ch(at(px, w, h, x - 1, y - 1), 16), t = ch(at(px, w, h, x, y - 1), 16), tr = ch(at(px, w, h, x + 1, y - 1), 16);
        float l = ch(at(px, w, h, x - 1, y), 16), r = ch(at(px, w, h, x + 1, y), 16);
        float bl = ch(at(px, w, h, x - 1, y + 1), 16), b = ch(at(px, w, h, x, y + 1), 16), br = ch(at(px, w, h, x + 1, y + 1), 16);
        float gx = -tl - 2 * l - bl + tr + 2 * r + br, gy = -tl - 2 * t - tr + bl + 2 * b + br;
        return Math.min(1f, (float) Math.sqrt(gx * gx + gy * gy));
    }

    /** The pixel at (x, y), the edge repeated outside the image. */
    private static int at(int[] px, int w, int h, int x, int y) {
        return px[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }

    private static float ch(int c, int shift) {
        return ((c >> shift) & 0xff) / 255f;
    }

    private static float mod(float a, float b) {
        return a - b * (float) Math.floor(a / b);
    }

    private static int rgb(float r, float g, float b, float a) {
        return to255(a) << 24 | to255(r) << 16 | to255(g) << 8 | to255(b);
    }

    private static int to255(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255);
    }

    /** A filter's parameter as its setter or constructor left it in the filter's field (read once a render). */
    private static float param(GPUImageFilter f, Map<String, Object> fields, String name, float fallback) {
        Object v = field(f, fields, name);
        return v instanceof Float ? (Float) v : fallback;
    }

    private static Object field(GPUImageFilter f, Map<String, Object> fields, String name) {
        if (!fields.containsKey(name)) {
            fields.put(name, field(f, name));
        }
        return fields.get(name);
    }

    private static Object field(GPUImageFilter f, String name) {
        for (Class<?> c = f.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(f);
            } catch (NoSuchFieldException e) {
                // a field of a superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
