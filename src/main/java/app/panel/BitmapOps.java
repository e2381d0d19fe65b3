/*
 * Static bitmap pipelines for the image panel. GPU filters run through GPUImage using the
 * application context, mostly on a white-backed copy and often followed by greyscale conversion.
 * Other steps cover contrast and lightness through XNvUtil, numeric style codes, flips, and crops
 * expressed as 0 to 1 fractions of the bitmap size. A pure-Java pass handles brightness, contrast,
 * saturation and sharpening. Each crop has a synchronous form and an async form that wraps it in
 * an RxJava Single tied to a LifecycleOwner. On failure, the async forms deliver null to the
 * callback through the NullOn*ErrorConsumer classes. The class holds no mutable state.
 */
package app.panel;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import app.core.AppContext;
import app.printer2.PrintImageUtils;
import app.util.rx.LifecycleOwnerBinder;

import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class BitmapOps {

    /**
     * 创建相关图片的滤镜
     *
     * @param bitmap 原图
     */
    public static Bitmap applyFilter(final Bitmap bitmap, final GPUImageFilter filter) {
        // Greyscale is forced on top of the filter; a null filter returns the input unchanged.
        return applyGpuFilter(bitmap, filter, true);
    }

    /**
     * 创建相关图片的滤镜
     *
     * @param toGrey 是否在滤镜后转灰度
     */
    public static Bitmap applyGpuFilter(final Bitmap bitmap, final GPUImageFilter filter, final boolean toGrey) {
        // A null bitmap yields null before any GPU work is set up.
        if (bitmap == null) {
            return null;
        }

        final List<GPUImageFilter> filters = new ArrayList<>();
        if (filter != null) {
            filters.add(filter);
        }

        Bitmap ret = bitmap;
        // With no filter the same bitmap instance is returned, and no background or grey step
        // runs.
        if (!filters.isEmpty()) {
            final GPUImageFilterGroup gpuFilter = new GPUImageFilterGroup(filters);
            final GPUImage gpuImage = new GPUImage(AppContext.appContext);
            gpuImage.setFilter(gpuFilter);

            // The filter runs on the result of XNvUtil.addBackground with white, not on the
            // original bitmap.
            ret = gpuImage.getBitmapWithFilterApplied(XNvUtil.addBackground(bitmap, Color.WHITE), false);

            if (toGrey) {
                ret = XNvUtil.toGrey(ret, ret.getConfig(), false);
            }
        }

        return ret;
    }

    public static Bitmap processWithContrast(Bitmap bitmap, int preLevel, int lightness, int contrast, int postLevel) {
        if (bitmap == null) {
            return null;
        }
        // The stages run in a fixed order: preprocess at preLevel, then contrast and lightness,
        // then postprocess at postLevel; setContrastLightness takes contrast before lightness.
        return XNvUtil.postprocess(XNvUtil.setContrastLightness(XNvUtil.preprocess(bitmap, preLevel), contrast, lightness), postLevel);
    }

    public static Bitmap flipAndApplyFilterWithoutDraft(Bitmap bitmap, boolean flipX, boolean flipY, GPUImageFilter filter,
                                                        int lightness, int contrast, int imgType) {
        // A draftLevel of -1 skips the line-draft stage, because applyFilterForEdit applies it
        // only for levels above zero.
        return flipAndApplyFilterForEdit(bitmap, flipX, flipY, filter, lightness, contrast, -1, imgType);
    }

    public static Bitmap flipAndApplyFilterForEdit(Bitmap bitmap, boolean flipX, boolean flipY, GPUImageFilter filter,
                                                   int lightness, int contrast, int draftLevel, int imgType) {
        // Flipping on both axes equals a 180 degree rotation, so that case is a single rotate
        // call; when neither flag is set the bitmap passes through untouched.
        if (flipX && flipY) {
            bitmap = ImageUtils2.rotate(bitmap, 180.0F, false);
        } else if (flipX) {
            bitmap = ImageUtils2.flipHorizontal(bitmap, false);
        } else if (flipY) {
            bitmap = ImageUtils2.flipVertical(bitmap, false);
        }
        return applyFilterForEdit(bitmap, filter, lightness, contrast, draftLevel, imgType);
    }

    public static Bitmap applyFilterWithoutDraft(final Bitmap bitmap, final GPUImageFilter filter, final int lightness,
                                                 final int contrast, final int imgType) {
        return applyFilterForEdit(bitmap, filter, lightness, contrast, -1, imgType);
    }

    /**
     * 内部执行图片编辑的图片
     */
    public static Bitmap applyFilterForEdit(final Bitmap bitmap, final GPUImageFilter filter, final int lightness,
                                            final int contrast, final int draftLevel, final int imgType) {
        // Runs a fixed chain: an optional line draft, then contrast and lightness, then the style
        // step for quin style codes, then the optional GPU filter. Each stage consumes the
        // previous stage's output, so reordering changes the image.
        final List<GPUImageFilter> filters = new ArrayList<>();

        boolean useGrey = false;

        if (filter != null) {
            filters.add(filter);
            useGrey = true;
        }

        // Line drafting happens only when draftLevel is above zero, and contrast and lightness
        // always run afterwards.
        Bitmap ret = XNvUtil.setContrastLightness(draftLevel > 0 ? XNvUtil.drawLineDraft(bitmap, draftLevel) : bitmap,
                contrast, lightness);
        // Codes 100 and 102 grey, 101 enhances grey, 104 draft-prints, and 105 removes the
        // background. Any other quin code does nothing in the switch, but every quin code is
        // converted to greyscale afterwards.
        if (FilterInfo.isQuinFilter(imgType)) {
            switch (imgType) {
                case 100:
                case 102:
                    ret = PrintImageUtils.toGrey(ret, true);
                    break;
                case 101:
                    ret = PrintImageUtils.enhanceGrey(ret, true);
                    break;
                case 104:
                    ret = XNvUtil.draftPrint(ret, 0.6);
                    break;
                case 105:
                    ret = XNvUtil.removeBg(ret);
                    break;
                default:
                    break;
            }
            ret = XNvUtil.toGrey(ret, ret.getConfig(), false);
        }

        // Without a filter the result of the contrast and style stages is returned directly.
        if (filters.isEmpty()) {
            return ret;
        }

        final GPUImageFilterGroup gpuFilter = new GPUImageFilterGroup(filters);

        final GPUImage gpuImage = new GPUImage(AppContext.appContext);
        gpuImage.setFilter(gpuFilter);

        final Bitmap filtered = gpuImage.getBitmapWithFilterApplied(XNvUtil.addBackground(ret, Color.WHITE), false);
        // Execution reaches this line only when filter was non-null, so useGrey is true here and
        // the filtered result is always greyed.
        return useGrey ? XNvUtil.toGrey(filtered, filtered.getConfig(), false) : filtered;
    }

    public static Bitmap flipBitmap(Bitmap bitmap, boolean flipX, boolean flipY) {
        // Returns null for null input; otherwise it follows the same flip rule as
        // flipAndApplyFilterForEdit.
        if (bitmap == null) {
            return null;
        }
        if (flipX && flipY) {
            bitmap = ImageUtils2.rotate(bitmap, 180.0F, false);
        } else if (flipX) {
            bitmap = ImageUtils2.flipHorizontal(bitmap, false);
        } else if (flipY) {
            bitmap = ImageUtils2.flipVertical(bitmap, false);
        }
        return bitmap;
    }

    /**
     * 使用GPUImage在openGL环境执行图片的渲染
     */
    public static Bitmap applyStylingWithGpu(final Bitmap bitmap, final GPUImageFilter filter,
                                             final int filterId, final boolean portrait,
                                             final int brightness, final int contrast) {

        // Unlike applyGpuFilter, the filter here runs on the original bitmap with no white
        // background and no greyscale step. A line draft at level filterId follows only when
        // filterId is above zero.
        if (bitmap == null) {
            return null;
        }

        final List<GPUImageFilter> filters = new ArrayList<>();

        if (filter != null) {
            filters.add(filter);
        }

        Bitmap ret = bitmap;
        if (!filters.isEmpty()) {
            final GPUImageFilterGroup gpuFilter = new GPUImageFilterGroup(filters);

            final GPUImage gpuImage = new GPUImage(AppContext.appContext);
            gpuImage.setFilter(gpuFilter);

            ret = gpuImage.getBitmapWithFilterApplied(bitmap, false);
        }

        return filterId > 0 ? XNvUtil.drawLineDraft(ret, filterId) : ret;
    }

    /**
     * 色调处理应用到图片上
     *
     * @param bitmap     原图片
     * @param brightness 亮度
     * @param contrast   对比度
     * @return 调整亮度和对比度后的图片
     */
    public static Bitmap applyBrightnessContrast(final Bitmap bitmap,
                                                 int brightness, int preset,
                                                 int contrast, int option) {
        if (bitmap == null) {
            return null;
        }

        // Both values are clamped and then shifted onto XNvUtil's base. For example, brightness 80
        // clamps to 50 and reaches applyBeta as 120, and contrast -12 clamps to -9 and arrives as
        // 6.
        brightness = Math.max(-BRIGHTNESS_RANGE, Math.min(BRIGHTNESS_RANGE, brightness));
        contrast = Math.max(-CONTRAST_RANGE, Math.min(CONTRAST_RANGE, contrast));

        return XNvUtil.applyBeta(bitmap, preset, brightness + BRIGHTNESS_BASE, contrast + CONTRAST_BASE, option);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 裁剪
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 对图片进行裁剪
     */
    @android.annotation.SuppressLint("CheckResult")
    public static void cropBitmapAsync(final LifecycleOwner lifecycleOwner, final RectF cropRegion,
                                       final Bitmap bitmap, final boolean verticalFlip, final boolean horizontalFlip,
                                       final Consumer<Bitmap> callback) {
        // The crop runs inside Single.fromCallable, and the returned Disposable is dropped. On
        // success the callback receives the crop; on any error NullOnErrorConsumer calls it with
        // null.
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> cropRegion(verticalFlip, cropRegion, horizontalFlip, bitmap)), callback)
                .subscribe(callback::accept, new NullOnErrorConsumer(callback));
    }

    public static Bitmap cropRegion(final boolean verticalFlip, final RectF cropRegion,
                                    final boolean horizontalFlip, final Bitmap bitmap) throws Exception {
        // Both flags mirror the caller's RectF in place, so reusing the same RectF for a second
        // call mirrors it again. For example, verticalFlip turns left 0.1 and right 0.4 into left
        // 0.6 and right 0.9.
        if (verticalFlip) {
            float left = cropRegion.left;
            cropRegion.left = 1 - cropRegion.right;
            cropRegion.right = 1 - left;
        }
        if (horizontalFlip) {
            float top = cropRegion.top;
            cropRegion.top = 1 - cropRegion.bottom;
            cropRegion.bottom = 1 - top;
        }

        final Rect rect = new Rect();
        // Flooring the start edges and ceiling the end edges widens the region outward to whole
        // pixels. For example, on a 100-wide bitmap, 0.105 to 0.901 becomes 10 to 91.
        rect.left = (int) Math.floor(cropRegion.left * bitmap.getWidth());
        rect.top = (int) Math.floor(cropRegion.top * bitmap.getHeight());
        rect.right = (int) Math.ceil(cropRegion.right * bitmap.getWidth());
        rect.bottom = (int) Math.ceil(cropRegion.bottom * bitmap.getHeight());


        // The size is trimmed when the rounded region runs past the bitmap edge. For example, left
        // 50 and right ceil(100.4) = 101 on a 100-wide bitmap gives width 51, trimmed to 50.
        int width = rect.width();
        int height = rect.height();

        // todo 这里最好由计算实现，这里白边防止溢出
        if (rect.width()+rect.left > bitmap.getWidth()) {
            width -=  (rect.width()+rect.left) - bitmap.getWidth();
        }

        if (rect.height()+rect.top > bitmap.getHeight()) {
            height -= (rect.height()+rect.top) - bitmap.getHeight();
        }

        // The origin is held at zero or above and the size at most the bitmap size.
        // Bitmap.createBitmap still throws IllegalArgumentException if the region does not fit
        // inside the source.
        return Bitmap.createBitmap(bitmap,
                Math.max(rect.left, 0),
                Math.max(rect.top, 0),
                Math.min(width, bitmap.getWidth()),
                Math.min(height, bitmap.getHeight()));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 批量裁剪
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取相对裁剪后的多张图
     */
    @android.annotation.SuppressLint("CheckResult")
    public static void cropBitmapListAsync(final LifecycleOwner lifecycleOwner, final RectF cropRegion,
                                           final List<Bitmap> bitmaps,
                                           final Consumer<List<Bitmap>> callback) {
        // The whole list is cropped in one callable; any failure delivers null instead of a
        // partial list.
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> cropRegionList(bitmaps, cropRegion)),
                callback)
                .subscribe(callback::accept, new NullOnListErrorConsumer(callback));
    }

    /**
     * Uses rethrow so that checked exceptions from cropRegionList escape unwrapped, even though
     * this method declares none.
     */
    public static List<Bitmap> cropBitmapList(final List<Bitmap> bitmaps, final RectF cropRegion) {
        try {
            return cropRegionList(bitmaps, cropRegion);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Each bitmap is cropped by the same fractional region against its own size, without flip
     * handling or edge trimming. Null entries stay null, so output indices match input indices.
     * Only the width is capped at the bitmap size.
     */
    public static List<Bitmap> cropRegionList(final List<Bitmap> bitmaps, final RectF cropRegion) throws Exception {
        final List<Bitmap> retBitmaps = new ArrayList<>();

        Rect rect;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                rect = new Rect();
                rect.left = (int) Math.floor(cropRegion.left * bitmap.getWidth());
                rect.top = (int) Math.floor(cropRegion.top * bitmap.getHeight());
                rect.right = (int) Math.ceil(cropRegion.right * bitmap.getWidth());
                rect.bottom = (int) Math.ceil(cropRegion.bottom * bitmap.getHeight());

                retBitmaps.add(Bitmap.createBitmap(bitmap, rect.left, rect.top, Math.min(rect.width(), bitmap.getWidth()), rect.height()));
            } else {
                retBitmaps.add(null);
            }
        }
        return retBitmaps;
    }

    /**
     * 风格处理应用带图片上
     */
    public static Bitmap applyStyleFilter(Bitmap bitmap, final int style) {
        if (bitmap == null) {
            return null;
        }

        // The codes match the quin branch of applyFilterForEdit, except that 103 is handled here
        // as a plain grey conversion. Other codes return the input unchanged.
        switch (style) {
            case 100:
            case 102:
                bitmap = PrintImageUtils.toGrey(bitmap, true);
                break;
            case 101:
                bitmap = PrintImageUtils.enhanceGrey(bitmap, true);
                break;
            case 103:
                bitmap = XNvUtil.toGrey(bitmap, bitmap.getConfig(), false);
                break;
            case 104:
                bitmap = XNvUtil.draftPrint(bitmap, 0.6);
                break;
            case 105:
                bitmap = XNvUtil.removeBg(bitmap);
                break;
            default:
                break;
        }

        return bitmap;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // util
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Bitmap copyBitmapIfValid(Bitmap bitmap) {
        // A null or recycled bitmap is returned as is; only a live bitmap goes through
        // XNvUtil.sketch.
        if (bitmap != null && !bitmap.isRecycled()) {
            return XNvUtil.sketch(bitmap);
        }
        return bitmap;
    }

    /**
     * The four helpers below ignore the throwable and deliver null, so callers treat any failure
     * as no result.
     */
    public static void onBitmapErrorNull(Consumer<Bitmap> callback, Throwable e) {
        callback.accept(null);
    }

    public static void onCropErrorNull(Consumer<Bitmap> callback, Throwable e) {
        callback.accept(null);
    }

    public static void onCropFailedNull(Consumer<Bitmap> callback, Throwable throwable) throws Throwable {
        callback.accept(null);
    }

    public static void onCropListFailedNull(Consumer<List<Bitmap>> callback, Throwable throwable) throws Throwable {
        callback.accept(null);
    }

    /**
     * applyBrightnessContrast clamps brightness to plus or minus 50 around BRIGHTNESS_BASE and
     * contrast to plus or minus 9 around CONTRAST_BASE, so applyBeta receives brightness 20 to 120
     * and contrast 6 to 24.
     */
    public static final int BRIGHTNESS_RANGE = 50;
    public static final int CONTRAST_RANGE = 9;

    public static final int BRIGHTNESS_BASE = 70;
    public static final int CONTRAST_BASE = 15;

    public static final int SATURATION_RANGE = 18;

    /**
     * The adjust screen's four sliders in one pass: brightness, contrast and saturation from -100
     * to 100 (0 leaves the pixel as is), then sharpen from 0 to 100 as a 3x3 unsharp step. The
     * source is not changed.
     */
    public static Bitmap applyAdjustments(Bitmap bitmap, int sharpen, int brightness, int contrast, int saturation) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        // getPixels fills packed ARGB ints row by row with stride w, so pixel (x, y) sits at index
        // y*w + x.
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        // At brightness 100 the offset is +127.5 per channel; at -100 it is -127.5.
        float offset = brightness * 255f / 200f;
        // Contrast scales each channel's distance from mid-grey 128. For example, contrast 50
        // gives gain 1.5, so a channel value of 200 becomes (200-128)*1.5+128 = 236 before the
        // brightness offset.
        float gain = (100f + contrast) / 100f;
        float sat = (100f + saturation) / 100f;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float r = (((c >> 16) & 0xff) - 128) * gain + 128 + offset;
            float g = (((c >> 8) & 0xff) - 128) * gain + 128 + offset;
            float b = ((c & 0xff) - 128) * gain + 128 + offset;
            // Luma uses the 0.299, 0.587 and 0.114 weights on the unclamped values. At saturation
            // -100, sat is 0, so all three channels collapse to this grey.
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            // Alpha is copied from the source pixel, and each colour channel is clamped to 0 to
            // 255 only after saturation is applied.
            px[i] = (c & 0xff000000) | clamp(grey + (r - grey) * sat) << 16 | clamp(grey + (g - grey) * sat) << 8
                    | clamp(grey + (b - grey) * sat);
        }
        if (sharpen > 0 && w > 2 && h > 2) {
            float amount = sharpen / 100f;
            // Neighbours are read from a snapshot, so each pixel is sharpened against unsharpened
            // neighbours, whatever the loop order. The outermost rows and columns are never
            // sharpened.
            int[] src = px.clone();
            for (int y = 1; y < h - 1; y++) {
                for (int x = 1; x < w - 1; x++) {
                    int i = y * w + x;
                    int v = src[i] & 0xff000000;
                    // Shifts 0, 8 and 16 process blue, green and red; alpha was already copied
                    // into v.
                    for (int shift = 0; shift <= 16; shift += 8) {
                        int center = (src[i] >> shift) & 0xff;
                        int around = ((src[i - 1] >> shift) & 0xff) + ((src[i + 1] >> shift) & 0xff)
                                + ((src[i - w] >> shift) & 0xff) + ((src[i + w] >> shift) & 0xff);
                        // The centre is pushed away from the sum of its four neighbours. For
                        // example, a centre of 100, neighbours of 90 each and sharpen 50 give 100
                        // + 0.5*(400-360) = 120.
                        v |= clamp(center + amount * (4 * center - around)) << shift;
                    }
                    px[i] = v;
                }
            }
        }
        // The result is always a new ARGB_8888 bitmap, whatever the source config.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        // Values at or below 0 become 0, values above 255 become 255, and anything between is
        // rounded, so 127.5 becomes 128.
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    public static Bitmap cityFilterByView(Bitmap bitmap, int cityFogLevel, double weight) {
        if (bitmap == null) {
            return null;
        }
        // The fog result is greyed only when fogFilter returns a bitmap; a null from it passes
        // straight through.
        bitmap = XNvUtil.fogFilter(bitmap, cityFogLevel, weight);
        if (bitmap != null) {
            bitmap = XNvUtil.toGrey(bitmap, bitmap.getConfig(), false);
        }
        return bitmap;
    }

    public static Bitmap cityFilterBodyByView(Bitmap imageHighPassBitmap, int minContour, int preMinContour) {
        if (imageHighPassBitmap == null) {
            return null;
        }
        // This method and cityFilterHeadByView only guard against null input before delegating to
        // XNvUtil.
        return XNvUtil.tattooDraft(imageHighPassBitmap, minContour, preMinContour);
    }

    public static Bitmap cityFilterHeadByView(Bitmap imageHighPassBitmap, int strongEdge) {
        if (imageHighPassBitmap == null) {
            return null;
        }
        return XNvUtil.tattooMasterFilter(imageHighPassBitmap, strongEdge);
    }

    public static Bitmap filterDraftByView(Bitmap extractBitmap, int num, int topCorner, int imgBottomCorner) {
        // The output of removeSmallRegion is greyed only when it is non-null.
        Bitmap bitmap = XNvUtil.removeSmallRegion(extractBitmap, num, topCorner, imgBottomCorner);
        if (bitmap != null) {
            bitmap = XNvUtil.toGrey(bitmap, bitmap.getConfig(), false);
        }
        return bitmap;
    }

    public static Bitmap cropBitmapWithFlip(boolean verticalFlip, RectF cropRect, boolean horizontalFlip, Bitmap bitmapView) {
        try {
            // A synchronous form of cropRegion; as with cropBitmapList, checked exceptions leave
            // through rethrow.
            return cropRegion(verticalFlip, cropRect, horizontalFlip, bitmapView);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler does not require a
        // throws clause. The cast is erased at runtime, so the original throwable propagates
        // unchanged. The return type lets callers write throw rethrow(e) to end a method.
        throw (T) thrown;
    }
}
