/*
 * Stores the results of image enhancement. saveEnhancedBitmapAsync writes the bitmap to a new temp
 * file named by timestamp, removes the image it replaces once that save succeeds, and gives the
 * callback the new path. saveBitmapWithCallback writes a bitmap to the gallery and reports true or
 * false. trackEnhanceResult records the outcome as an analytics event.
 */
package com.landarix.scan.mellator.vm;

import app.util.rx.ActivityLifecycleBinder;
import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.DownloadResultEvent;

import java.io.File;

import consumers.NullOnFailureConsumer;

public class SmartImageEnhanceViewModel extends BaseViewModel {
    public SmartImageEnhanceViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public void saveEnhancedBitmapAsync(LifecycleOwner lco, String oldImage, Bitmap dstBitmap, Consumer<String> callback) {
        // A null path, from a name clash or a failed save, becomes an error in RxJava 3's
        // fromCallable, so NullOnFailureConsumer handles it instead of callback::accept.
        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(lco,
                Single.fromCallable(() -> saveEnhancedBitmap(oldImage, dstBitmap)),
                callback
        ).subscribe(callback::accept, new NullOnFailureConsumer(callback)));
    }

    public static String saveEnhancedBitmapUnchecked(String oldImage, Bitmap dstBitmap) {
        try {
            return saveEnhancedBitmap(oldImage, dstBitmap);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The old image is deleted only after the new one is written, so it is kept when the save
     * returns null or throws. A null or empty oldImage skips deletion.
     */
    public static String saveEnhancedBitmap(String oldImage, Bitmap dstBitmap) throws Exception {
        // save bitmap under a new file name
        String fileName = "smart_" + System.currentTimeMillis();
        // If a file already exists under this millisecond-based name, for example after two saves
        // in the same millisecond, null is returned and nothing is written or deleted.
        boolean fileExists = com.landarix.basiclib.util.FileChecker.fileExists(ImageFileUtil.toImagePath(fileName));
        if (!fileExists) {
            String savedPath = ImageFileUtil.saveBitmapToTemp(fileName, dstBitmap);
            // delete old image
            if (savedPath != null && !TextUtils.isEmpty(oldImage)) {
                File oldFile = new File(oldImage);
                if (oldFile.exists()) {
                    // The boolean from delete is not checked, so a file that cannot be removed
                    // stays with no signal to the caller.
                    oldFile.delete();
                }
            }
            return savedPath;
        }
        return null;
    }

    public static void acceptNullOnError(Consumer callback, Throwable err) {
        callback.accept(null);
    }

    public static void acceptNullOnErrorChecked(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public void trackEnhanceResult(boolean success) {
        DownloadResultEvent event = new DownloadResultEvent();
        // The event carries a fixed function-type label along with the success flag.
        event.setFuncType("智能扫描-扫描增强");
        event.setSuccess(success);
        DownloadResultEvent.trackEvent(event);
    }

    public void saveBitmapWithCallback(AppCompatActivity activity, Bitmap bitmap, Consumer<Boolean> callback) {
        // Single.create hands the emitter to saveToGallery, which reports through onSuccess.
        // Anything thrown inside reaches onSaveToGalleryError.
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity,
                Single.<Boolean>create(emitter -> saveToGallery(bitmap, activity, emitter)),
                callback
        ).subscribe(callback::accept, throwable -> onSaveToGalleryError(callback, throwable)));
    }

    public static void saveToGalleryUnchecked(Bitmap bitmap, AppCompatActivity activity, SingleEmitter emitter) {
        try {
            saveToGallery(bitmap, activity, emitter);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void saveToGallery(Bitmap bitmap, AppCompatActivity activity, SingleEmitter emitter) throws Throwable {
        if (bitmap != null && !bitmap.isRecycled()) {
            // True when saveBitmapToGallery returns a non-null result, false when it returns null.
            emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(activity, bitmap) != null);
            return;
        }
        // RxJava 3 rejects a null success value and signals a NullPointerException instead. A null
        // or recycled bitmap therefore ends in onSaveToGalleryError, and the callback gets false.
        emitter.onSuccess(null);
    }

    private static void onSaveToGalleryError(Consumer callback, Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        callback.accept(Boolean.FALSE);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
