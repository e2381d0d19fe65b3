/*
 * Holds the wide free-edit state on top of FreeEditViewModel. That state covers item sizing
 * against the selected paper and printer, the millimetre-unit setting, the VIP material flag and
 * path, and analytics reporting. adjustItemSizes and getItemDisplaySize convert sizes using the
 * paper size the current printer reports for the selected paper, read fresh on every call. When
 * the selected item's image is replaced or reloaded, its width is kept and its height is
 * recomputed from the new bitmap's aspect ratio. The tracking methods build small string maps for
 * Analytics or fill a DownloadResultEvent. checkFitAsync renders the view at paper width, saves it
 * to the gallery and reports whether that worked.
 */
package com.landarix.image.wide.vm;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Size;
import android.util.SizeF;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import prefs.Preference;

import app.image.config.ImageConfig;
import app.login.CreditHelper;
import app.printer2.BitmapLoader;
import app.printer2.PrintImageUtils;
import app.printer3.PrinterManager;
import printer3.BasePrinter;
import analytics2.Analytics;
import ui.layout.PaperFreeItemFactory;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.common.vm.FreeEditViewModel;
import com.landarix.image.wide.view.widget.FreeEditWideView;
import com.landarix.imgpanel.model.datasource.FilterProvider;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.yxslib.util.ClickUtil;

import paper.policy.PaperManager;

import java.util.HashMap;
import java.util.List;

public class WideFreeEditViewModel extends FreeEditViewModel {

    /**
     * Builds the default item set used by initItems and initItemsIfEmpty.
     */
    public final PaperFreeItemFactory itemFactory = new PaperFreeItemFactory(0);

    /**
     * A persisted unit choice under the key "unitIsMM" with default true. isMmUnit reads it and
     * setIsMmUnit writes it.
     */
    public Preference<Boolean> unitIsMmPreference =  ImageConfig.preference("unitIsMM", true);


    public boolean isVipMaterial = false;

    public String vipMaterialPath;
    /**
     * Mirrors vipMaterialPath for observers and is updated by setVipMaterialPath.
     */
    public final MutableLiveData<String> vipMaterialPathLiveData = new MutableLiveData<>();

    public String materialId;

    public WideFreeEditViewModel(SavedStateHandle handle) {
        super(handle);

    }

    /**
     * One item and several items are handled differently. A lone item is recentred and scaled to
     * fit the paper. With several items, each keeps its width and takes its height from its
     * bitmap's aspect ratio.
     */
    public void adjustItemSizes(FreeEditWideView itemView, float minSideMm) {
        if (freeItems.size() == 1) {
            int canvasWidth = itemView.getWidth();
            int canvasHeight = itemView.getHeight();
            int offsetMin = FreeItemView.ICON_SIZE;
            FreeItem item = freeItems.get(0);
            // Centre coordinates are normalised by canvas width, so the vertical middle is
            // height/2/width. For example, a 1000x1400 canvas gives centerY 0.7.
            item.centerX=0.5f;
            item.centerY = (float) canvasHeight / 2 / canvasWidth;

            Bitmap bitmap = item.image.oriBitmap;
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();//原图

            Size paperSize = getPaperSize();
            // The usable paper extent on each axis shrinks by the share of the canvas that
            // ICON_SIZE takes on that axis. maxSize is then the largest bitmap scale that fits
            // both axes.
            float maxWidthPx = (paperSize.getWidth() * (1 - (float) offsetMin / canvasWidth)) ;
            float maxHeightPx = (paperSize.getHeight() * (1 - (float) offsetMin / canvasHeight));
            float maxSize = Math.min(maxWidthPx / bmpWidth, maxHeightPx / bmpHeight);

            // The scale is held at or above the larger of roundSize and maxSize, then capped at
            // twice the paper width over the bitmap width. With paper width 2000 and a
            // 1000-px-wide bitmap, the cap is 2*2000/1000 = 4.
            float roundSize = minSideMm / PrinterManager.getCurrentPrinter().getDpi() / bmpWidth;
            float roundSizeInPx = Math.max(roundSize, maxSize);
            float set = Math.min(roundSizeInPx, 2.0F * paperSize.getWidth() / bmpWidth);
            // Width and height are both divided by the paper width, which keeps the bitmap's
            // aspect ratio. Continuing the example, a scale of 4 gives width 4*1000/2000 = 2.0.
            item.width = set * bmpWidth / paperSize.getWidth();
            item.height = set * bmpHeight / paperSize.getWidth();
        } else {
            for (FreeItem item : freeItems) {
                // Width is kept and height follows the original bitmap's aspect ratio. For
                // example, a 1200x800 bitmap gives ratio 1.5, so height = width/1.5.
                float ratio = (float) item.image.oriBitmap.getWidth() / item.image.oriBitmap.getHeight();
                item.height = item.width / ratio;
            }
        }
    }

