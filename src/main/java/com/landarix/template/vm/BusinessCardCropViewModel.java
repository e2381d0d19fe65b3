/*
 * Holds the path of a photo picked for a business card and decodes it into a Bitmap for the crop
 * screen. setPath has to come before loadImage, because the path is read only when the decode runs
 * on an io thread.
 */
package com.landarix.template.vm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.util.rx.ActivityLifecycleBinder;

import com.landarix.basicres.vm.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the picked photo that the business card's crop screen shows.
 */
public class BusinessCardCropViewModel extends BaseViewModel {
    public String path;

    public BusinessCardCropViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Decodes the file off the main thread; the callback gets null when it can't be read. */
    public void loadImage(AppCompatActivity activity, Consumer<Bitmap> callback) {
        Single<Bitmap> single = Single.fromCallable(() -> {
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                // Throwing sends a missing path or a failed decode down the error path, which
                // hands the callback null.
                throw new IllegalArgumentException("unreadable image: " + path);
            }
            return bitmap;
        });
        // The result is delivered on the main thread, so the callback can update views directly.
        ActivityLifecycleBinder.bindActivityLifecycle(activity,
                        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), callback)
                .subscribe(callback::accept, e -> callback.accept(null));
    }
}
