/*
 * Base for the education print view models. Subclasses supply image URLs, printPages loads all of
 * them into pageBitmaps, and the subclasses draw from pageBitmaps to build their preview. The
 * class also provides the shared event names and print data that carry MILEAGE_TYPE.
 */
package com.landarix.education.language.vm;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.image.ImageLoader;

public abstract class StudyPrintViewModel extends BitmapPrintViewModel {

    public static final String MILEAGE_TYPE = "Phomemo_language_study";
    /**
     * Set by saveBitmaps, and null until loading finishes or when the loader delivers null;
     * subclasses index it in the same order as their getImageUrls result.
     */
    public List<Bitmap> pageBitmaps;

    public StudyPrintViewModel(@NonNull SavedStateHandle savedState) {
        super(savedState);
    }

    public abstract List<String> getImageUrls(Context context);

    @NonNull
    @Override
    public String getEventName() {
        return "ac_Education_printComplete";
    }

    @NonNull
    @Override
    public String getFunctionName() {
        return "ac_Education_print";
    }

    @NonNull
    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.mileageType = MILEAGE_TYPE;
        return printData;
    }

    /**
     * 加载打印所需的图片
     *
     * @param activity 上下文
     * @param callback 加载完成后的回调，未取得图片时为 false
     */
    public void printPages(@NonNull ComponentActivity activity, @NotNull Consumer<Boolean> callback) {
        List<String> urls = getImageUrls(activity);
        ImageLoader.loadAllBitmaps(activity, urls, bitmaps -> saveBitmaps(callback, bitmaps));
    }

    private void saveBitmaps(@NotNull Consumer<Boolean> callback, List<Bitmap> bitmaps) {
        pageBitmaps = bitmaps;
        // The callback gets true only when a list was delivered, and pageBitmaps is replaced in
        // both cases.
        callback.accept(bitmaps != null);
    }
}
