/*
 * Prints a memo page by drawing its View onto a white bitmap the size of the printer preview,
 * fitted inside it without cropping. printPage runs captureView in a Single and passes the
 * one-bitmap list to the callback, with failures going to ContextErrorResetConsumer.
 */
package com.landarix.selvolia.vm;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;

import java.util.Collections;
import java.util.List;

import app.util.rx.LifecycleOwnerBinder;
import app.util.rx.ContextErrorResetConsumer;

import util.MathUtils;

import io.reactivex.rxjava3.core.Single;

public class PMemoPrintViewModel extends PagePrintViewModel {
  public static final String MILEAGE_TYPE = "Phomemo_carton_paper";

  public PMemoPrintViewModel(SavedStateHandle savedState) {
    super(savedState);
  }

  @Override
  public String getModuleCode() {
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
    return "ac_SelvoLia_PMemo_print";
  }

  @Override
  public String getEventName() {
    return "ac_SelvoLia_PMemo_printComplete";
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
    int printWidth = getPreviewWidth();
    int printHeight = getPreviewHeight();
    // A zero or negative size returns null, which Single.fromCallable turns into a
    // NullPointerException error, so the failure goes to the error consumer instead of the success
    // path.
    if (viewWidth <= 0 || viewHeight <= 0 || printWidth <= 0 || printHeight <= 0) {
      return null;
    }

    // The smaller ratio keeps the whole view inside the page. For example, a 600x400 view on a
    // 384x576 preview gives min(0.64, 1.44) = 0.64 and a 384x256 image. MathUtils.centerOffset
    // then gives each axis offset from view size, scale, page size and divisor 2.
    float scale = Math.min(printWidth / (float) viewWidth, printHeight / (float) viewHeight);
    float offsetX = MathUtils.centerOffset(viewWidth, scale, printWidth, 2f);
    float offsetY = MathUtils.centerOffset(viewHeight, scale, printHeight, 2f);

    Bitmap bitmap = Bitmap.createBitmap(printWidth, printHeight, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);

    Canvas canvas = new Canvas(bitmap);
    canvas.translate(offsetX, offsetY);
    canvas.scale(scale, scale);
    page.draw(canvas);

    return Collections.singletonList(bitmap);
  }
}
