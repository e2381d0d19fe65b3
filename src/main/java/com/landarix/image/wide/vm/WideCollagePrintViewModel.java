/*
 * Prepares one collage bitmap for page printing and describes that print job to the base
 * page-print flow. loadCollageAsync scales the collage to the preview size inside a Single and
 * hands it to the caller as a one-element list. getPrintData then takes the first preview bitmap
 * as the print image and the original bitmaps of the linked multi-image editor as the source list.
 * getPrintExtras, getEventName and getModuleCode supply the tags and the paper, copy and printer
 * details for the job. setMultiImageEditViewModel must be called before getPrintData, which reads
 * that editor's images.
 */
package com.landarix.image.wide.vm;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import android.annotation.SuppressLint;

import app.rx.lifecycle.LifecycleObservables;
import app.printer3.PrinterManager;

import com.landarix.image.multi.vm.MultiImageEditViewModel;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.ImageUtils2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WideCollagePrintViewModel extends PagePrintViewModel {
    /**
     * Each PrintData built here gets these three tags, and the A4 tag is also returned as the
     * module code.
     */
    public  static final String photoPrintMileageType = "Phomemo_photo_print";
    public  static final String photoPrintImageType = "photo_print_puzzle";
    public  static final String a4PuzzleImageType = "A4_puzzle";

    /**
     * Supplies the original images listed in getPrintData. It stays null until
     * setMultiImageEditViewModel is called.
     */
    public MultiImageEditViewModel multiImageEditViewModel;


    public WideCollagePrintViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @SuppressLint("CheckResult")
    public void loadCollageAsync(ComponentActivity lifecycleOwner,
                                 Consumer<List<Bitmap>> outcomes,
                                 Bitmap col) {
        // 缩放到纸张尺寸后，在页面生命周期内回调
        if (col == null) {
            // A null collage still gets an answer: the caller receives a one-element list holding
            // null, and scaling is skipped.
            notifyBitmapList(outcomes, null);
            return;
        }
        // Scaling runs only when the Single is subscribed, and the scaled result reaches the
        // consumer as a one-element list.
        Single.fromCallable(()->scaleToPaper(col))
                .compose(LifecycleObservables.bindUntilDestroySingle(lifecycleOwner))
                .subscribe(s -> notifyBitmapList(outcomes, s));
    }
    /**
     * Even a null bitmap is wrapped, so the callback always gets a list of size one.
     */
    private static void notifyBitmapList(Consumer<List<Bitmap>> resultCallback, Bitmap bitmap) {
        resultCallback.accept(Collections.singletonList(bitmap));
    }

    private Bitmap scaleToPaper(Bitmap col) throws Exception {
        int width= getPreviewWidth();
        int height = getPreviewHeight();
        // The target bounds come from the base class preview width and height, so the collage is
        // fitted to the preview area.
        return col == null ? null: ImageUtils2.fitCenter(col, width, height, Bitmap.Config.ARGB_8888);
    }

    //打印数据
    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = photoPrintImageType;
        printData.a4ImageType = a4PuzzleImageType;

        // The print bitmaps are set only when a preview exists. Otherwise printBitmap and
        // printBitmapList keep whatever a new PrintData starts with.
        if(super.getPreview() != null && !super.getPreview().isEmpty()){
            printData.printBitmap = super.getPreview().get(0);
            printData.printBitmapList = new java.util.ArrayList<>();
            printData.printBitmapList.add(super.getPreview().get(0));
        }
        printData.bitmapList = new java.util.ArrayList<>();
        // Adds one entry per editor image, in the editor's order, using the unedited original
        // bitmap rather than the scaled preview.
        for (Image image : multiImageEditViewModel.getImages()) {
            printData.bitmapList.add(image.oriBitmap);
        }

        printData.mileageType = photoPrintMileageType;
        return printData;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    public void setMultiImageEditViewModel(MultiImageEditViewModel multiImageEditViewModel) {
        this.multiImageEditViewModel = multiImageEditViewModel;
    }
    @Override
    public String getEventName() {
        return "ac_A4_Collage_printComplete";
    }
    @Override
    public Map<String, String> getPrintExtras() {
        Paper paper = PaperManager.getSelectedPaper();
        String paperSizeString="";
        if(paper!=null){
            paperSizeString=paper.paperSize.name;
            try {
                // A numeric size name gains an mm suffix, so "080" becomes "80mm". A non-numeric
                // name throws, is logged and is kept unchanged. With no selected paper the value
                // stays an empty string.
                paperSizeString=""+Integer.parseInt(paperSizeString) + "mm"+"";
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Map<String, String> extras = com.google.android.gms.ads.identifier.a_2.a("pages", "1");
        extras.put("PrintCopies", String.valueOf(getPrintCount()));
        extras.put("Machine", PrinterManager.getCurrentPrinter().getName());
        extras.put("Papersize", paperSizeString);
        extras.put("Papertype", this.getPaperTypeName());
        return extras;
    }

    @Override
    public String getModuleCode() {
        return  a4PuzzleImageType;
    }
}
