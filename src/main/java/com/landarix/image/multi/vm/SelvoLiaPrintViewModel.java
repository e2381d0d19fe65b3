/*
 * Prints a card-paper collage through the page-based print model: only the first preview page goes
 * into PrintData, with no list of source bitmaps. setMultiImageEditViewModel must be called before
 * getPrintExtras or getPrintParams, which both return the edit model's eventParams map.
 */
package com.landarix.image.multi.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;

import java.util.Map;

/**
 * 卡纸拼图打印
 */
public class SelvoLiaPrintViewModel extends PagePrintViewModel {

    public static final String puzzleImageType = "photo_print_puzzle"; // 拼图
    public static final String cartonPaperMileageType = "Phomemo_carton_paper"; // 拼图里程数的打印数据类型

    public MultiImageEditViewModel multiImageEditViewModel;

    public SelvoLiaPrintViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.imageType = puzzleImageType;
        // Only the first page of the preview is printed, and any further pages are not added to
        // the print data.
        data.printBitmap = getPreview().get(0);
        data.mileageType = cartonPaperMileageType;
        return data;
    }

    @Override
    public String getFunctionName() {
        return "ac_SelvoLia_Collage_print";
    }

    @Override
    public String getEventName() {
        return "ac_SelvoLia_Collage_printComplete";
    }

    @Override
    public String getModuleCode() {
        return "small_size_saw_puzzle";
    }

    @Override
    public Map<String, String> getPrintExtras() {
        return multiImageEditViewModel.getParams();
    }

    @Override
    public Map<String, String> getPrintParams() {
        return multiImageEditViewModel.getParams();
    }

    public void setMultiImageEditViewModel(MultiImageEditViewModel multiImageEditViewModel) {
        this.multiImageEditViewModel = multiImageEditViewModel;
    }

}