    public SizeF getItemDisplaySize() {
        try {
            Size paperSize = getPaperSize();//获取纸张尺寸
            BasePrinter printer = PrinterManager.getCurrentPrinter();
            FreeItem freeItem = getSelectedItem();
            // Multiplies the selected item's stored width and height by printer DPI times paper
            // width. Any exception while reading the paper, printer or selected item returns a
            // zero size instead.
            float unitToInch = printer.getDpi() * paperSize.getWidth();
            return new SizeF(unitToInch * freeItem.width, unitToInch * freeItem.height);
        } catch (Exception e) {
            return new SizeF(0.0F, 0.0F);
        }
    }

    public void checkFitAsync(AppCompatActivity activity,
                              FreeEditWideView itemView,
                              Consumer<Boolean> consumer) {
        // Errors are printed and passed to the consumer as false, so a failed save still produces
        // an answer.
        ActivityLifecycleBinder.bindActivityLifecycle(activity,
                Single.<Boolean>create(emitter -> checkItemInPaper(itemView, activity, emitter)), consumer)
                .subscribe((o) -> consumer.accept(o), (e) -> acceptFailure(consumer, e));
    }

    private static void acceptFailure(Consumer<Boolean> consumer, Throwable t) throws Throwable {
        t.printStackTrace();
        consumer.accept(false);
    }

