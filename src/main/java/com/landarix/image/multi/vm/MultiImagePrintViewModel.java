/*
 * Supplies the print data and analytics names for collage printing: the preview bitmap is printed,
 * and each source image's original bitmap is sent along in bitmapList. setMultiImageEditViewModel
 * must be called before getPrintData, getPrintExtras or getPrintParams. Extras and params both
 * return the edit model's eventParams map, so layout choices recorded there reach both.
 */
package com.landarix.image.multi.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;

import app.auth2.TokenRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拼图打印
 */
public class MultiImagePrintViewModel extends BitmapPrintViewModel {

    public static final String puzzleImageType = "photo_print_puzzle"; // 拼图
    public static final String photoMileageType = "Phomemo_photo_print"; // 拼图里程数的打印参数

    public MultiImageEditViewModel multiImageEditViewModel;
    public final TokenRepository photoPrinter = new TokenRepository();

    public MultiImagePrintViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.imageType = puzzleImageType;
        data.printBitmap = getPreview();

        // bitmapList follows image order and takes whatever oriBitmap holds at call time, so
        // checkImages should already have loaded every image.
        data.bitmapList = new ArrayList<>();
        List<Image> images = multiImageEditViewModel.getImages();
        for (Image image : images) {
            data.bitmapList.add(image.oriBitmap);
        }

        data.mileageType = photoMileageType;
        return data;
    }

    @Override
    public String getFunctionName() {
        return "ac_Jigsaw_print";
    }

    @Override
    public String getEventName() {
        return "ac_Jigsaw_printComplete";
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
