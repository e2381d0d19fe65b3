/*
 * Renders a laid-out view into one white bitmap sized to the print preview and hands it to a
 * callback, building on the page-printing base class whose hooks it fills with this module's
 * function and event names and a PrintData carrying PRINTER_MODEL. printTodoList runs renderPage
 * inside a Single bound to the lifecycle owner; success passes the frame list to the callback, and
 * errors go to a ContextErrorResetConsumer built from the same callback.
 */
package com.landarix.selvolia.vm;

import app.util.rx.ContextErrorResetConsumer;
import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;

import java.util.Collections;
import java.util.List;

public class TodoListPrintViewModel extends PagePrintViewModel {

    public static final String PRINTER_MODEL = "Phomemo_carton_paper";

    public TodoListPrintViewModel(SavedStateHandle state) {
        super(state);
    }

    @Override
    public String getFunctionName() {
        return "ac_SelvoLia_TodoList_print";
    }

    @Override
    public String getEventName() {
        return "ac_SelvoLia_TodoList_printComplete";
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.mileageType = PRINTER_MODEL;
        return data;
    }

    public void printTodoList(
            LifecycleOwner lo, View toPrint,
            Consumer<List<Bitmap>> callback
    ) {
        LifecycleOwnerBinder.bindLifecycleOwner(lo, Single.fromCallable(() -> renderPage(toPrint))
                , callback
        )
        .subscribe(frames -> callback.accept(frames)
                , new ContextErrorResetConsumer(callback)
        );
    }

    /**
     * The view must already be laid out with a non-zero height, since its size sets the scale.
     * Example: a 200×400 view in a 500×800 frame gives scale 2, a drawn width of 400 and a left
     * offset of (500 − 400) / 2 = 50.
     */
    private List<Bitmap> renderPage(View toPrint) throws Exception {
        int viewWidth = toPrint.getWidth();
        int viewHeight = toPrint.getHeight();
        int frameWidth = getPreviewWidth();
        int frameHeight = getPreviewHeight();
        float scale = (float) frameHeight / viewHeight; // 高度打满，宽度左右留白

        Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);

        Canvas canvas = new Canvas(bitmap);
        // Translating before scaling keeps this offset in bitmap pixels rather than scaled view
        // pixels.
        canvas.translate((frameWidth - scale * viewWidth) / 2, 0); // 把视图放中间
        canvas.scale(scale, scale);
        toPrint.draw(canvas);

        return Collections.singletonList(bitmap);
    }

    /**
     * Failure is reported by passing null instead of a frame list, so callbacks must handle null.
     */
    public static void onPrintError(Consumer<List<Bitmap>> callback, Throwable error) {
        callback.accept(null);
    }

    private static void onRenderError(Consumer<List<Bitmap>> callback, Throwable error) throws Throwable {
        callback.accept(null);
    }

}
