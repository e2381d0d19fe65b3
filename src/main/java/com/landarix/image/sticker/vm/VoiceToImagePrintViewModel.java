/*
 * Loads the voice-generated image from a url, puts it on white at the preview width through
 * SmallVoiceToImagePrintViewModel.whitePage, and hands it back as a one-page list. getPrintData
 * later reads the preview pages from the PagePrintViewModel parent, taking the first as the main
 * print bitmap and a copy of all as the page list, and tags the data with FUNC_TYPE and the flag
 * set by setVoiceSafetyPage.
 */
package com.landarix.image.sticker.vm;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.image.ImageLoader;

/**
 * Page print of the large voice-to-image screen: the generated image on a white background, scaled
 * to the page width, printed as a one-page list.
 */
public class VoiceToImagePrintViewModel extends PagePrintViewModel {
    /**
     * Resource type written into the resource info of the print data built here.
     */
    public static final String FUNC_TYPE = "语音成画";

    public Boolean voiceSafetyPage;

    public VoiceToImagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setVoiceSafetyPage(boolean safety) {
        voiceSafetyPage = safety;
    }

    /**
     * The callback gets null for an empty url or a failed load, else the one page.
     */
    public void loadImageListFromUrl(AppCompatActivity owner, String url, Consumer<List<Bitmap>> callback) {
        if (TextUtils.isEmpty(url)) {
            callback.accept(null);
            return;
        }
        ImageLoader.loadBitmap(owner, url, bitmap -> {
            if (bitmap == null) {
                callback.accept(null);
                return;
            }
            // The width comes from getPreviewWidth at load time; while the preview has no width
            // yet, whitePage keeps the image's own width.
            callback.accept(Collections.singletonList(SmallVoiceToImagePrintViewModel.whitePage(bitmap, getPreviewWidth())));
        });
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        List<Bitmap> pages = getPreview();
        // With no preview pages, printBitmap and printBitmapList keep PrintData's defaults.
        if (pages != null && !pages.isEmpty()) {
            printData.printBitmap = pages.get(0);
            // Copied into a new ArrayList, so later changes to the preview list do not reach the
            // print data.
            printData.printBitmapList = new ArrayList<>(pages);
        }
        printData.isVoiceSafetyPage = voiceSafetyPage;
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceType(FUNC_TYPE);
        printData.resourceInfoList = new ArrayList<>(Collections.singletonList(resourceInfo));
        return printData;
    }

    @Override
    public String getEventName() {
        return "";
    }

    @Override
    public String getFunctionName() {
        return "";
    }

    @Override
    public String getModuleCode() {
        return "";
    }
}
