/*
 * Wraps Glide behind static helpers that load URLs, resource ids, URIs, bitmaps and drawables into
 * ImageViews, callbacks or files. Most view loaders build a RequestOptions that sets a placeholder
 * or error drawable only when its id is non-zero, then chain it onto a request bound to either the
 * view's context or AppContext.appContext. Callback loaders use RequestListener or CustomTarget
 * and report TRUE/FALSE, the loaded object, or, in most cases, null on failure. loadWithRetry and
 * retryLoad call each other through a delayed main-thread Handler to retry. The fetch methods
 * block on submit().get(), and loadAllBitmaps zips one Single per URL into a single list.
 */
package app.image;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.landarix.basiclib.util.ActivityStack;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import app.rx.lifecycle.LifecycleObservables;

import app.image.transform.RoundedBorderTransform;
import app.image.transform.RoundedCornersTransform;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

/**
 * 图片资源加载器，使用 Glide 封装。
 */
public class ImageLoader {
    //显示配置
    public static final DrawableCrossFadeFactory options;
    static {
        // Built once when the class loads and read by showBitmapWithOptions through the public
        // options field. With cross-fade enabled, the previous drawable fades out while the new
        // one fades in, instead of the new one simply drawing over it.
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        options = builder.build();
    }


    /**
     * The request is bound to the view's context and sets no placeholder, error or transform.
     */
    public static void loadResource(int resId, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(resId)
                .into(imageView);
    }

    /**
     * Starts loadWithRetry at attempt 0 with two retries, so up to three loads run before the
     * callback receives null.
     */
    public static void loadBitmap(Context ctx, String url, Consumer<Bitmap> cb) {
        loadWithRetry(ctx, url, cb, 2, 0);
    }

    /**
     * Uses AppContext.appContext rather than the view's context and applies no options.
     */
    public static void showBitmap(Bitmap bitmap, ImageView imageView) {
        Glide.with(AppContext.appContext)
                .load(bitmap)
                .into(imageView);
    }

    public static void loadUri(Uri uri, ImageView imageView, int placeholder){
        BaseRequestOptions options = new RequestOptions();
        // An id of 0 means no placeholder. The returned options are kept by reassigning to the
        // same variable.
        if (placeholder != 0) {
            options = ((RequestOptions) options).placeholder(placeholder);
        }
        Glide.with(AppContext.appContext)
                .load(uri)
                .apply((RequestOptions) options)
                .into(imageView);
    }

    /**
     * Same as loadWithOptions with neither a placeholder nor an error drawable; load forwards here
     * unchanged.
     */
    public static void load2(String url, ImageView imageView) {
        loadWithOptions(url, imageView, 0, 0);
    }

    public static void load(String url, ImageView imageView) {
        load2(url, imageView);
    }

    public static void loadWithPlaceholder(String url, ImageView imageView, int placeholder) {
        loadWithOptions(url, imageView, placeholder, 0);
    }

    /**
     * Placeholder and error ids are each optional, and 0 skips one. Example: loadWithOptions(url,
     * v, 0, errId) sets only the error drawable, so the view shows nothing while loading and errId
     * if the load fails.
     */
    public static void loadWithOptions(String url, ImageView imageView, int placeholder, int error) {
        BaseRequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = ((RequestOptions) options).placeholder(placeholder);
        }
        if (error != 0) {
            options = ((RequestOptions) options).error(error);
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply((RequestOptions) options)
                .into(imageView);
    }

