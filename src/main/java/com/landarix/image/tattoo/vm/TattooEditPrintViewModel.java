/*
 * Prepares print jobs for the free tattoo editor. It composes the edited canvas into one
 * print-sized bitmap and supplies the job payload and analytics extras that the inherited print
 * flow asks for. bindEditViewModel must run first, because the extras, the payload and the bitmap
 * composition all read the bound edit view model and its free items. loadPrintBitmaps runs the
 * composition inside a lifecycle-bound Single and hands the one-bitmap list to a callback.
 * getPrintData builds the payload from the preview and each item's original bitmap, and
 * getPrintExtras reports the example choice, filters, anti-crease setting and unit.
 */
package com.landarix.image.tattoo.vm;

import app.util.rx.LifecycleOwnerBinder;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.vm.EditPagePrintControlViewModel;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.model.datasource.FilterProvider;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printsdk.util.XNvUtil;

import res.R;

import android.annotation.SuppressLint;

import app.core.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class TattooEditPrintViewModel extends EditPagePrintControlViewModel {

    public static final String IMAGE_TYPE = "tattoo_print";
    public static final String MILEAGE_TYPE = "tattoo_printMileage";

    /**
     * Set by bindEditViewModel. While it is null, the extras use the fallback name "default
     * example---" for the example lookup, "Original" for filters and "mm" for units, and
     * getPrintData sets no image type or bitmaps.
     */
    @Nullable
    public TattooEditViewModel editViewModel;
    /**
     * Selects which module code is reported; it is set together with the edit view model in
     * bindEditViewModel.
     */
    public boolean isExample = false;
    /**
     * When non-null, getPrintData attaches it as the single resource entry of the job.
     */
    public String materialId;

    public TattooEditPrintViewModel(SavedStateHandle state) {
        super(state);
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getModuleCode() {
        // Example printing and free editing report under different module codes, switched by
        // isExample.
        return this.isExample ? "tattoo_material_print" : "tattoos_editor_at_large";
    }

    @Override
    public String getEventName() {
        return "ac_Tattoo_FreeEdit_printComplete";
    }

    @Override
    public Map<String, String> getPrintParams() {
        return null;
    }

    @Override
    public Map<String, String> getPrintExtras() {
        Map<String, String> params = new HashMap<>();
        String name = Optional.ofNullable(editViewModel)
                .map(TattooEditViewModel::getTemplatePath).orElse("default example---");

        String pics;
        // The template path's position in the tattoo_example_names resource array picks the
        // picture label: index 0 gives "Tattoo Example1" and so on up to index 9, which gives
        // "Tattoo Example10". A path that is not in the array (indexOf returns -1) or sits past
        // index 9 reports "Upload photos".
        switch (Arrays.asList(AppContext.appContext.getResources().getStringArray(R.array.tattoo_example_names)).indexOf(name)) {
            case 0:
                pics = "Tattoo Example1";
                break;
            case 1:
                pics = "Tattoo Example2";
                break;
            case 2:
                pics = "Tattoo Example3";
                break;
            case 3:
                pics = "Tattoo Example4";
                break;
            case 4:
                pics = "Tattoo Example5";
                break;
            case 5:
                pics = "Tattoo Example6";
                break;
            case 6:
                pics = "Tattoo Example7";
                break;
            case 7:
                pics = "Tattoo Example8";
                break;
            case 8:
                pics = "Tattoo Example9";
                break;
            case 9:
                pics = "Tattoo Example10";
                break;
            default:
                pics = "Upload photos";
                break;
        }
        params.put("PictureSelection", pics);
        params.put("pages", "1");
        params.put("PrintCopies", String.valueOf(getPrintCount()));

        // Gives one filter name per free item, in getFreeItems order, joined by commas. For
        // example, two items on filter indexes 0 and 2 give "Original,IN2". Without a bound editor
        // the value is just "Original".
        params.put("FilterSelection", String.join(",", editViewModel != null
                ? editViewModel.getFreeItems().stream().map(this::buildFilterName).collect(Collectors.toList())
                : Collections.singletonList("Original")));

        String color = null;
        // Only the three listed anti-crease settings have labels. Any other value leaves color
        // null, so AntiWrinkle is stored with a null value.
        switch (getAntiCrease()) {

            case CLOSE:
                color = "Close";
                break;
            case STRONG:
                color = "Strong";
                break;
            case WEAK:
                color = "Weak";
                break;
        }

        params.put("AntiWrinkle", color);
        // Reports "inch" only when an editor is bound and it is not using millimetre units; with
        // no editor the value is "mm".
        params.put("DimensionalStandards", editViewModel != null && !editViewModel.isMillimeterUnit() ? "inch" : "mm");
        return params;
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.mileageType = MILEAGE_TYPE;
        // Only editor content without a template carries the image type, the composed preview, the
        // line-draft names and ids, and every item's original bitmap. Template-based or unbound
        // jobs carry just the mileage type and the optional resource info.
        if (editViewModel != null && !editViewModel.hasTemplate()) {
            data.imageType = IMAGE_TYPE;
            //不带模版
            data.printBitmap = getPreview().get(0);

            ArrayList<Bitmap> bitmaps = new ArrayList<>();

            // The list is attached before it is filled. The loop below adds to this same list
            // object, so the payload sees every bitmap.
            data.bitmapList = bitmaps;
            data.filterName = editViewModel.getLineDraftNames();
            data.filterId = editViewModel.getLineDraftIds();
            for (FreeItem item : editViewModel.getFreeItems()) {
                bitmaps.add(item.image.oriBitmap);
            }
        }
        if (materialId != null) {
            PrintData.ResourceInfo info = new PrintData.ResourceInfo();
            info.setResourceId(materialId);
            // The resource type is a fixed escaped string, the same one TattooRecordPrintViewModel
            // uses for its material entry.
            info.setResourceType("\u7eb9\u8eab\u7d20\u6750");
            ArrayList<PrintData.ResourceInfo> infoList = new ArrayList<>();
            infoList.add(info);
            data.resourceInfoList = infoList;
        }

        return data;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    @SuppressLint("CheckResult")
    public void loadPrintBitmaps(LifecycleOwner owner, FreeEditTattooView freeEditView, Consumer<List<Bitmap>> cb) {
        // The composition runs inside Single.fromCallable and is bound to the owner's lifecycle by
        // LifecycleOwnerBinder. The resulting one-element list is then passed to cb.
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> buildPrintBitmaps(freeEditView)), cb).subscribe(cb::accept);
    }

    /**
     * Replaces the editor reference and the example flag together. It must be called before
     * loading bitmaps or sending the job.
     */
    public void bindEditViewModel(TattooEditViewModel freeEditVM, boolean isExample) {
        this.editViewModel = freeEditVM;
        this.isExample = isExample;
    }

    /**
     * Requires a bound editViewModel, which it reads without a null check. Each item's
     * actualCenterX and actualCenterY are overwritten with its current position in the view, so
     * the bound items are changed. The items are then reordered to follow getAllItemView, and any
     * view without a matching item id is skipped.
     */
    private List buildPrintBitmaps(FreeEditTattooView freeEditView) throws Exception {
        Map<Integer, FreeItem> itemMap = new HashMap<>();
        for (FreeItem itemBean : editViewModel.getFreeItems()) {
            Pair<Integer, Integer> viewPosition = freeEditView.getItemPosition(itemBean.id);
            itemBean.actualCenterX = viewPosition.first;
            itemBean.actualCenterY = viewPosition.second;
            itemMap.put(itemBean.id, itemBean);
        }
        List<FreeItem> resultItems = new ArrayList<>();
        for (FreeTattooItemView freeItemView : freeEditView.getAllItemView()) {
            FreeItem freeItem = itemMap.get(freeItemView.getItemId());
            if (freeItem != null) {
                resultItems.add(freeItem);
            }
        }
        // 构建新的大图，尺寸需要根据打印 pp 来校准
        int printWidthPx = getPreviewWidth();
        // The scale maps view pixels to print pixels. A preview width of 2400 on an 800-px-wide
        // view gives 3.0, so a 1000-px-tall view yields a print height of 3000. ceil rounds any
        // fractional height up.
        float scale = printWidthPx * 1.0f / freeEditView.getWidth();
        int printHeightPx = (int) Math.ceil(freeEditView.getHeight() * scale);
        // 素材位置信息换算到大图
        Bitmap result = XNvUtil.sharpen(renderFreeItems(resultItems, printWidthPx, printHeightPx, scale));

        return Collections.singletonList(result);
    }

    /**
     * Searches by id, one entry at a time, over a freshly built filter list. An unknown id returns
     * 0, the same as the first filter, so it is reported as "Original". A new FilterProvider is
     * built on each call, which means once per item in getPrintExtras.
     */
    private int findFilterIndex(int filterId) {
        List<FilterInfo> filterList = new FilterProvider(0).getFilterList();
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).id == filterId) {
                return i;
            }
        }
        return 0;
    }

    private String buildFilterName(FreeItem item) {
        int filterIndex = findFilterIndex(item.image.filterId);
        // Index 0, or any index past 10, maps to "Original"; indexes 1 to 10 map to "IN1" through
        // "IN10".
        switch (filterIndex) {
            case 0:
            default:
                return "Original";
            case 1:
                return "IN1";
            case 2:
                return "IN2";
            case 3:
                return "IN3";
            case 4:
                return "IN4";
            case 5:
                return "IN5";
            case 6:
                return "IN6";
            case 7:
                return "IN7";
            case 8:
                return "IN8";
            case 9:
                return "IN9";
            case 10:
                return "IN10";
        }
    }
}
