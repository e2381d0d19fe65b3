/*
 * Prepares a long image for printing and reports print analytics for it. printLongImage reads the
 * selected paper first, then renders through renderLongImage inside a Single bound to the given
 * lifecycle owner and hands the bitmap to the callback. Rendering loads the file, turns landscape
 * images upright and fits them to the preview width, with a height that depends on the paper type.
 * The remaining overrides supply print data, event names and extras to the BitmapPrintViewModel
 * base.
 */
package com.landarix.image.wide.vm;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.printer2.PrintImageUtils;
import app.printer3.PrinterManager;
import app.util.rx.LifecycleOwnerBinder;

import analytics2.Analytics;

import com.google.android.gms.ads.identifier.a_2;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.ImageUtils2;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.Map;

public class LongImagePrintViewModel extends BitmapPrintViewModel {

    public static final String freelanceEditor = "freelance_editor";
    public static final String phomemoFreelanceEditor = "Phomemo_freelance_editor";

    public LongImagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Height that keeps the bitmap's aspect ratio at width prevW; prevH does not enter the result.
     * For example, prevW 384 and a 1000 x 3000 bitmap give 384 / 1000 * 3000 = 1152. The division
     * is done in double and the result is truncated toward zero.
     */
    public final int scaledHeight(int prevW, int prevH, int bitmapW, int bitmapH) {
        int scaledHeight = (int) ((double) prevW / (double) bitmapW * bitmapH);
        return scaledHeight;
    }

    public void printLongImage(LifecycleOwner lifecycleOwner, String imgPath, Consumer<Bitmap> callback) {
        // The paper is read once here, before rendering, so the render uses the paper that was
        // selected when the call was made.
        Paper paper = PaperManager.getSelectedPaper();
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> renderLongImage(imgPath, paper)), callback)
                .subscribe(callback::accept);
    }

    public final Bitmap renderLongImage(String imgPath, Paper paper) throws Exception {
        Bitmap bitmap = PrintImageUtils.loadForPrint(imgPath);
        int prevW = getPreviewWidth();
        int prevH = getPreviewHeight();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap result;
        // Images wider than they are tall are turned 90 degrees so the long side runs along the
        // paper. Square images take the else branch and are not rotated.
        if (w > h) {
            Bitmap bp = ImageUtils2.rotate(bitmap, 90, false);
            // 如果是卷纸需要计算等比例高度，标签纸直接复用纸张高度
            int preH = paper.paperType == Paper.Type.ROLL ? scaledHeight(prevW, prevH, bp.getWidth(), bp.getHeight()) : prevH;
            // The proportional height uses the rotated dimensions. A 3000 x 1000 image becomes
            // 1000 x 3000, so prevW 384 gives a height of 1152.
            result = ImageUtils2.fitCenter(bp, prevW, preH, Bitmap.Config.ARGB_8888);
        } else {
            // 如果是卷纸需要计算等比例高度，标签纸直接复用纸张高度
            int preH = paper.paperType == Paper.Type.ROLL ? scaledHeight(prevW, prevH, w, h) : prevH;
            result = ImageUtils2.fitCenter(bitmap, prevW, preH, Bitmap.Config.ARGB_8888);
        }
        return result;
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();

        // Only mileageType is set; every other PrintData field keeps its default.
        data.mileageType = phomemoFreelanceEditor;

        return data;
    }

    @Override
    public void onPrintStarted() {
        // The thickness report runs before the print event is tracked.
        reportThicknessEvent();
        trackPrintEvent();
    }

    @Override
    public boolean isEditingSupported() {
        return false;
    }

    public void trackPrintEvent() {
        int density = getConcentration();
        // 1 Light 2 Moderate 3 Strong 4 Extra Strong
        String densityTxt;
        // Densities 1 to 4 map to a label. Any other value, such as 0 or 5, is reported as
        // Moderate.
        switch (density) {
            case 1:
                densityTxt = "Light";
                break;
            case 2:
                densityTxt = "Moderate";
                break;
            case 3:
                densityTxt = "Strong";
                break;
            case 4:
                densityTxt = "Extra Strong";
                break;
            default:
                densityTxt = "Moderate";
                break;

        }
        Map<String, String> map = new HashMap<>();
        map.put("Machine", getMachineName());
        map.put("PrintDensity", densityTxt);
        Analytics.reportEventWithParams("ac_LongRollArt_print", map);
    }

    public String getMachineName() {
        return PrinterManager.getInstance().getMachineName();
    }

    @Override
    public String getEventName() {
        return "ac_LongRollArt_printComplete";
    }

    @Override
    public String getFunctionName() {
        return "";
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public Map<String, String> getPrintExtras() {
        // The map returned by a_2.a must accept put, since three more keys are added after pages.
        Map<String, String> extras = a_2.a("pages", "1");
        extras.put("PrintCopies", String.valueOf(getPrintCount()));
        extras.put("Machine", PrinterManager.getInstance().getMachineName());
        extras.put("Papertype", getPaperTypeName());
        return extras;
    }

}
