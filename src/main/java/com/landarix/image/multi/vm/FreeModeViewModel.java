/*
 * Renders the free layout edit view into a bitmap as wide as the print preview, and delivers it to
 * a callback. attach must have run, because rendering reads the preview size from printViewModel.
 */
package com.landarix.image.multi.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.image.common.view.widget.FreeEditView;
import com.landarix.image.multi.view.activity.MultiImageEditActivity;

public class FreeModeViewModel extends EditModeViewModel {

    public FreeModeViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public void loadBitmap(LifecycleOwner owner, FreeEditView freeEditView, Consumer<Bitmap> callback) {
        // Rendering runs in a Single bound to the owner's lifecycle, and the bitmap is passed to
        // callback on success.
        LifecycleOwnerBinder.bind(owner,
                Single.fromCallable(() -> renderViewToBitmap(freeEditView)),
                callback)
                .subscribe(bitmap -> callback.accept(bitmap));
    }

    private Bitmap renderViewToBitmap(FreeEditView freeEditView) throws Exception {
        int targetWidth = printViewModel.getPreviewSize().getWidth();
        // The scale factor maps view width to preview width. For example, a preview width of 1200
        // and a view width of 600 give a rate of 2, so a content height of 900 makes a 1200x1800
        // bitmap.
        float rate = (float) targetWidth / freeEditView.getWidth();

        int w = targetWidth;
        // SelvoLia mode uses the whole view height; other modes use only the content height.
        int h = (int) ((MultiImageEditActivity.isSelvoLia ? freeEditView.getHeight() : freeEditView.getContentHeight()) * rate);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled by the same rate, so the view's own drawing code fills the larger
        // bitmap.
        canvas.scale(rate, rate);
        freeEditView.draw(canvas);
        return bitmap;
    }

}
