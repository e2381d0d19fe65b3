/*
 * Prints a postcard by drawing its page View onto a white bitmap the size of the printer preview.
 * The view is turned a quarter so its width runs along the page height. printPage runs captureView
 * inside a Single and passes the one-bitmap list to the callback, with failures going to
 * ContextErrorResetConsumer.
 */
package com.landarix.selvolia.vm;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;

import java.util.Collections;
import java.util.List;

import app.util.rx.BitmapCanvasFactory;
import app.util.rx.LifecycleOwnerBinder;
import app.util.rx.ContextErrorResetConsumer;

import io.reactivex.rxjava3.core.Single;

public class PostcardPrintViewModel extends PagePrintViewModel {
  public static final String MILEAGE_TYPE = "Phomemo_carton_paper";

  public PostcardPrintViewModel(SavedStateHandle savedState) {
    super(savedState);
  }

  @Override
  public String getModuleCode() {
    // No module code is given for this screen.
    return null;
  }

  @Override
  public PrintData getPrintData() {
    PrintData data = new PrintData();
    data.mileageType = MILEAGE_TYPE;
    return data;
  }

  @Override
  public String getFunctionName() {
    return "ac_SelvoLia_Postcard_print";
  }

  @Override
  public String getEventName() {
    return "ac_SelvoLia_Postcard_printComplete";
  }

  @SuppressLint("CheckResult")
  public void printPage(LifecycleOwner context, View page, Consumer<List<Bitmap>> callback) {
    LifecycleOwnerBinder.bindLifecycleOwner(context, Single.fromCallable(() -> captureView(page)), callback)
        .subscribe(list -> callback.accept(list),
            new ContextErrorResetConsumer(callback));
  }

  private List<Bitmap> captureView(View page) throws Exception {
    int viewWidth = page.getWidth();
    int viewHeight = page.getHeight();
    int pageWidth = getPreviewWidth();
    int pageHeight = getPreviewHeight();

    // Swaps the view's axes so its width runs along the page height, centred horizontally
    float scale = pageHeight / (float) viewWidth;
    // When the scaled view height exceeds the page width, the offset goes negative and both edges
    // are cut. For example, a 300x500 view on a 384x576 page gives scale 1.92, height 960 and
    // offsetX -288.
    float offsetX = (pageWidth - scale * viewHeight) / 2f;
    float offsetY = 0f;
    Matrix matrix = new Matrix();
    // Maps a view point (x, y) to (offsetX + scale*(viewHeight - y), scale*x). For example, a 600x400
    // view on a 384x576 page gives scale 0.96 and offset 0, and view point (600, 0) lands at (384, 576).
    matrix.setValues(new float[]{
        0f, -scale, offsetX + scale * viewHeight,
        scale, 0f, offsetY,
        0f, 0f, 1f
    });

    Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, Color.WHITE, bitmap);
    // Combines the matrix with the current transform of the canvas from BitmapCanvasFactory, and
    // the view then draws through both.
    canvas.concat(matrix);
    page.draw(canvas);

    return Collections.singletonList(bitmap);
  }
}
