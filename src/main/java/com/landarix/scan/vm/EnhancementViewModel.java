/*
 * Turns sourceBitmap into an enhanced, binarized copy for one brightness value, and stores an
 * erased image into a Group. enhance builds a brightness matrix and then a contrast matrix from
 * the same slider value, draws sourceBitmap through both into a new bitmap, and binarizes the
 * result. setSourceBitmap must run before enhance, and isEmpty reports whether it has.
 * checkEnhanced and saveErasure run as Rx chains, add their subscriptions to compositeDisposable
 * and report a Boolean to the listener.
 */
package com.landarix.scan.vm;

import domain.GroupInteractor;
import domain.WrongBookImporter;
import domain.RecordRepository;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.view.widget.ErasureImageView;

import app.rx.lifecycle.LifecycleObservables;

public class EnhancementViewModel extends BaseViewModel {
    public final WrongBookImporter brightnessRequest = new WrongBookImporter();
    public final GroupInteractor eraseRequest = new GroupInteractor();
    public final RecordRepository printRequest = new RecordRepository();

    public Bitmap sourceBitmap;

    public EnhancementViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * brightness is read as a percentage. For 50, b = 127, B = -1, c = (63 + 64) / 128 ≈ 0.992 and
     * C = 1.0, which is almost no change. For 0, B = -128, c = 0.5 and C = 64. For 100, b = 255, B
     * = 127, c ≈ 1.49 and C ≈ -63.
     */
    public Bitmap enhance(int brightness) {
        int b = (int) (brightness / 100f * 255);
        ColorMatrix brightnessCM = new ColorMatrix();
        float B = b - 128; //  -128~127
        // brightness=[1,0,0,0,B]
        //           [0,1,0,0,B]
        //           [0,0,1,0,B]
        //           [0,0,0,1,0]
        float[] mBT = {1, 0, 0, 0, B,
                0, 1, 0, 0, B,
                0, 0, 1, 0, B,
                0, 0, 0, 1, 0};
        brightnessCM.set(mBT);

        float c = (float) ((b / 2 + 64) / 128.0);
        ColorMatrix contrastCM = new ColorMatrix();
        float C = 128.0f * (1 - c);
        float[] mCT = new float[]{c, 0, 0, 0, C,
                0, c, 0, 0, C,
                0, 0, c, 0, C,
                0, 0, 0, 1, 0};
        contrastCM.reset();
        contrastCM.set(mCT);

        // postConcat makes each added matrix act after the ones already in cm, so brightness
        // shifts the pixels first and contrast then stretches them around 128, since c·x + 128(1 −
        // c) leaves 128 fixed.
        ColorMatrix cm = new ColorMatrix();
        cm.postConcat(brightnessCM);
        cm.postConcat(contrastCM);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new ColorMatrixColorFilter(cm)); // 设置亮度

        // sourceBitmap must be non-null here; the drawing goes into a new ARGB_8888 bitmap of the
        // same size, so sourceBitmap itself is not modified.
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        if (!result.isRecycled() && result.getHeight() > 0 && result.getWidth() > 0) {
            result = XNvUtil.binarizeSauvolaMrin(result, false);
        }
        return result;
    }

    public Bitmap getSourceBitmap() { return sourceBitmap; }

    public void setSourceBitmap(Bitmap bitmap) { sourceBitmap = bitmap; }

    public boolean isEmpty() { return sourceBitmap == null; }

    /**
     * Runs brightnessRequest.importAsync to completion, then asks eraseRequest whether any group
     * exists; an error at either step reaches the listener as false.
     */
    public void checkEnhanced(LifecycleOwner lifecycleOwner, Consumer<Boolean> listener) {
        compositeDisposable.add(brightnessRequest.importAsync()
                .andThen(eraseRequest.hasAnyGroup())
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(listener::accept, t -> { listener.accept(false); }));
    }

    /**
     * The bitmap is taken from the view on the calling thread, before the request starts; the
     * listener gets true once importImage completes and false on failure.
     */
    public void saveErasure(LifecycleOwner lifecycleOwner, Group group, ErasureImageView imageView, Consumer<Boolean> listener) {
        Bitmap bitmap = imageView.getErasureBitmap();
        compositeDisposable.add(printRequest.importImage(group, bitmap)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(() -> { listener.accept(true); }, t -> { listener.accept(false); }));
    }

}
