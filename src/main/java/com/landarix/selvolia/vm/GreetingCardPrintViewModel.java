/*
 * Prints an edited greeting card by drawing its page View into a white bitmap sized to the printer
 * preview. printPage runs captureView inside a Single and hands the one-bitmap list to the
 * callback, with errors going to ActivityErrorResetConsumer. onPrintStarted reads the card from
 * the edit view model, so setEditViewModel must be called first, and that view model must hold a
 * card.
 */
package com.landarix.selvolia.vm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.callbacks2.EmptyTask;
import app.util.rx.ActivityErrorResetConsumer;
import app.util.rx.LifecycleOwnerBinder;
import app.selvolia.data.TemplateMartRepository;
import app.feedback2.IgnoreErrorConsumer;

import com.landarix.selvolia.model.entity.GreetingCard;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;

import java.util.Collections;
import java.util.List;

import printer.sdk.PrinterPreferences;

import io.reactivex.rxjava3.core.Single;

public class GreetingCardPrintViewModel extends PagePrintViewModel {
  public static final String MILEAGE_TYPE = "Phomemo_carton_paper";

  public final TemplateMartRepository saveApi = new TemplateMartRepository();

  public GreetingCardEditViewModel editViewModel;

  public GreetingCardPrintViewModel(SavedStateHandle savedState) {
    super(savedState);
  }

  @Override
  public String getModuleCode() {
    return "template_market";
  }

  @Override
  public PrintData getPrintData() {
    PrintData data = new PrintData();
    // Every print from this screen carries the same mileage type.
    data.mileageType = MILEAGE_TYPE;
    return data;
  }

  @Override
  public void onPrintStarted() {
    reportThicknessEvent();
    GreetingCard card = editViewModel.getCard();
    String modelName = PrinterPreferences.getCurrentModel();
    saveApi.trackTemplatePrint(card.groupId, card.id, modelName)
        .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
  }

  public void printPage(LifecycleOwner context, View page, Consumer<List<Bitmap>> callback) {
    LifecycleOwnerBinder.bindLifecycleOwner(context, Single.fromCallable(() -> captureView(page)), callback)
        .subscribe(list -> callback.accept(list),
            new ActivityErrorResetConsumer(callback));
  }

  private List<Bitmap> captureView(View page) {
    int viewWidth = page.getWidth();
    int viewHeight = page.getHeight();
    int printWidth = getPreviewWidth();
    int printHeight = getPreviewHeight();
    // Only height sets the scale, so the page fills the bitmap top to bottom and is centred
    // across, and a view that is wider in proportion is cropped at both sides. A 300x400 view on a
    // 384x576 preview gives scale 1.44, width 432 and an x offset of -24.
    float scale = printHeight / (float) viewHeight;

    Bitmap bitmap = Bitmap.createBitmap(printWidth, printHeight, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);

    Canvas canvas = new Canvas(bitmap);
    // Translation comes before scaling, so the offset is in bitmap pixels.
    canvas.translate((printWidth - scale * viewWidth) / 2f, 0f);
    canvas.scale(scale, scale);
    page.draw(canvas);

    return Collections.singletonList(bitmap);
  }

  @Override
  public String getFunctionName() {
    return "ac_SelvoLia_GreetingCard_print";
  }

  @Override
  public String getEventName() {
    return "ac_SelvoLia_GreetingCard_printComplete";
  }

  public void setEditViewModel(GreetingCardEditViewModel viewModel) {
    this.editViewModel = viewModel;
  }
}
