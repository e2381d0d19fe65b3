/*
 * Holds a feedback draft, its text and a list of image paths, and submits it with device and
 * printer details through ImageBatchLoader. The screen edits the draft with setContent, setImages
 * and removeImage, then calls submitFeedback. That method gathers model, serial, printer address
 * and version, OS version, device type and brand, and passes the outcome to the callback as a
 * boolean, with any error becoming false.
 */
package com.landarix.help.vm;

import app.imageload.ImageBatchLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;

import app.printer3.PrinterManager;

import printer3.BasePrinter;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;

import app.rx.lifecycle.LifecycleObservables;

import printer.sdk.PrinterPreferences;

public class FeedbackViewModel extends BaseViewModel {
    public final ImageBatchLoader repository;

    /**
     * The list object never changes, because setImages refills it in place, so a list obtained
     * from getImages stays current.
     */
    public final ArrayList<String> images;
    public String content;

    public FeedbackViewModel(SavedStateHandle savedState) {
        super(savedState);

        repository = new ImageBatchLoader();
        images = new ArrayList<>();
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTablet(Context context) {
        // Masks the size class out of screenLayout, so large and xlarge screens count as tablets;
        // a large screen yields SIZE_LARGE, which passes the >= test.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void removeImage(int index) {
        // Removes by position; an index outside the list throws from ArrayList.
        images.remove(index);
    }

    public void setImages(List<String> images) {
        // Clearing and refilling keeps the same list object that getImages handed out.
        this.images.clear();
        this.images.addAll(images);
    }

    @SuppressLint("CheckResult")
    public void submitFeedback(
            LifecycleOwner owner,
            String name, String contact,
            Consumer<Boolean> callback) {

        // An empty contact is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(contact)) contact = null;

        BasePrinter currentPrinter = PrinterManager.getCurrentPrinter();
        String model = PrinterPreferences.getCurrentModel();
        // Serial read from the "Printer" preferences under "lastSN", or null if it was never
        // stored.
        String sn = SpUtils.getString("Printer", "lastSN", null);
        String version = currentPrinter.getExtraInfo();
        String systemVersion = "Android" + android.os.Build.VERSION.RELEASE;
        // Tablets are reported with the value "ipad", phones with "mobile".
        String phoneType = isTablet(AppContext.context) ? "ipad" : "mobile";
        // The bluetoothName field carries the phone's brand and model joined by a space, so brand
        // B and model M give "B M".
        String bluetoothName = Build.BRAND + " " + Build.MODEL;
        String bluetoothAddress = currentPrinter.getAddress();
        // The loader's Boolean result goes straight to the callback, and errors become false.
        repository.loadImages(name, images, contact, content,
                model, sn, bluetoothAddress, model, version, systemVersion, phoneType, bluetoothName)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        result -> callback.accept(result),
                        error -> onError(callback, error));
    }

    private static void onError(Consumer<Boolean> callback, Throwable error) {
        callback.accept(false);
    }

}