    private void checkItemInPaper(FreeEditWideView itemView,
                                  AppCompatActivity activity,
                                  SingleEmitter emitter) throws Throwable {
        // 按纸张宽度生成视图图片并保存，结果为是否保存成功
        emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(activity,
                        ClickUtil.viewToBitmap(itemView, getPaperSize().getWidth()))
                != null);
    }

    private Size getPaperSize() {
        Paper paper = PaperManager.getSelectedPaper();
        return PrinterManager.getCurrentPrinter().getPaperSize(paper);
    }

    /**
     * Only sources 14, 15 and 16 have titles, and any other value returns null.
     */
    public String getOrderSourceTitle(int orderSource) {
        switch (orderSource) {
            case 14:
                return "自由编辑顶部banner";
            case 15:
                return "自由编辑打印VIP素材";
            case 16:
                return "自由编辑保存VIP素材";
        }
        return null;
    }

    public Preference<Boolean> getUnitIsMmPreference(){
        return unitIsMmPreference;
    }

    public String getMaterialId() {
        return materialId;
    }


    public void initItems(float faceRatio, List<String> recentPaths) {
        setFreeItems(itemFactory.createPaperFreeItems(faceRatio,recentPaths));
    }

    public MutableLiveData<String> getVipMaterialPathLiveData() {
        return vipMaterialPathLiveData;
    }

    /**
     * Unlike initItems, this keeps any existing items, so a layout that already has items is not
     * replaced.
     */
    public void initItemsIfEmpty(float faceRatio, List<String> recentPaths) {
        if (this.freeItems==null||this.freeItems.size()==0) {
            setFreeItems(itemFactory.createPaperFreeItems(faceRatio,recentPaths));
        }
    }

    public String getMachineName() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        return printer.getName();
    }

    public String getVipMaterialPath() {
        return vipMaterialPath;
    }

    public boolean isVipMaterial() {
        return isVipMaterial;
    }

    // VIP 素材已设置路径且用户没有会员
    public boolean isVipMaterialReady(){
        // True only when the material is flagged VIP, a non-empty path is set, and CreditHelper
        // reports no membership at all.
        return isVipMaterial && !TextUtils.isEmpty(vipMaterialPath) && !CreditHelper.hasAnyMembership();
    }

    public boolean isMmUnit() {
        // A null stored value falls back to millimetres, the same as the preference default.
        if (unitIsMmPreference.getValue() != null) {
            return unitIsMmPreference.getValue();
        }
        return true;
    }

    @Override
    public void loadSelectedImage(LifecycleOwner lifecycleOwner,
                                  String pictureUrl,
                                  Consumer<Bitmap> consumer) {
        // With no selected item nothing is loaded, and the consumer is never called.
        if (getSelectedItem() == null) {
            return;
        }

        BitmapLoader.loadBitmapAsyncRemote(lifecycleOwner, pictureUrl, (bitmap) -> {
            applyReplacedBitmap(pictureUrl, consumer, bitmap);
        });
    }

    private void applyReplacedBitmap(String path, Consumer<Bitmap> consumer, Bitmap bitmap) throws Throwable {
        // A failed load leaves the item untouched, but the null bitmap is still passed on so the
        // caller learns of the failure.
        if (bitmap != null) {
            getSelectedItem().image.reset(path, bitmap);

            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            // Keeps the width and derives the height from the new aspect ratio. For example, a
            // 400x800 bitmap gives ratio 0.5, so height becomes twice the width.
            getSelectedItem().height = getSelectedItem().width / ratio;
        }

        consumer.accept(bitmap);
    }
    @Override
    public void reloadSelectedOriginal(String originalPictureId) {
        // The super call runs first. The selected item is then checked, and its height is
        // recomputed from the bitmap loaded for print under the same id.
        super.reloadSelectedOriginal(originalPictureId);
        if (getSelectedItem() == null) {
            return;
        }

        Bitmap bitmap = PrintImageUtils.loadForPrint(originalPictureId);

        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        getSelectedItem().height = getSelectedItem().width / ratio;
    }

    /**
     * Both values are written into the selected item as given, with no aspect-ratio correction.
     */
    public void setItemSize(float widthInMm, float heightInMm) {
        FreeItem freeItem = getSelectedItem();
        freeItem.width=widthInMm;
        freeItem.height=heightInMm;
    }

    public void setIsMmUnit(boolean isMmUnit) {
        unitIsMmPreference.setValue(isMmUnit);
    }

    public void setVipMaterial(boolean b) {
        this.isVipMaterial = b;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setVipMaterialPath(String materialPath) {
        this.vipMaterialPath = materialPath;
        // postValue allows this to be called off the main thread. Observers receive the latest
        // path, and quick successive calls may reach them only as the last value.
        vipMaterialPathLiveData.postValue(vipMaterialPath);
    }

    public void trackDownloadEvent() {
        final HashMap<String, String> eventPropertiesMap =
                new HashMap();
        eventPropertiesMap.put("Machine", getMachineName());
        Analytics.reportEventWithParams("ac_A4_FreeEdit_download", eventPropertiesMap);
    }

    public void trackPreviewPrintEvent(int antiWrinkle) {
        final HashMap<String, String> eventPropertiesMap =
                new HashMap();
        eventPropertiesMap.put("Machine", getMachineName());
        String density;
        // Levels 1, 3 and 4 have their own names, while 2 and any other value report Moderate.
        switch (antiWrinkle) {
            case 1: density = "Light"; break;
            case 3: density = "Strong"; break;
            case 4: density = "Extra Strong"; break;
            default: density = "Moderate";
        }
        eventPropertiesMap.put("PrintDensity", density);
        Analytics.reportEventWithParams("ac_A4_FreeEdit_Previewprint", eventPropertiesMap);
    }

    public void trackCopiesEvent(int copies) {
        HashMap<String, String> para = new HashMap();
        para.put("PhotoChoose", copies + "");
        Analytics.reportEventWithParams("ac_A4_FreeEdit_Copies", para);
    }

    public void trackFilterEvent(int filterId) {
        HashMap<String, String> para = new HashMap();// id->FilterCode
        para.put("FilterSelection", this.getFilterCode(filterId));
        Analytics.reportEventWithParams("ac_A4_FreeEdit_filter", para);
    }

    private String getFilterCode(int filterId) {
        // The filter's position in the provider list, not its id, picks the code. Positions 1 to
        // 10 map to IN1 to IN10, and position 0, higher positions and unknown ids all report
        // Original.
        switch (findFilterIndex(filterId)) {
            case 1:return "IN1";
            case 2:return "IN2";
            case 3:return "IN3";
            case 4:return "IN4";
            case 5:return "IN5";
            case 6:return "IN6";
            case 7:return "IN7";
            case 8:return "IN8";
            case 9:return "IN9";
            case 10:return "IN10";
            default:return "Original";
        }
    }

    private int findFilterIndex(int filterId) {
        // A new provider is built on each lookup. The scan returns the first position whose id
        // matches, or 0 when none does, which getFilterCode reports as Original.
        FilterProvider filterProvider = new FilterProvider(0);
        List<FilterInfo> filterList = filterProvider.getFilterList();

        for (int i = 0; i < filterList.size(); i++) {
            FilterInfo filterInfo = filterList.get(i);
            if (filterInfo.id == filterId) {
                return i;
            }
        }
        return 0;
    }

    public void trackReplaceEvent(boolean success) {
        HashMap<String, String> para = new HashMap();
        para.put("ReplaceImage", success + "");
        Analytics.reportEventWithParams("ac_A4_FreeEdit_replace", para);
    }

    /**
     * Records showDownloadResult as the event's success flag, together with the caller's source
     * and request details, under the free-edit function type.
     */
    public void trackDownloadResult(boolean showDownloadResult, String from, String recallSource, String requestId) {
        DownloadResultEvent event=new DownloadResultEvent();
        event.setFuncType("自由编辑");
        event.setSuccess(showDownloadResult);
        event.setFrom(from);
        event.setRecallSource(recallSource);
        event.setRequestId(requestId);
        DownloadResultEvent.trackEvent(event);
    }

}
