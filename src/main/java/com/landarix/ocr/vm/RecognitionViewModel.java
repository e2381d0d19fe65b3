/*
 * Drives the recognition screen. It keeps the supported OCR languages and the selected one, loads
 * the image at imagePath onto a white background, saves an edited bitmap to a new file, and runs
 * OcrEngine on an image path. Loading and saving run as Singles bound to a lifecycle owner, and
 * their error consumers report through the same Consumer. setImagePath must be called before
 * recognizeAsync, and recognize uses whatever language is selected at the moment it is called.
 */
package com.landarix.ocr.vm;

import ocr.OcrEngine;
import app.ocr2.OcrLanguageProvider;
import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.ocr.model.entity.OcrLanguage;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import consumers.EncodeErrorConsumer;
import consumers.LoadBitmapErrorConsumer;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class RecognitionViewModel extends BaseViewModel {

    public final MutableLiveData<OcrLanguage> languageLiveData = new MutableLiveData<>();
    public final List<OcrLanguage> languages;
    public String imagePath;

    public RecognitionViewModel(SavedStateHandle savedState) {
        super(savedState);
        // The first supported language is selected by default; an empty list makes get(0) throw
        // here.
        this.languages = new OcrLanguageProvider(0).getSupportedLanguages();
        languageLiveData.setValue(languages.get(0));
    }

    /**
     * Drops the throwable and reports failure as a null result.
     */
    public static void emitNullOnError(final Consumer callback, Throwable ignored) {
        // ignored
        callback.accept(null);
    }

    public static void emitNullOnFailure(final Consumer callback, Throwable ignored) {
        // ignored
        callback.accept(null);
    }

    public void encodeBitmapAsync(LifecycleOwner lifecycleOwner, Bitmap bitmap, Consumer<String> callback) {
        // scaleAndEncodeBitmap recycles the bitmap it is given in every successful path, so the
        // caller must not use that bitmap after this call.
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> scaleAndEncodeBitmap(bitmap)), callback)
                .subscribe(callback::accept, new EncodeErrorConsumer(callback));
    }

    public void selectLanguage(int index) {
        OcrLanguage language = languages.get(index);
        // Languages are compared by identity, so choosing the language already selected notifies
        // nobody. An index outside the list throws.
        if (languageLiveData.getValue() != language) {
            languageLiveData.setValue(language);
        }
    }

    public OcrLanguage getSelectedLanguage() {
        return languageLiveData.getValue();
    }

    public LiveData<OcrLanguage> getLanguageLiveData() {
        return languageLiveData;
    }

    public List<OcrLanguage> getLanguages() {
        return languages;
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    public void recognizeAsync(LifecycleOwner lifecycleOwner, Consumer<Bitmap> callback) {
        Disposable disposable = LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(this::loadBitmapFromImagePath), callback)
                .subscribe(callback::accept, new LoadBitmapErrorConsumer(callback));
        // The subscription is added to the base class's compositeDisposable.
        compositeDisposable.add(disposable);
    }

    public void recognize(Context context, final String imagePath, final RecognitionCallback callback) {
        // The language is read at call time. On success the callback gets the path it was given
        // together with the text; on failure the exception is dropped.
        OcrEngine.recognize(context, imagePath, getSelectedLanguage().type, new OcrEngine.Callback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(imagePath, result);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure();
            }
        });
    }

    private Bitmap loadBitmapFromImagePath() throws Exception {
        // A null decode result is passed through unchanged, so the callback may receive null.
        Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize(imagePath);
        if (bitmap != null) {
            bitmap = XNvUtil.addBackground(bitmap, Color.WHITE);
        }
        return bitmap;
    }

    /**
     * Downscales only when a side is longer than the screen height. On a 2400-pixel-tall screen, a
     * 4000x3000 image goes to scaleToMaxSide with a bound of 2400, while a 2000x1500 image is
     * saved as it is. The source is recycled once a scaled copy exists, and the saved bitmap is
     * recycled after writing.
     */
    private static String scaleAndEncodeBitmap(Bitmap source) throws Exception {
        Bitmap bitmap = source;
        int maxSide = SystemBarUtils.getScreenHeight();
        if (source.getWidth() > maxSide || source.getHeight() > maxSide) {
            bitmap = ImageUtils2.scaleToMaxSide(source, maxSide, false);
            source.recycle();
        }
        String path = ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
        bitmap.recycle();
        return path;
    }

    private static void emitNullOnLoadError(final Consumer callback, Throwable ignored) throws Throwable {
        // ignored
        callback.accept(null);
    }

    private static void emitNullOnEncodeError(final Consumer callback, Throwable ignored) throws Throwable {
        // ignored
        callback.accept(null);
    }

    /**
     * On success, reports the image path that was recognized along with its text. Failure carries
     * no detail.
     */
    public interface RecognitionCallback {
        void onSuccess(String imagePath, String text);

        void onFailure();
    }
}
