/*
 * Backs a premium home screen by submitting a check through the advert repository and answering
 * two printer questions from stored preferences. It also reports button clicks to analytics.
 * isCompatibleModel pairs the last saved model with its serial number. isSameModel compares the
 * current model with the last one. Both read preferences afresh on each call and keep no state
 * here. The single subscription is stored in the inherited compositeDisposable.
 */
package com.landarix.phomemo.vm;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import app.advert.AdvertRepository;
import app.feedback2.IgnoreErrorConsumer;
import app.printer3.PrinterManager;
import analytics.SensorsTracker;
import callbacks.ResultConsumer;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.PageData;

import io.reactivex.rxjava3.disposables.Disposable;

import org.jetbrains.annotations.Nullable;

import printer.sdk.PrinterPreferences;

public class PremiumHomeViewModel extends BaseViewModel {

    public final AdvertRepository repository = new AdvertRepository();

    public PremiumHomeViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void submitRequest(String str) {
        // Success and failure are passed to callback objects. The returned disposable is kept in
        // compositeDisposable with this view model's other subscriptions.
        Disposable subscribe = repository.checkExists(str).subscribe(new ResultConsumer(), new IgnoreErrorConsumer(0));
        compositeDisposable.add(subscribe);
    }

    private static void onSubmitSuccess(QuinResult result) throws Throwable {

    }

    private static void onSubmitError(Throwable throwable) throws Throwable {

    }

    public boolean isCompatibleModel() {
        // Order matters. An empty serial returns false first. A serial accepted by isUniversalSn
        // then passes even when no model is stored. Otherwise the normalized model must match a
        // serial prefix: model H833 with serial Q344… returns true, while H833 with Q340… returns
        // false. M08D is the inverse case and passes for any serial that does not start with Q566.
        String model = PrinterManager.normalizeModel(PrinterPreferences.getLastModel());
        String sn = PrinterPreferences.getLastSn();
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        if (PrinterManager.isUniversalSn(sn)) {
            return true;
        }
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if ("H833".equals(model) && sn.startsWith("Q344")) {
            return true;
        } else if ("M08F".equals(model) && sn.startsWith("Q206")) {
            return true;
        } else if ("M08FS".equals(model) && sn.startsWith("Q365")) {
            return true;
        } else if ("H831".equals(model) && sn.startsWith("Q340")) {
            return true;
        } else if ("H832".equals(model) && sn.startsWith("Q342")) {
            return true;
        } else if ("M08D".equals(model) && !sn.startsWith("Q566")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSameModel() {
        // Both names are normalized first. The result is true only when the two are equal and are
        // one of the six listed models, so two equal models outside the list, or two null models,
        // give false.
        String model = PrinterManager.normalizeModel(PrinterPreferences.getCurrentModel());
        String lastModel = PrinterManager.normalizeModel(PrinterPreferences.getLastModel());
        return ("M08F".equals(model) && "M08F".equals(lastModel)) ||
                ("M08FS".equals(model) && "M08FS".equals(lastModel)) ||
                ("H831".equals(model) && "H831".equals(lastModel)) ||
                ("H832".equals(model) && "H832".equals(lastModel)) ||
                ("H833".equals(model) && "H833".equals(lastModel)) ||
                ("M08D".equals(model) && "M08D".equals(lastModel));
    }

    public static void ignoreError(Throwable throwable) {}

    public static void ignoreResult(QuinResult result) {}

    // 【埋点】
    public void trackButtonClick(String text, @Nullable PageData view) {
        // SensorsTracker fills the page fields from view, which may be null, before the event is
        // sent.
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("button");
        event.setElementTitle(text);
        SensorsTracker.fillPageData(event, view);
        AppElementClickEvent.trackEvent(event);
    }
}
