/*
 * Print view model for a single scanned image printed as one page. The path set with setImageUrl
 * feeds two loaders, each run in a Single bound to the activity. loadPageBitmaps passes the image
 * through ImageUtils2.fitCenter with the preview width and height and wraps it in a one-item list.
 * loadPageBitmap puts the image on white and scales it to the preview width. getPrintExtras and
 * getPrintData supply print metadata, while the module, category, function and event name hooks
 * return null.
 */
package com.landarix.scan.mellator.vm;

import app.util.rx.ActivityLifecycleBinder;

import consumers.PageBitmapErrorConsumer;
import consumers.PageListErrorConsumer;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.ads.identifier.a_2;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer2.PrintImageUtils;
import app.printer3.PrinterManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MellaTorPagePrintViewModel extends PagePrintViewModel {
    /**
     * Written into PrintData.mileageType by getPrintData; MellaTorPrintViewModel declares the same
     * value.
     */
    public static final String ORIGINAL_MATERIAL_TYPE = "Phomemo_original_material";
    public String imageUrl;

    public MellaTorPagePrintViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    public String getPrintCategory() {
        return null;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public void onPrintStarted() {
        reportThicknessEvent();
    }

    @Override
    public Map<String, String> getPrintExtras() {
        HashMap<String, String> extras = a_2.a("pages", "1");
        // Copies, machine name and paper type are read when this is called, so the extras carry
        // the settings as they are at that moment.
        extras.put("PrintCopies", String.valueOf(getPrintCount()));
        extras.put("Machine", PrinterManager.getInstance().getMachineName());
        extras.put("Papertype", getPaperTypeName());
        return extras;
    }

    public void loadPageBitmaps(AppCompatActivity activity, Consumer<List<Bitmap>> callback) {
        // Tracked in the base compositeDisposable. A null list from getPageList, when no imageUrl
        // is set, is turned into an error by RxJava 3's fromCallable and reaches
        // PageListErrorConsumer.
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity,
                Single.fromCallable(this::getPageList),
                callback
        ).subscribe(callback::accept, new PageListErrorConsumer(callback)));
    }

    public static List getPageListUnchecked(MellaTorPagePrintViewModel model) {
        try {
            return model.getPageList();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final List<Bitmap> getPageList() throws Exception {
        // An empty path returns null rather than an empty list.
        if (TextUtils.isEmpty(this.imageUrl)) {
            return null;
        } else {
            Bitmap bitmap = PrintImageUtils.loadForPrint(this.imageUrl);
            bitmap = ImageUtils2.fitCenter(bitmap, getPreviewWidth(), getPreviewHeight(), Bitmap.Config.ARGB_8888);
            // singletonList is fixed-size, so callers cannot add pages to the returned list.
            return Collections.singletonList(bitmap);
        }
    }

    public static void acceptNullOnError(Consumer callback, Throwable err) {
        callback.accept(null);
    }

    public static void deliverNullOnError(Consumer callback, Throwable err) {
        callback.accept(null);
    }

    public static void acceptNullOnErrorChecked(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public void loadPageBitmap(AppCompatActivity activity, Consumer<Bitmap> callback) {
        // As with loadPageBitmaps, a null bitmap when no imageUrl is set becomes an error and
        // reaches PageBitmapErrorConsumer with the callback.
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity,
                Single.fromCallable(this::renderPageBitmap),
                callback
        ).subscribe(callback::accept, new PageBitmapErrorConsumer(callback)));
    }

    private Bitmap renderPageBitmap() throws Exception {
        Bitmap bitmap;
        if (TextUtils.isEmpty(imageUrl)) {
            bitmap = null;
        } else {
            bitmap = PrintImageUtils.loadForPrint(imageUrl);
            bitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
            // fixed to width, so the hyperparam is width
            float scale = (float) getPreviewWidth() / bitmap.getWidth();
            // For example, a 1000x1500 image with a 500 px preview width gives a scale of 0.5 and
            // a height of 750. The int cast truncates any fraction.
            int height = (int) (bitmap.getHeight() * scale);
            bitmap = XNvUtil.resizeCenter(bitmap, getPreviewWidth(), height);
        }
        return bitmap;
    }

    private static void passNullOnError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        // Only mileageType is set here; every other PrintData field keeps its default.
        printData.mileageType = ORIGINAL_MATERIAL_TYPE;
        return printData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMachineName() {
        return PrinterManager.getInstance().getMachineName();
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