    /**
     * Combines a cache signature, a RoundedCorners transform with radius in pixels, and the
     * optional placeholder and error. The signature becomes part of Glide's cache key, so a
     * different string for the same url gets a fresh entry instead of the earlier cached result.
     */
    public static void loadWithTransform(String url, ImageView imageView, int placeholder, int error, int radius, String signature) {
        BaseRequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = ((RequestOptions) options).placeholder(placeholder);
        }
        if (error != 0) {
            options = ((RequestOptions) options).error(error);
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext())
                .load(url)
                .signature(new ObjectKey(signature)))
                .transform(new RoundedCorners(radius)))
                .apply((RequestOptions) options))
                .into(imageView);
    }

    /**
     * Like loadWithOptions, but keyed by cacheKey. Reusing the same cacheKey for a url reuses its
     * cache entries, and changing it misses them.
     */
    public static void loadWithKey(String url, ImageView targetView, int placeholderRes, int errorRes, String cacheKey) {
        BaseRequestOptions opts = new RequestOptions();
        if (placeholderRes != 0) {
            opts = ((RequestOptions) opts).placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            opts = ((RequestOptions) opts).error(errorRes);
        }
        RequestBuilder<Drawable> req = (RequestBuilder) Glide.with(targetView.getContext())
                .load(url)
                .signature(new ObjectKey(cacheKey));
        req.apply((RequestOptions) opts).into(targetView);
    }

    /**
     * Maps its arguments onto loadWithTransform's order (placeholder, error, radius, signature),
     * with both ids 0.
     */
    public static void loadWithKeyDefault(String url, ImageView imageView, int radius, String cacheKey){
        loadWithTransform(url, imageView, 0, 0, radius, cacheKey);
    }


    /**
     * Loads as a Bitmap and reports TRUE when ready or FALSE on failure. The listener is called
     * without a null check, so it must not be null here.
     */
    public static void loadWithListener(String url, ImageView imageView, final Consumer<Boolean> listener) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        listener.accept(Boolean.TRUE);
                        // Returning false lets Glide go on to set the bitmap on the view; true
                        // would mean the listener handled it and the view stays untouched.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        listener.accept(Boolean.FALSE);
                        // false lets Glide pass the failure on to the target as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Keyed load with no placeholder or error.
     */
    public static void loadKeyed(String url, ImageView imageView, String extKey) {
        loadWithKey(url, imageView, 0, 0, extKey);
    }

    /**
     * The decode size is the view's width and height read at the moment of the call; later layout
     * changes do not affect this request.
     */
    public static void loadSized(String url, ImageView imageView, int placeholder) {
        BaseRequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = ((RequestOptions) options).placeholder(placeholder);
        }
        Glide.with(imageView.getContext())
                .load(url)
                .override(imageView.getWidth(), imageView.getHeight())
                .apply((RequestOptions) options)
                .into(imageView);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String base64) {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }


    /**
     * Drawable variant of loadWithListener that runs through AppContext.appContext. The listener
     * is again called unconditionally.
     */
    public static void loadDrawable(String url, ImageView imageView, final Consumer<Boolean> listener) {
        Glide.with(AppContext.appContext)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        listener.accept(Boolean.TRUE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.accept(Boolean.FALSE);
                        return false;
                    }
                })
                .into(imageView);
    }



    /**
     * A null listener is fine here, because loadBitmapWithListener checks it before each call.
     */
    public static void loadBitmapPlain(String url, ImageView imageView) {
        loadBitmapWithListener(url, imageView, 0, 0, null);
    }

    /**
     * Adds only a placeholder; no override size is applied.
     */
    public static void loadWithSize(String url, ImageView imageView, int placeholder) {
        loadBitmapWithListener(url, imageView, placeholder, 0, null);
    }

    /**
     * Unlike loadWithListener, the listener may be null, and both callbacks check it before
     * reporting TRUE or FALSE.
     */
    public static void loadBitmapWithListener(String url, ImageView imageView, int placeholder, int error, final Consumer<Boolean> listener) {
        BaseRequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = ((RequestOptions) options).placeholder(placeholder);
        }
        if (error != 0) {
            options = ((RequestOptions) options).error(error);
        }
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .apply((RequestOptions) options)
                .dontAnimate()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.accept(Boolean.TRUE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.accept(Boolean.FALSE);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Circle-cropped load with no placeholder or error.
     */
    public static void loadCenterCrop(String url, ImageView imageView) {
        loadCropped(url, imageView, 0, 0);
    }

    /**
     * CircleCrop, added after the options, crops the image to a circle and leaves the area outside
     * it transparent. The optional placeholder and error still apply.
     */
    public static void loadCropped(String url, ImageView imageView, int placeholder, int error) {
        BaseRequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = ((RequestOptions) options).placeholder(placeholder);
        }
        if (error != 0) {
            options = ((RequestOptions) options).error(error);
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext())
                .load(url)
                .apply((RequestOptions) options))
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(imageView);
    }


    /**
     * options stays empty, so apply adds no placeholder or error. Only the CircleCrop and the
     * null-checked listener shape this request.
     */
    public static void loadDrawableWithListener(String url, ImageView imageView, final Consumer<Boolean> listener) {
        BaseRequestOptions options = new RequestOptions();

        ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext())
                .load(url)
                .apply((RequestOptions) options))
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.accept(Boolean.TRUE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.accept(Boolean.FALSE);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Passes dp, the colour string "#FFFFFF" and 1 to RoundedBorderTransform, with no placeholder
     * or error.
     */
    public static void loadWithBorder(String url, ImageView imageView, int dp) {
        ((RequestBuilder) Glide.with(AppContext.appContext)
                .load(url)
                .transform(new RoundedBorderTransform(dp, "#FFFFFF", 1)))
                .into(imageView);
    }

    /**
     * Bitmap load with no placeholder, error or listener.
     */
    public static void loadAsBitmap(String url, ImageView imageView) {
        loadAsBitmapWithListener(url, imageView, 0, 0, null);
    }

    /**
     * Placeholder only; error is 0 and the listener is null.
     */
    public static void loadAsBitmapSized(String url, ImageView imageView, int placeholder) {
        loadAsBitmapWithListener(url, imageView, placeholder, 0, null);
    }

    /**
     * Placeholder and error forwarded, with no listener.
     */
    public static void loadAsBitmapWithSize(String url, ImageView imageView, int placeholder, int error) {
        loadAsBitmapWithListener(url, imageView, placeholder, error, null);
    }

    /**
     * Same pipeline as loadBitmapWithListener: optional placeholder and error, dontAnimate, and a
     * null-checked listener reporting TRUE or FALSE.
     */
    public static void loadAsBitmapWithListener(String url, ImageView imageView, int placeholder, int error, final Consumer<Boolean> listener) {
        BaseRequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = ((RequestOptions) options).placeholder(placeholder);
        }
        if (error != 0) {
            options = ((RequestOptions) options).error(error);
        }
        ((RequestBuilder) Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .apply((RequestOptions) options)
                .dontAnimate())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.accept(Boolean.TRUE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.accept(Boolean.FALSE);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Loads without a view target. submit() starts the request, and its returned future is
     * dropped, so the result reaches callback only through the listener. On failure, callback is
     * not called at all.
     */
    public static void loadGif(Context context, String url, final Consumer<Drawable> callback) {
        Glide.with(context)
                .asGif()
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // -1 is GifDrawable.LOOP_FOREVER, so the animation repeats endlessly
                        // instead of following the file's own loop count. start() begins playback
                        // before the drawable is handed over.
                        resource.setLoopCount(-1);
                        resource.start();
                        callback.accept(resource);
                        // true marks the resource as handled, so Glide does not pass it on to the
                        // submit target.
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .submit();
    }

    /**
     * GIF into a view with no options.
     */
    public static void loadGifInto(String url, ImageView imageView) {
        Glide.with(AppContext.appContext)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * Placeholder only, with no error drawable.
     */
    public static void loadGifSized(String url, ImageView imageView, int placeholder) {
        loadGifWithSize(url, imageView, placeholder, 0);
    }

    /**
     * Same 0-means-unset rule for placeholder and error as the other loaders, applied to a GIF
     * request.
     */
    public static void loadGifWithSize(String url, ImageView imageView, int placeholder, int error) {
        BaseRequestOptions opts = new RequestOptions();
        if (placeholder != 0) {
            opts = ((RequestOptions) opts).placeholder(placeholder);
        }
        if (error != 0) {
            opts = ((RequestOptions) opts).error(error);
        }
        Glide.with(AppContext.appContext)
                .asGif()
                .load(url)
                .apply((RequestOptions) opts)
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
     */
    public static void loadGifResource(Context context, ImageView imageView, int resId) {
        ((RequestBuilder) Glide.with(context)
                .asGif()
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Each attempt builds a new CustomTarget with its own done flag. Example with maxRetries 2:
     * attempt 0 fails, attempt 1 runs 500 ms later and fails, attempt 2 runs and fails, and since
     * 2 < 2 is false, callback gets null. Success at any attempt hands the bitmap to callback and
     * ends the chain.
     */
    public static void loadWithRetry(Context context, String url, final Consumer<Bitmap> callback, final int maxRetries, int currentRetry) {
        // Checked on every attempt, delayed retries included. Once ActivityStack.isDestroyed
        // returns true, the chain stops and callback is never called.
        if (ActivityStack.isDestroyed(context)) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    // Set on failure so that a later onResourceReady on this same target cannot
                    // deliver after a retry or a null result has already been issued.
                    private boolean done;

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!done) {
                            callback.accept(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        done = true;
                        if (currentRetry < maxRetries) {
                            // The next attempt is posted to the main looper with a 500 ms delay
                            // instead of starting inside the failure callback.
                            new Handler(Looper.getMainLooper()).postDelayed(() ->
                                    retryLoad(context, url, callback, maxRetries, currentRetry + 1), 500);
                        } else {
                            // After the last allowed attempt, null is the failure signal.
                            callback.accept(null);
                        }
                    }
                });
    }

    /**
     * Forwarder used by the delayed retry; currentRetry already includes the increment.
     */
    public static void retryLoad(Context context, String url, Consumer<Bitmap> callback, int maxRetries, int currentRetry) {
        loadWithRetry(context, url, callback, maxRetries, currentRetry);
    }

    /**
     * bitmapTransform builds options whose only transformation is RoundedCorners(dp), with the
     * radius in pixels.
     */
    public static void loadDrawableRounded(Drawable drawable, ImageView imageView, int dp) {
        Glide.with(AppContext.appContext)
                .load(drawable)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(dp)))
                .into(imageView);
    }

    /**
     * The output has src's size and config. Filling it with white first and then drawing src at
     * the origin blends every transparent or partly transparent pixel onto white. src itself is
     * not drawn on.
     */
    public static Bitmap copyOnWhite(Bitmap src) {
        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, 0, 0, null);
        return dest;
    }

    /**
     * Rounded-corner load through AppContext.appContext. dp goes straight to RoundedCorners, which
     * takes pixels.
     */
    public static void loadRounded(String url, ImageView imageView, int dp) {
        RequestOptions opts = RequestOptions.bitmapTransform(new RoundedCorners(dp));
        Glide.with(AppContext.appContext)
                .load(url)
                .apply(opts)
                .into(imageView);
    }

    /**
     * Builds one Single per url, each running loadBitmap with its two retries. zip waits for all
     * of them and passes their results, in urls order, to toBitmapListUnchecked. An error from any
     * source sends null to callback. The subscription is composed with bindUntilDestroySingle for
     * this activity.
     */
    public static void loadAllBitmaps(ComponentActivity activity, List<String> urls, final Consumer<List<Bitmap>> callback) {
        Single.zip(
                (List<Single<Bitmap>>) urls.stream()
                        .map(url -> createSingle(activity, url))
                        .collect(Collectors.toList()),
                ImageLoader::toBitmapListUnchecked
        )
                .compose(LifecycleObservables.bindUntilDestroySingle(activity))
                .subscribe(callback::accept, throwable -> callback.accept(null));
    }

    // 仅保留 Bitmap 类型的结果
    public static List<Bitmap> toBitmapListUnchecked(Object[] results) {
        // Order is kept, but non-Bitmap entries are removed, so positions can shift. Example:
        // [bmpA, "x", bmpB] gives [bmpA, bmpB].
        return Arrays.stream(results)
                .filter(ImageLoader::isBitmap)
                .map(ImageLoader::castToBitmap)
                .collect(Collectors.toList());
    }

    /**
     * instanceof is false for null, so null results count as not a Bitmap.
     */
    public static boolean isBitmap(Object result) {
        return result instanceof Bitmap;
    }

    /**
     * In toBitmapListUnchecked this runs only after isBitmap has passed, so the cast cannot throw
     * there.
     */
    public static Bitmap castToBitmap(Object result) {
        return (Bitmap) result;
    }

    /**
     * Lazy: nothing loads until subscription, and an emitter already disposed skips the load. The
     * value loadBitmap delivers, including null after all retries fail, goes to onSuccess.
     */
    public static Single<Bitmap> createSingle(ComponentActivity activity, String url) {
        return Single.create(emitter -> {
            if (emitter.isDisposed()) {
                return;
            }
            loadBitmap(activity, url, bitmap -> emitter.onSuccess(bitmap));
        });
    }

    /**
     * Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap keeps its source
     * dimensions. PREFER_RGB_565 asks for 2 bytes per pixel instead of ARGB_8888's 4, so a
     * 1000x1000 image takes about 2 MB instead of 4 MB. Glide may still use ARGB_8888 when the
     * image has alpha.
     */
    public static void loadRgb565(Context context, String url, final Consumer<Bitmap> callback) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .asBitmap()
                .load(url)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .format(DecodeFormat.PREFER_RGB_565))
                .into(new CustomTarget<Bitmap>() {
                    // Same one-shot guard as in loadWithRetry, but a failure reports null at once
                    // with no retry.
                    private boolean done;

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!done) {
                            callback.accept(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        done = true;
                        callback.accept(null);
                    }
                });
    }

    /**
     * Cancels any pending request for the view and releases the resource it was showing.
     */
    public static void clearImage(ImageView imageView) {
        Glide.with(AppContext.appContext).clear(imageView);
    }

    /**
     * diskCache true selects DiskCacheStrategy.ALL, and false selects DiskCacheStrategy.NONE. The
     * transition comes from the shared static options.
     */
    public static void showBitmapWithOptions(Bitmap bitmap, ImageView imageView, boolean skipMemory, boolean diskCache) {
        // Each call returns the builder, so the locals below form one request that ends in into.
        RequestBuilder<Drawable> req = Glide.with(AppContext.appContext)
                .load(bitmap);

        RequestBuilder<Drawable>  signed = req.transition(DrawableTransitionOptions.with(options));
        // skipMemory true makes this request neither read from nor write to Glide's memory cache.
        RequestBuilder<Drawable>  memory = signed.skipMemoryCache(skipMemory);
        RequestBuilder<Drawable>  disk = memory.diskCacheStrategy(diskCache
                ? DiskCacheStrategy.ALL
                : DiskCacheStrategy.NONE);

        disk.dontAnimate()
                .into(imageView);
    }

    /**
     * onResourceReady receives the file in Glide's disk cache that holds the downloaded source,
     * not a private copy. A failure sends null once.
     */
    public static void loadFile(Context context, String url, final Consumer<File> callback) {
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
                    private boolean done;

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (!done) {
                            callback.accept(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        done = true;
                        callback.accept(null);
                    }
                });
    }

    /**
     * The caller chooses the retry count, starting at attempt 0; maxRetries 0 means a single try.
     */
    public static void loadWithRetryDelay(Context context, String url, Consumer<Bitmap> callback, int maxRetries) {
        loadWithRetry(context, url, callback, maxRetries, 0);
    }

    /**
     * Copies the downloaded cache file into filesDir/images under a random UUID name with a .jpg
     * suffix, whatever the real format is, so every call leaves a new file. callback gets the
     * copy, or null if the download fails, the directory cannot be created, or the copy throws.
     */
    public static void downloadToCache(Context context, String url, final Consumer<File> callback) {
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
                    private boolean done;

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (done) {
                            return;
                        }

                        File cacheDir = new File(context.getFilesDir(), "images");
                        // mkdirs returning false for a missing directory leaves nowhere to write,
                        // so null is reported.
                        if (!cacheDir.exists()) {
                            if (!cacheDir.mkdirs()) {
                                callback.accept(null);
                                return;
                            }
                        }

                        String fileName = UUID.randomUUID().toString() + ".jpg";
                        File target = new File(cacheDir, fileName);

                        try (InputStream is = new FileInputStream(resource);
                             OutputStream os = new FileOutputStream(target)) {
                            // Copies in 1 KB chunks: a 2500-byte file goes as 1024, 1024 and 452
                            // bytes. read returns -1 at end of stream, which is not above 0, so
                            // the loop stops.
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = is.read(buf)) > 0) {
                                os.write(buf, 0, len);
                            }
                            callback.accept(target);
                        } catch (IOException e) {
                            // Deletes the partial copy so a failed copy is not kept.
                            target.delete();
                            callback.accept(null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        done = true;
                        callback.accept(null);
                    }
                });
    }



    /**
     * Original size, with skipMemory true and DiskCacheStrategy.NONE.
     */
    public static Bitmap fetchBitmap(String url) {
        // Passes 0 for w and h, which fetchBitmapWithOptions turns into original size. Like every
        // fetch method, it blocks until the load ends.
        return fetchBitmapWithOptions(url, 0, 0, true, DiskCacheStrategy.NONE);
    }

    /**
     * Blocking load. A w or h of 0 means original size in that dimension. A null diskCache falls
     * back to DiskCacheStrategy.NONE.
     */
    public static Bitmap fetchBitmapWithOptions(String url, int w, int h, boolean skipMemory, DiskCacheStrategy diskCache) {
        try {
            RequestOptions opts = new RequestOptions().skipMemoryCache(skipMemory).diskCacheStrategy(diskCache != null ? diskCache : DiskCacheStrategy.NONE);
            RequestBuilder<Bitmap> req = Glide.with(AppContext.appContext)
                    .asBitmap()
                    .load(url)
                    .apply((BaseRequestOptions) opts);
            // A 0 becomes Integer.MIN_VALUE, Glide's Target.SIZE_ORIGINAL. Example: w 0, h 300
            // gives override(Integer.MIN_VALUE, 300).
            req = req.override(w == 0 ? Integer.MIN_VALUE : w, h == 0 ? Integer.MIN_VALUE : h);
            // get() waits for the result, and Glide throws if it is called on the main thread
            // before the load is done, so callers must be on a background thread. Failure or
            // interruption prints the stack trace and returns null.
            return (Bitmap) req.submit().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stricter than downloadToCache. It loads through the application context, copies in 8 KB
     * chunks, and accepts the copy only if it is at least 1024 bytes and BitmapFactory can decode
     * it.
     */
    public static void cacheFile(Context context, String url, final Consumer<File> callback) {
        Glide.with(context.getApplicationContext())
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
                    private boolean done;

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (done) {
                            return;
                        }

                        File targetDir = new File(context.getFilesDir(), "images");
                        if (!targetDir.exists()) {
                            if (!targetDir.mkdirs()) {
                                callback.accept(null);
                                return;
                            }
                        }

                        File dest = new File(targetDir, UUID.randomUUID() + ".jpg");

                        try (InputStream is = new FileInputStream(resource);
                             OutputStream os = new FileOutputStream(dest)) {
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = is.read(buf)) != -1) {
                                os.write(buf, 0, len);
                            }
                            os.flush();

                            // Files under 1 KB are rejected: a 900-byte body is deleted and
                            // reported as null, while 1024 bytes or more goes on to the decode
                            // check.
                            if (dest.length() < 1024) {
                                dest.delete();
                                callback.accept(null);
                            } else {
                                Bitmap dec = BitmapFactory.decodeFile(dest.getAbsolutePath());
                                if (dec == null) {
                                    dest.delete();
                                    callback.accept(null);
                                } else {
                                    // The decoded bitmap only proves the file is readable. It is
                                    // recycled at once to free its pixels, and the caller receives
                                    // the file.
                                    dec.recycle();
                                    callback.accept(dest);
                                }
                            }
                        } catch (Throwable e) {
                            // Catching Throwable also covers errors such as OutOfMemoryError from
                            // the decode. Any failure deletes the copy before reporting null.
                            dest.delete();
                            callback.accept(null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        done = true;
                        callback.accept(null);
                    }
                });
    }

    /**
     * Blocking: decodes at w by h, applies RoundedCornersTransform with dp, and returns null on
     * failure.
     */
    public static Bitmap fetchTransformed(Context context, String url, int dp, int w, int h) {
        try {
            return (Bitmap) Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(w, h)
                    .transform(new RoundedCornersTransform(dp))
                    .submit()
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocking load with Glide's default size and caching; null on failure.
     */
    public static Bitmap fetchBitmapSync(String url) {
        try {
            return (Bitmap) Glide.with(AppContext.appContext)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocking blur with BlurTransformation(radius, count). If the load fails or is interrupted,
     * the input bitmap is returned unchanged, so a failed blur is not signalled by null.
     */
    public static Bitmap transformBitmap(Bitmap bitmap, int radius, int count) {
        try {
            return (Bitmap) Glide.with(AppContext.appContext)
                    .asBitmap()
                    .load(bitmap)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, count)))
                    .submit()
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            return bitmap;
        }
    }

    /**
     * Asynchronous blur. onBitmap gets the result, and onEmpty runs when the target is cleared. A
     * failure goes to CustomTarget's default onLoadFailed, so neither callback method runs then.
     * callback may be null.
     */
    public static void transformBitmapAsync(Bitmap bitmap, int radius, int count, final BitmapCallback callback) {
        Glide.with(AppContext.appContext)
                .asBitmap()
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, count)))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (callback != null) {
                            callback.onEmpty();
                        }
                    }
                });
    }

    /**
     * Two blocking steps: fetchFile, then a full-size decode. The result is null if either step
     * fails.
     */
    public static Bitmap fetchDecodedFile(Context context, String url) {
        File f = fetchFile(context, url);
        // decodeFile returns null for a file that is not a decodable image.
        return f != null ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
    }

    /**
     * asFile returns the file Glide holds in its disk cache for url. Blocking; null on failure or
     * interruption.
     */
    public static File fetchFile(Context context, String url) {
        try {
            return (File) Glide.with(context)
                    .asFile()
                    .load(url)
                    .submit()
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Two-outcome callback for transformBitmapAsync: onBitmap receives the blurred result, and
     * onEmpty is called when the target is cleared.
     */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);

        void onEmpty();
    }

}
