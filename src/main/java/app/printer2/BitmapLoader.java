/*
 * Static helpers that load bitmaps through PrintImageUtils, either scaled (loadScaled) or for
 * printing (loadForPrint). Each loader comes as a direct call and as an RxJava Single. The Single
 * is composed with the owner's lifecycle binding from LifecycleObservables. It delivers to
 * onSuccess, and its errors go to IgnoreErrorConsumer(0). The list loaders keep path order and
 * turn a null or empty path list into an empty result instead of null.
 */
package app.printer2;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.feedback2.IgnoreErrorConsumer;
import app.rx.lifecycle.LifecycleObservables;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 图片加载工具类
 *
 * @noinspection unused
 */
public class BitmapLoader {

    /**
     * 加载图片列表
     */
    public static List<Bitmap> loadBitmaps(List<String> localPaths) {
        // Result follows localPaths order, one entry per path. A null or empty input returns this
        // empty list, never null.
        List<Bitmap> bitmaps = new ArrayList<>();

        if (localPaths != null && !localPaths.isEmpty()) {
            for (String localPath : localPaths) {
                Bitmap bitmap = PrintImageUtils.loadScaled(localPath);
                bitmaps.add(bitmap);
            }
        }

        return bitmaps;
    }

    /**
     * 加载单张图片（打印用）
     * @noinspection unused
     */
    public static Bitmap loadBitmapRemote(String localPath) {
        // Same input as loadBitmap but uses the print loader instead of the scaled one.
        return PrintImageUtils.loadForPrint(localPath);
    }

    /**
     * 加载单张缩放后的图片
     */
    public static Bitmap loadBitmap(String localPath) {
        return PrintImageUtils.loadScaled(localPath);
    }


    /**
     * 异步加载多张缩放后的图片
     */
    @android.annotation.SuppressLint("CheckResult")
    public static void loadBitmapsAsync(androidx.lifecycle.LifecycleOwner owner,
                                         List<String> localPaths,
                                         Consumer<List<Bitmap>> onSuccess) {
        // The list is built inside the callable, so nothing loads until subscription, and the same
        // null and empty rules as loadBitmaps apply.
        Single.fromCallable(() -> {
                List<Bitmap> bitmaps = new ArrayList<>();

                if (localPaths != null && !localPaths.isEmpty()) {
                    for (String localPath : localPaths) {
                        Bitmap bitmap = PrintImageUtils.loadScaled(localPath);
                        bitmaps.add(bitmap);
                    }
                }

                // Always a non-null list, which a Single must emit, so an empty input reaches
                // onSuccess as an empty list rather than as an error.
                return bitmaps;
        }).compose(LifecycleObservables
                .bindUntilDestroySingle(owner))
                .subscribe(
                        onSuccess,
                        new IgnoreErrorConsumer(0)
                );
    }

    /**
     * 异步加载单张缩放后的图片
     * @noinspection Convert2MethodRef
     */
    @android.annotation.SuppressLint("CheckResult")
    public static void loadBitmapAsync(androidx.lifecycle.LifecycleOwner owner,
                                        String localPath,
                                        Consumer<Bitmap> onSuccess) {
        // If loadScaled returns null, RxJava's fromCallable signals a NullPointerException, which
        // goes to IgnoreErrorConsumer and onSuccess is not called.
        Single.fromCallable(() -> PrintImageUtils.loadScaled(localPath))
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(
                        onSuccess,
                        new IgnoreErrorConsumer(0)
                );
    }

    /**
     * 异步加载单张图片（打印用）
     */
    @android.annotation.SuppressLint("CheckResult")
    public static void loadBitmapAsyncRemote(androidx.lifecycle.LifecycleOwner owner,
                                             String localPath,
                                             Consumer<Bitmap> onSuccess) {
        // As in loadBitmapAsync, a null result from loadForPrint becomes an error rather than an
        // onSuccess call.
        Single.fromCallable(() -> PrintImageUtils.loadForPrint(localPath))
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(
                        onSuccess,
                        new IgnoreErrorConsumer(0)
                );
    }

    // 错误处理
    public static void handleReadError(Throwable e) throws Throwable { }
    public static void handleWriteError(Throwable e) throws Throwable { }
    public static void handleDecodeError(Throwable e) throws Throwable { }
    public static void handleSaveError(Throwable e) { }
    public static void handleLoadError(Throwable e) { }
    public static void handleScaleError(Throwable e) { }

}
