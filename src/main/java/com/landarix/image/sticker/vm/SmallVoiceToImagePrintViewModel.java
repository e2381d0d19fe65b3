package com.landarix.image.sticker.vm;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.util.XNvUtil;

import app.image.ImageLoader;
import app.printer2.PrintImageUtils;

/**
 * Print view model of the small voice-to-image screen: the generated sticker is printed as one
 * bitmap on a white background, scaled to the preview width.
 */
public class SmallVoiceToImagePrintViewModel extends BitmapPrintViewModel {
    public static final String FUNC_TYPE = "小尺寸语音成画";

    public Boolean voiceSafetyPage;

    public SmallVoiceToImagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public String getEventName() {
        return "";
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public String getFunctionName() {
        return "";
    }

    public void setVoiceSafetyPage(boolean safety) {
        voiceSafetyPage = safety;
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.printBitmap = getPreview();
        printData.isVoiceSafetyPage = voiceSafetyPage;
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceType(FUNC_TYPE);
        printData.resourceInfoList = new java.util.ArrayList<>(java.util.Collections.singletonList(resourceInfo));
        return printData;
    }

    public void reportPrintResult(boolean success) {
        reportPrintResult(FUNC_TYPE, success, null, null, null, null);
    }

    /**
     * The callback gets null for an empty url or a failed load, else the print bitmap, which also
     * becomes the preview.
     */
    public void loadImageFromUrl(AppCompatActivity owner, String url, Consumer<Bitmap> callback) {
        if (TextUtils.isEmpty(url)) {
            callback.accept(null);
            return;
        }
        ImageLoader.loadBitmap(owner, url, bitmap -> {
            if (bitmap == null) {
                callback.accept(null);
                return;
            }
            Bitmap print = whitePage(bitmap, getPreviewWidth());
            applyPreview(print);
            callback.accept(print);
        });
    }

    /** The picture on white, at the preview's width (its own when there is none yet), in its proportions. */
    static Bitmap whitePage(Bitmap bitmap, int previewWidth) {
        Bitmap white = XNvUtil.addBackground(bitmap, Color.WHITE);
        int width = previewWidth > 0 ? previewWidth : white.getWidth();
        return PrintImageUtils.resizeImage(white, width, Math.max(1, width * white.getHeight() / white.getWidth()));
    }
}
