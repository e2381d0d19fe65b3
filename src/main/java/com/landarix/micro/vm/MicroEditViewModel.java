/*
 * Captures an EditText's current drawing as a bitmap, saves it to the gallery and reports success
 * to a callback, and a separate method records a tracking event. printText runs captureAndPrint
 * inside a Single tied to the activity through LifecycleObservables, and both outcome handlers
 * restore the cursor before calling the callback.
 */
package com.landarix.micro.vm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.DownloadResultEvent;

public class MicroEditViewModel extends BaseViewModel {

    public MicroEditViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void printText(AppCompatActivity activity, EditText editText, Consumer<Boolean> acc) {
        // Hides the cursor before capture so it is not drawn into the bitmap. Both the success
        // and error paths show it again.
        editText.setCursorVisible(false);
        // No scheduler is set, so the capture runs synchronously on the thread that calls
        // printText.
        Single.<Boolean>create(emitter -> captureAndPrint(editText, activity, emitter))
                .compose(LifecycleObservables.bindUntilDestroySingle(activity))
                .subscribe(
                        result -> applyPrintResult(editText, acc, result),
                        error -> {
                            editText.setCursorVisible(true);
                            onPrintError(acc, error);
                        });
    }

    private static void captureAndPrint(EditText editText, AppCompatActivity activity, SingleEmitter<Boolean> emitter) {
        // Before layout the view size is 0, so createBitmap throws and the Single turns that into
        // the error branch and a false result.
        Bitmap bitmap = Bitmap.createBitmap(editText.getWidth(), editText.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editText.draw(canvas);
        // A null return from the gallery save is reported as false, not as an error.
        emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(activity, bitmap) != null);
    }

    private static void applyPrintResult(EditText editText, Consumer<Boolean> acc, Boolean result) {
        editText.setCursorVisible(true);
        acc.accept(result);
    }

    private static void onPrintError(Consumer<Boolean> acc, Throwable error) {
        error.printStackTrace();
        acc.accept(false);
    }

    /**
     * Records the outcome under a fixed function-type label.
     */
    public void trackPrintEvent(boolean success) {
        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType("小字打印");
        event.setSuccess(success);
        DownloadResultEvent.trackEvent(event);
    }
}
