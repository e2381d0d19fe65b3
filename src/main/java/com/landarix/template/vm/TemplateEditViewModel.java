/*
 * Base view model for a template editor. It holds the template's name and id, and reports a
 * download for that template together with the current printer model. It also saves a bitmap to
 * the gallery through a Single and captures a view as a bitmap. setTemplateInfo has to run before
 * saveTemplate, because saveTemplate reads templateId and returns without reporting while it is
 * null or empty.
 */
package com.landarix.template.vm;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.util.rx.ActivityLifecycleBinder;
import app.callbacks2.EmptyTask;
import app.feedback2.IgnoreErrorConsumer;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.yxslib.util.ClickUtil;

import printer.sdk.PrinterPreferences;

import io.reactivex.rxjava3.core.Single;

import template.mart.TemplateActionReporter;

public abstract class TemplateEditViewModel extends BaseViewModel {
    /**
     * Reporter used by saveTemplate for its download report.
     */
    public final TemplateActionReporter repository = new TemplateActionReporter();
    public String templateName;
    public String templateId;

    public TemplateEditViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public static void emptyAction() {
        // 空操作
    }

    public static void ignoreError(Throwable error) {
        // 忽略错误
    }

    public void saveTemplate() {
        // TextUtils.isEmpty treats null and "" alike, so a template that was never set reports
        // nothing.
        if (TextUtils.isEmpty(templateId)) {
            return;
        }
        String modelId = PrinterPreferences.getCurrentModel();
        // The result goes to EmptyTask and the error to IgnoreErrorConsumer, so the caller gets no
        // outcome from this report.
        repository.reportDownload(templateName, templateId, modelId)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    public void saveBitmap(AppCompatActivity activity, Bitmap bitmap, Consumer<Boolean> resultCallback) {
        Single<Boolean> single = Single.create(emitter -> {
            // Emits true when saveBitmapToGallery returns a non-null value and false when it
            // returns null.
            emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(activity, bitmap) != null);
        });
        // The Single goes through the ActivityLifecycleBinder chain. Its success value is passed
        // to resultCallback, and any error is turned into false, so the caller always receives a
        // boolean rather than an exception.
        ActivityLifecycleBinder
                .bindActivityLifecycle(activity, single, resultCallback)
                .subscribe((b) -> resultCallback.accept(b),
                        (e) -> resultCallback.accept(false));
    }

    public Bitmap captureView(View view) {
        return ClickUtil.captureBitmap(view);
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateInfo(String name, String id) {
        this.templateName = name;
        this.templateId = id;
    }
}
