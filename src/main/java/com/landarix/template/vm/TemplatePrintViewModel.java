/*
 * Base print view model for templates. It captures the edited view at the preview width and builds
 * print data that names the chosen typeface. When printing starts, it reports a print of the
 * current template. The template name and id come from the edit view model, and the typeface from
 * the text-adjust view model; setViewModels hands both in and must run before onPrintStarted,
 * which reads editViewModel without a null check.
 */
package com.landarix.template.vm;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import app.callbacks2.EmptyTask;
import app.feedback2.IgnoreErrorConsumer;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
import com.landarix.yxslib.util.ClickUtil;

import java.util.ArrayList;

import printer.sdk.PrinterPreferences;

import template.mart.TemplateActionReporter;

public abstract class TemplatePrintViewModel extends BitmapPrintViewModel {
    public TemplateEditViewModel editViewModel;
    public final TemplateActionReporter printApi = new TemplateActionReporter();
    public TextAdjustHomeViewModel textAdjustViewModel;

    public TemplatePrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public static void emptyAction() {
        // 空操作
    }

    public static void ignoreError(Throwable error) {
        // 忽略错误
    }

    public Bitmap captureView(View view) {
        // A view with zero width has not been laid out yet, so null is returned instead of a
        // capture.
        if (view != null && view.getWidth() > 0) {
            return ClickUtil.captureBitmapWithWidth(view, getPreviewWidth());
        }
        return null;
    }

    public String getTypefaceId() {
        // Without a text-adjust view model there is no typeface, and the callers in this class
        // treat null as "no typeface".
        if (textAdjustViewModel == null) {
            return null;
        }
        return textAdjustViewModel.getTypefaceId();
    }

    /** Print data whose only resource is the chosen typeface, when there is one (the written template editors' form). */
    protected PrintData typefacePrintData() {
        PrintData printData = new PrintData();
        // With no typeface id, resourceInfoList is left at its default in the returned PrintData.
        if (!TextUtils.isEmpty(getTypefaceId())) {
            PrintData.ResourceInfo info = new PrintData.ResourceInfo();
            info.setResourceType("字体");
            info.setResourceId(getTypefaceId());
            ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
            resourceInfoList.add(info);
            printData.resourceInfoList = resourceInfoList;
        }
        return printData;
    }

    public void setViewModels(TemplateEditViewModel editViewModel, TextAdjustHomeViewModel textAdjustViewModel) {
        this.editViewModel = editViewModel;
        this.textAdjustViewModel = textAdjustViewModel;
    }

    @Override
    public void onPrintStarted() {
        // Runs before the id check, so the thickness event is reported even for a template that
        // has no id.
        reportThicknessEvent();
        String templateId = editViewModel.getTemplateId();
        if (TextUtils.isEmpty(templateId)) {
            return;
        }
        String modelId = PrinterPreferences.getCurrentModel();
        String name = editViewModel.getTemplateName();
        // Held in compositeDisposable; errors go to IgnoreErrorConsumer, so no error from the
        // report reaches this method's caller.
        compositeDisposable.add(printApi.reportPrint(name, templateId, modelId)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0)));
    }
}
