/*
 * Prepares a material group for page printing. setMaterials stores the group id and materials.
 * ensureBitmaps loads each material's image once and caches the result. loadBitmaps then fits
 * every cached image onto a white canvas of preview size. Calls must follow that order, because
 * scaling reads bitmaps and the uploads and extras read materials. When printing starts,
 * onPrintStarted sends the group id, material ids and current printer model through
 * MaterialClickRepository.
 */
package com.landarix.education.enlightenment.vm;

import app.util.rx.BitmapCanvasFactory;
import app.util.rx.LifecycleOwnerBinder;

import util.MathUtils;

import enlightenment.MaterialClickRepository;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;

import app.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import printer.sdk.PrinterPreferences;

/*
  卡纸打印用的 ViewModel，
  以每张纸对应一张图的形式打印整组素材
 */
public class SelvoLiaPrintViewModel extends PagePrintViewModel {
    public final MaterialClickRepository uploader = new MaterialClickRepository();

    public List<Bitmap> bitmaps; // 由 ensureBitmaps 加载

    // 为了在onPrintStarted中保存打印数据：
    public String groupId;
    public List<Material> materials;

    // ------------------------------------------------------------------
    // Constructor:

    public SelvoLiaPrintViewModel(SavedStateHandle state) {
        super(state);
    }

    /**
     * Placed into every PrintData returned by getPrintData.
     */
    public static final String MILEAGE_TYPE = "Phomemo_carton_paper";

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.mileageType = MILEAGE_TYPE;
        return data;
    }

    @Override
    public String getFunctionName() {
        return "ac_EnlightenmentMaterials_print";
    }

    public void loadBitmaps(LifecycleOwner owner, Consumer<List<Bitmap>> callback) {
        // The scaling runs inside the Single, so bitmaps must already hold a successful
        // ensureBitmaps result.
        LifecycleOwnerBinder.bindLifecycleOwner(
                owner, Single.fromCallable(this::collectScaledBitmaps), callback)
                .subscribe(callback::accept);
    }

    public void setMaterials(String groupId, List<Material> materials) {
        this.groupId = groupId;
        this.materials = materials;
    }

    /*
      将素材图缩放到预览尺寸
     */
    private List<Bitmap> collectScaledBitmaps() {
        // The preview size is read once, and every image is fitted to it.
        int w = getPreviewWidth(), h = getPreviewHeight();
        return bitmaps.stream()
                .map(bm -> scaleBitmap(w, h, bm))
                .collect(Collectors.toList());
    }

    @Override
    public String getEventName() {
        return "ac_EnlightenmentMaterials_printComplete";
    }

    @Override
    public Map<String, String> getPrintExtras() {
        Map<String, String> extras = new HashMap<>();
        // Amount counts materials, not loaded bitmaps.
        extras.put("Amount", String.valueOf(materials.size()));
        extras.put("Type", "SelvoLia");
        return extras;
    }

    @Override
    public void onPrintStarted() {
        reportThicknessEvent();

        // 1. 提交素材打印数据：
        String printerName = PrinterPreferences.getCurrentModel();
        List<String> ids = materials.stream()
                .map(material -> material.id)
                .collect(Collectors.toList());
        // Both handlers are empty, so the upload's outcome has no effect on printing.
        uploader.recordMaterialPhotoPrint(groupId, ids, printerName)
                .subscribe(() -> {
                }, error -> {
                });
    }

    /**
     * 确保素材图片已加载，回调是否加载成功
     */
    public void ensureBitmaps(ComponentActivity activity, Consumer<Boolean> callback) {
        // A cached list skips loading and reports success at once.
        if (bitmaps == null) {
            ImageLoader.loadAllBitmaps(activity,
                    materials.stream().map(material -> material.url).collect(Collectors.toList()),
                    list -> onBitmapsLoaded(callback, list));
        } else {
            callback.accept(Boolean.TRUE);
        }
    }

    /**
     * A null result leaves bitmaps null and reports false, so the next ensureBitmaps call loads
     * again.
     */
    private void onBitmapsLoaded(Consumer<Boolean> callback, List<Bitmap> list) {
        bitmaps = list;
        callback.accept(list != null);
    }

    @Override
    public String getModuleCode() {
        return "english_enlightenment_material";
    }

    // ------------------------------------------------------------------

    private static Bitmap scaleBitmap(int targetWidth, int targetHeight, Bitmap input) {
        // 等比缩放后居中绘制到白底画布上
        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, Color.WHITE, bitmap);
        // 1. 先计算下最适合方案
        float hfactor = targetWidth / (float) input.getWidth();
        float vfactor = targetHeight / (float) input.getHeight();
        // The smaller factor makes the whole image fit: 400x200 into 300x300 gives min(0.75, 1.5)
        // = 0.75, drawn as 300x150.
        float factor = Math.min(hfactor, vfactor);
        // 2. 然后根据最适合方案均衡缩放
        int retainedWidth = (int) MathUtils.centerOffset(input.getWidth(), factor, targetWidth, 2.0F);
        int retainedHeight = (int) MathUtils.centerOffset(input.getHeight(), factor, targetHeight, 2.0F);
        int left = retainedWidth;
        int top = retainedHeight;
        // Translating before scaling keeps the offset in target pixels rather than in scaled
        // units.
        canvas.translate(left, top);
        canvas.scale(factor, factor);
        canvas.drawBitmap(input, 0, 0, null);
        return bitmap;
    }

}
