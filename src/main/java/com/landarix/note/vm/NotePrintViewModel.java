/*
 * Builds the bitmap and the print metadata for printing a note from the note editor.
 * buildNoteBitmap reads element positions from a NoteEditView, draws each element in z order onto
 * a white canvas and sets hasRatio, which getPagesPerCopy then reads to size the printed page.
 * getPrintData and buildTagResourceJson walk the same element list from the edit view model to
 * collect texts, bitmaps, resource ids and tag records. Tag records are placed on a four-column
 * grid by looking the resource up in the material, font or border panel lists. setViewModels or
 * setEditViewModel must run before any of these, because the edit view model is dereferenced
 * without a null check in several paths.
 */
package com.landarix.note.vm;

import app.util.rx.BitmapCanvasFactory;

import io.reactivex.rxjava3.core.Observable;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.model.entity.PrintTagResourceItem;
import com.landarix.basiclib.model.entity.PrintTagResourceListUtil;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;
import com.landarix.note.model.entity.border.BorderRecord;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.StickerElement;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.view.widget.NoteEditView;
import com.landarix.note.view.widget.NoteElementView;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.TrackConstants;

import app.printer2.PrintImageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotePrintViewModel extends BitmapPrintViewModel {

    public String materialId;
    /**
     * Written only by buildNoteBitmap, so getPagesPerCopy returns the inherited value until a
     * bitmap has been built at least once.
     */
    public boolean hasRatio;//编辑视图是否设置了宽高比
    public NoteEditViewModel noteEditViewModel;
    /**
     * When null, every material tab and grid lookup below returns -1 or null, so material tags
     * carry no position.
     */
    @Nullable
    public NoteMaterialPanelViewModel materialPanelViewModel;
    /**
     * When null, border VIP status comes only from the element, border tab ids are not filled in
     * and border positions stay unset.
     */
    @Nullable
    public NoteBorderPanelViewModel borderPanelViewModel;

    public static final String MILEAGE_TYPE_GRAPHIC_EDITOR = "Phomemo_graphic_editor";
    public static final String TEXT_TYPE = "editors_note";
    public static final String IMAGE_TYPE = "editors_note";
    public static final String TAG_RESOURCE_NAME = "NoteTagResource";
    /**
     * Column count of the panel grids used to turn a 0-based list index into a 1-based row and
     * column; index 5 gives row 2, column 2.
     */
    public static final int COLUMN_COUNT = 4;

    public NotePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Only changes the inherited page length when the edit view has a fixed ratio and a paper is
     * known; fixed-size papers use their height, named A4 and LTR rolls use the paper's nominal
     * height, other rolls use the scaled preview height.
     */
    @Override
    public int getPagesPerCopy() {
        if (!hasRatio) {
            return super.getPagesPerCopy();
        }
        Paper paper = getCurrentPaper();
        if (paper == null) {
            return super.getPagesPerCopy();
        }
        //非卷纸，按纸张高度打印
        if (paper.paperType != Paper.Type.ROLL) {
            return paper.paperSize.height;
        }

        //A4和LTR按纸张实际长度
        if (TextUtils.equals(paper.paperSize.name, "A4")) {
            return Paper.PaperSize.A4_210X295.height;
        }//不是A4
        else if (TextUtils.equals(paper.paperSize.name, "LTR")) {
            return Paper.PaperSize.LTR_216X279.height;
        }

        //其他卷纸按预览高度缩放后向上取整
        float densityScale = getDensityScale();
        return (int) Math.ceil(getPreviewHeight() * densityScale);
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getSourceMaterialId() {
        return materialId;
    }

    @Override
    public String getModuleCode() {
        return "edit_slip";
    }

    @Override
    public String getFunctionName() {
        return "ac_editNote_print";
    }

    @Override
    public String getEventName() {
        return "ac_editNote_printComplete";
    }

    /**
     * Walks the element list once and fills the parallel lists as it goes; textList and
     * isContentChangedList are appended together, so index i of one matches index i of the other.
     */
    @Override
    public PrintData getPrintData() {
        ArrayList<String> textList = new ArrayList<>();
        ArrayList<String> isContentChangedList = new ArrayList<>();
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        ArrayList<String> nlogTagIdList = new ArrayList<>();
        List<NoteElement> elementList = noteEditViewModel.getElementList();
        for (NoteElement element : elementList) {
            if (element instanceof TextElement) {
                TextElement textElement = (TextElement) element;
                String text = textElement.text;
                // Empty text elements contribute nothing, neither text nor resource info nor tag.
                if (!TextUtils.isEmpty(text)) {
                    textList.add(text);
                    isContentChangedList.add(textElement.isContentChanged);
                    PrintData.ResourceInfo info = new PrintData.ResourceInfo();
                    info.setResourceType("字体");
                    info.setResourceId(textElement.resourceId);
                    resourceInfoList.add(info);
                    addResourceTag(nlogTagIdList, textElement.tabId, textElement.resourceId);
                }
            } else if (element instanceof ImageElement || element instanceof StickerElement) {
                String resourceId;
                String tabId;
                if (element instanceof ImageElement) {
                    ImageElement imageElement = (ImageElement) element;
                    // Only image elements add a bitmap; stickers contribute resource data only, so
                    // bitmapList can be shorter than the number of picture elements.
                    Bitmap oriBitmap = imageElement.oriBitmap;
                    bitmapList.add(oriBitmap);
                    resourceId = imageElement.resourceId;
                    tabId = imageElement.tabId;
                } else {
                    StickerElement stickerElement = (StickerElement) element;
                    resourceId = stickerElement.resourceId;
                    tabId = stickerElement.tabId;
                }
                if (!TextUtils.isEmpty(resourceId)) {
                    PrintData.ResourceInfo info1 = new PrintData.ResourceInfo();
                    info1.setResourceType("素材");
                    info1.setResourceId(resourceId);
                    resourceInfoList.add(info1);
                    addResourceTag(nlogTagIdList, tabId, resourceId);
                }
            } else if (element instanceof BorderElement) {
                BorderElement be = (BorderElement) element;
                addResourceTag(nlogTagIdList, be.tabId, be.borderId);
            }
        }
        PrintData printData = new PrintData();
        // The text fields stay unset when no element had text, while the image type, preview
        // bitmap, bitmap list and mileage type are always set.
        if (!textList.isEmpty()) {
            printData.textType = TEXT_TYPE;
            printData.textList = textList;
            printData.isContentChangedList = isContentChangedList;
        }
        printData.imageType = IMAGE_TYPE;
        printData.printBitmap = getPreview();
        printData.bitmapList = bitmapList;
        printData.mileageType = MILEAGE_TYPE_GRAPHIC_EDITOR;
        if (!resourceInfoList.isEmpty()) {
            printData.resourceInfoList = resourceInfoList;
        }
        if (!nlogTagIdList.isEmpty()) {
            printData.resourceIdToTabId = nlogTagIdList;
        }
        // Built from the full, non-VIP-filtered tag list, so every reportable element appears here
        // with trace data.
        String allTagResourceList = getAllTagResourceList();
        if (!TextUtils.isEmpty(allTagResourceList)) {
            printData.tagResourceList = allTagResourceList;
        }
        return printData;
    }

    @Nullable
    public String getAllTagResourceList() {
        return buildTagResourceJson(false);
    }

    @Nullable
    public String getVipTagResourceList() {
        return buildTagResourceJson(true);
    }

    /**
     * With printSuccess true only VIP resources are kept and each font id is listed once; with
     * false every reportable element is kept along with trace id and, for text, content and size.
     * Returns null when there is no edit view model or no elements.
     */
    @Nullable
    public final String buildTagResourceJson(boolean printSuccess) {
        if (noteEditViewModel == null) {
            return null;
        }
        List<NoteElement> elementList = noteEditViewModel.getElementList();
        if (elementList == null || elementList.isEmpty()) {
            return null;
        }
        ArrayList<PrintTagResourceItem> tagResourceList = new ArrayList<>();
        // Shared across all text elements of one build so the font deduplication in addTypefaceTag
        // spans the whole note.
        HashSet<String> existFontIdSet = new HashSet<>();
        for (NoteElement element : elementList) {
            if (element instanceof TextElement) {
                addTypefaceTag(tagResourceList, existFontIdSet, (TextElement) element, printSuccess);
            } else if (element instanceof StickerElement) {
                addStickerTag(tagResourceList, (StickerElement) element, printSuccess);
            } else if (element instanceof ImageElement) {
                addImageTags(tagResourceList, (ImageElement) element, printSuccess);
            } else if (element instanceof BorderElement) {
                addBorderTag(tagResourceList, (BorderElement) element, printSuccess);
            }
        }
        return PrintTagResourceListUtil.toJson(tagResourceList);
    }

    public final void reportTagsSkipped(boolean printSuccess, List<NoteElement> elementList, List<PrintTagResourceItem> tagResourceList, @Nullable String tagResourceListJson) {
    }

    public final void reportSkip(String event, String reason, boolean print) {
    }

    /**
     * Skips elements with no font id or the id "-1"; in success mode it also skips non-VIP fonts
     * and ids already in existingIds, while in full mode it skips only empty text, so two texts
     * with the same font give two items.
     */
    public final void addTypefaceTag(List<PrintTagResourceItem> tagResourceList, Set<String> existingIds, TextElement textElement, boolean printSuccess) {
        if (printSuccess && !textElement.isVip) {
            return;
        }
        if (TextUtils.isEmpty(textElement.typefaceId)) {
            return;
        }
        if (TextUtils.equals(textElement.typefaceId, "-1")) {
            return;
        }
        if (printSuccess) {
            if (existingIds.contains(textElement.typefaceId)) {
                return;
            }
            existingIds.add(textElement.typefaceId);
        } else {
            if (TextUtils.isEmpty(textElement.text)) {
                return;
            }
        }
        PrintTagResourceItem item = new PrintTagResourceItem();
        item.type = "字体";
        item.resourceId = textElement.typefaceId;//字体样式ID
        item.tagId = textElement.tabId;//字体分类id
        // Tab position and row and column are looked up independently, so either can be missing
        // while the other is set.
        item.tagPosition = findTypefaceTabPosition(textElement.tabId);//字体分类position
        int[] rowAndColumn = findTypefacePosition(textElement.tabId, textElement.typefaceId);//字体所在行和列
        if (rowAndColumn != null) {
            item.row = rowAndColumn[0];
            item.column = rowAndColumn[1];
        }
        // Trace fields are only filled for the full list, letting each item be matched back to its
        // text element.
        if (!printSuccess) {
            item.traceId = textElement.id;
            item.printContent = textElement.text;
            item.fontSize = String.valueOf(textElement.textSize);
        }
        tagResourceList.add(item);
    }

    /**
     * The collection tab, matched by the edit model's collect category id or the literal name, is
     * fixed at position 2; other tabs get their 1-based index in the typeface group list, and
     * unknown or empty ids give -1.
     */
    public final int findTypefaceTabPosition(@Nullable String tabId) {
        if (TextUtils.isEmpty(tabId)) {
            return -1;
        }
        if (noteEditViewModel == null) {
            return -1;
        }
        if (TextUtils.equals(tabId, noteEditViewModel.collectCategoryId) || TextUtils.equals(tabId, "收藏")) {
            return 2;
        } else {
            List<TypefaceGroup> groups = noteEditViewModel.getTypefaceGroups();
            if (groups == null) {
                return -1;
            }
            for (int i = 0; i < groups.size(); i++) {
                TypefaceGroup group = groups.get(i);
                if (group == null) {
                    continue;
                }
                if (TextUtils.equals(tabId, group.getCategoryId())) {
                    return i + 1;
                }
            }
            return -1;
        }
    }

    /**
     * Looks in the fonts of the element's own tab first and falls back to the full font list when
     * the tab is empty, unknown or has no fonts, so the row and column then refer to the full
     * list.
     */
    @Nullable
    public final int[] findTypefacePosition(@Nullable String tabId, String typefaceId) {
        if (noteEditViewModel == null) {
            return null;
        }
        if (TextUtils.isEmpty(typefaceId)) {
            return null;
        }
        TypefaceGroup group = TextUtils.isEmpty(tabId) ? null : noteEditViewModel.findTypefaceGroup(tabId);
        List<NoteTypeface> fonts = group == null ? null : group.noteTypefaceList;
        if (fonts == null || fonts.isEmpty() || group == null) {
            fonts = noteEditViewModel.getNoteTypefaceInfoList();
        }
        return findPosition(fonts, typefaceId, new IdGetter<NoteTypeface>() {
            @Override
            public String getId(NoteTypeface t) {
                return t.getId();
            }
        });
    }

    /**
     * Requires a resource id in both modes; VIP is only required when reporting a successful
     * print.
     */
    public final void addStickerTag(List<PrintTagResourceItem> tagResourceList, StickerElement stickerElement, boolean printSuccess) {
        if (printSuccess && !stickerElement.isVip) {
            return;
        }
        if (TextUtils.isEmpty(stickerElement.resourceId)) {
            return;
        }
        PrintTagResourceItem item = new PrintTagResourceItem();
        item.type = "素材";
        item.resourceId = stickerElement.resourceId;
        fillTagFields(item, stickerElement.tabId, stickerElement.resourceId, !printSuccess, printSuccess ? null : stickerElement.id);
        tagResourceList.add(item);
    }

    /**
     * The material tag and the AI cutout tag are decided separately, so one image can add zero,
     * one or two items.
     */
    public final void addImageTags(List<PrintTagResourceItem> tagResourceList, ImageElement imageElement, boolean printSuccess) {
        // Only images marked as material with a resource id count; a user photo with isMaterial of
        // 0 never gets a material tag.
        boolean isMaterialReportable = imageElement.isMaterial > 0 && !TextUtils.isEmpty(imageElement.resourceId);

        if (printSuccess) {
            if (imageElement.isVip && isMaterialReportable) {
                addImageMaterialTag(tagResourceList, imageElement, printSuccess);
            }
        } else {
            if (isMaterialReportable) {
                addImageMaterialTag(tagResourceList, imageElement, printSuccess);
            }
        }
        addAiCutoutTag(tagResourceList, imageElement, printSuccess);
    }

    public final void addImageMaterialTag(List<PrintTagResourceItem> tagResourceList, ImageElement imageElement, boolean printSuccess) {
        PrintTagResourceItem item = new PrintTagResourceItem();
        item.type = "素材";
        item.resourceId = imageElement.resourceId;
        fillTagFields(item, imageElement.tabId, imageElement.resourceId, !printSuccess, printSuccess ? null : imageElement.id);
        tagResourceList.add(item);
    }

    /**
     * Unlike the other tags, the trace id is set in both modes, the tab position is fixed at -1
     * and no row or column is looked up.
     */
    public final void addAiCutoutTag(List<PrintTagResourceItem> tagResourceList, ImageElement imageElement, boolean printSuccess) {
        AiCutoutItem aiCutoutItem = imageElement.aiCutoutItem;
        if (aiCutoutItem == null || TextUtils.isEmpty(aiCutoutItem.templateId)) {
            return;
        }
        if (printSuccess && !imageElement.isVip) {
            return;
        }
        PrintTagResourceItem item = new PrintTagResourceItem();
        item.type = "AI抠图模板";
        item.resourceId = aiCutoutItem.templateId;
        item.traceId = imageElement.id;
        item.tagId = aiCutoutItem.templateCategoryId;
        item.tagPosition = -1;
        tagResourceList.add(item);
    }

    public final void addBorderTag(List<PrintTagResourceItem> tagResourceList, BorderElement borderElement, boolean printSuccess) {
        if (TextUtils.isEmpty(borderElement.borderId)) {
            return;
        }
        // An element counts as VIP if either its own flag or the panel's cached border record says
        // so.
        BorderRecord br = borderPanelViewModel != null ? borderPanelViewModel.getBorderById(borderElement.borderId) : null;
        boolean vip = borderElement.isVip || (br != null && br.isVip);

        if (printSuccess && !vip) {
            return;
        }

        // An element without a tab id borrows the border's category id from the panel, which then
        // drives the tag id, tab position and grid lookup.
        String tabId = borderElement.tabId;
        if (TextUtils.isEmpty(tabId) && borderPanelViewModel != null) {
            tabId = borderPanelViewModel.getBorderCategoryId(borderElement.borderId);
        }

        PrintTagResourceItem item = new PrintTagResourceItem();
        item.type = "边框";
        item.resourceId = borderElement.borderId;
        item.tagId = resolveBorderTagId(tabId);
        item.tagPosition = resolveBorderTagPosition(tabId);
        int[] rowAndColumn = findBorderGridPosition(tabId, borderElement.borderId);
        if (rowAndColumn != null) {
            item.row = rowAndColumn[0];
            item.column = rowAndColumn[1];
        }
        tagResourceList.add(item);
    }

    /**
     * Trace id is only copied when includeTrace is true and the id is not empty, so a success-mode
     * item keeps whatever trace id it had by default.
     */
    public final void fillTagFields(PrintTagResourceItem item, @Nullable String tabId, String resourceId, boolean includeTrace, @Nullable String traceId) {
        item.tagId = resolveTabTagId(tabId);
        item.tagPosition = resolveTabPosition(tabId);
        int[] rowAndColumn = findGridPosition(tabId, resourceId);
        if (rowAndColumn != null) {
            item.row = rowAndColumn[0];
            item.column = rowAndColumn[1];
        }
        if (includeTrace && !TextUtils.isEmpty(traceId)) {
            item.traceId = traceId;
        }
    }

    /**
     * Aliases of the recent, collection and hot tabs are collapsed to one fixed name each; any
     * other id is mapped through TrackConstants.
     */
    @Nullable
    public final String resolveTabTagId(@Nullable String tabId) {
        if (TextUtils.isEmpty(tabId)) {
            return null;
        }
        if (TextUtils.equals(tabId, "最近使用") || TextUtils.equals(tabId, "最近")) {
            return "最近";
        } else if (TextUtils.equals(tabId, "收藏")) {
            return "收藏";
        } else if (TextUtils.equals(tabId, "HOT") || TextUtils.equals(tabId, "热门")) {
            return "热门";
        } else {
            return TrackConstants.resolveMaterialTagId(tabId, null);
        }
    }

    /**
     * Returns -1 whenever the material panel is missing, even for the fixed tabs; recent and hot
     * both map to 1, collection to 2, and a group id to its 1-based index in the group list.
     */
    public final int resolveTabPosition(@Nullable String tabId) {
        if (TextUtils.isEmpty(tabId) || materialPanelViewModel == null) {
            return -1;
        }
        if (TextUtils.equals(tabId, "最近使用") || TextUtils.equals(tabId, "最近")) {
            return 1;
        } else if (TextUtils.equals(tabId, "收藏")) {
            return 2;
        } else if (TextUtils.equals(tabId, "HOT") || TextUtils.equals(tabId, "热门")) {
            return 1;
        } else {
            List<NewMaterialGroup> groups = materialPanelViewModel.getGroupList();
            if (groups != null) {
                for (int i = 0; i < groups.size(); i++) {
                    NewMaterialGroup group = groups.get(i);
                    if (group != null && TextUtils.equals(tabId, group.id)) {
                        return i + 1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Converts the 0-based index into a 1-based grid cell; index 9 gives row 3, column 2.
     */
    @Nullable
    public final int[] findGridPosition(@Nullable String tabId, String resourceId) {
        int index = findMaterialPosition(tabId, resourceId);
        if (index < 0) {
            return null;
        }
        return new int[]{
                index / COLUMN_COUNT + 1,
                index % COLUMN_COUNT + 1
        };
    }

    /**
     * Searches the tab's own list, then the tab's series list, then every panel list; the returned
     * index is relative to whichever list matched first, so the same resource can report different
     * cells depending on its tab.
     */
    public final int findMaterialPosition(@Nullable String tabId, String resourceId) {
        if (materialPanelViewModel == null || TextUtils.isEmpty(resourceId)) {
            return -1;
        }
        List<NewMaterial> tabMaterials = getMaterialsForTab(tabId);
        int tabPos = indexOfMaterial(tabMaterials, resourceId);
        if (tabPos >= 0) {
            return tabPos;
        }
        if (!TextUtils.isEmpty(tabId)) {
            List<NewMaterial> seriesMaterials = materialPanelViewModel.getSeriesMaterials(tabId);
            int seriesPos = indexOfMaterial(seriesMaterials, resourceId);
            if (seriesPos >= 0) {
                return seriesPos;
            }
        }
        return findMaterialPositionInAll(resourceId);
    }

    /**
     * Fixed search order: recent, single collection, favorites, the HOT group and then each group
     * in list order; the first hit wins.
     */
    public final int findMaterialPositionInAll(String resourceId) {
        NoteMaterialPanelViewModel vm = materialPanelViewModel;
        if (vm == null) {
            return -1;
        }
        int pos = indexOfMaterial(vm.getRecentMaterials(), resourceId);
        if (pos >= 0) {
            return pos;
        }
        pos = indexOfMaterial(vm.getSingleCollectMaterials(), resourceId);
        if (pos >= 0) {
            return pos;
        }
        pos = indexOfMaterial(vm.getFavoriteMaterials(), resourceId);
        if (pos >= 0) {
            return pos;
        }
        pos = indexOfMaterial(vm.findGroupMaterials("HOT"), resourceId);
        if (pos >= 0) {
            return pos;
        }
        List<NewMaterialGroup> groups = vm.getGroupList();
        for (NewMaterialGroup group : groups) {
            if (group == null || group.materialList == null) {
                continue;
            }
            pos = indexOfMaterial(group.materialList, resourceId);
            if (pos >= 0) {
                return pos;
            }
        }
        return -1;
    }

    @Nullable
    public final List<NewMaterial> getMaterialsForTab(@Nullable String tabId) {
        if (materialPanelViewModel == null) {
            return null;
        }
        if (TextUtils.equals(tabId, "最近使用") || TextUtils.equals(tabId, "最近")) {
            return materialPanelViewModel.getRecentMaterials();
        } else if (TextUtils.equals(tabId, "收藏")) {
            return materialPanelViewModel.getSingleCollectMaterials();
        } else if (TextUtils.equals(tabId, "HOT") || TextUtils.equals(tabId, "热门")) {
            return materialPanelViewModel.findGroupMaterials("HOT");
        } else {
            return materialPanelViewModel.findGroupMaterials(tabId);
        }
    }

    /**
     * When a tab id is given but the border is not in that tab's list, the result is null; only an
     * empty tab id falls back to the border's own category, and only if the panel knows that
     * border.
     */
    @Nullable
    public final int[] findBorderGridPosition(@Nullable String tabId, String borderId) {
        if (borderPanelViewModel == null || TextUtils.isEmpty(borderId)) {
            return null;
        }
        int[] pos = findBorderPositionInList(getBorderRecords(tabId), borderId);
        if (pos != null) {
            return pos;
        }
        if (!TextUtils.isEmpty(tabId)) {
            return null;
        }
        BorderRecord br = borderPanelViewModel.getBorderById(borderId);
        if (br == null) {
            return null;
        }
        return findBorderPositionInList(getBorderRecords(borderPanelViewModel.getBorderCategoryId(borderId)), borderId);
    }

    @Nullable
    public final int[] findBorderPositionInList(@Nullable List<BorderRecord> list, String borderId) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            BorderRecord br = list.get(i);
            // Border record ids are numeric, so they are compared as strings against the element's
            // border id.
            if (br != null && TextUtils.equals(borderId, String.valueOf(br.id))) {
                return new int[]{
                        i / COLUMN_COUNT + 1,
                        i % COLUMN_COUNT + 1
                };
            }
        }
        return null;
    }

    @Nullable
    public final List<BorderRecord> getBorderRecords(@Nullable String tabId) {
        if (borderPanelViewModel == null) {
            return null;
        }
        if (TextUtils.equals(tabId, "最近使用") || TextUtils.equals(tabId, "最近")
                || TextUtils.equals(tabId, "最近使用")) {
            return borderPanelViewModel.getRecentBorders();
        }
        if (TextUtils.isEmpty(tabId)) {
            return null;
        }
        try {
            long cid = Long.parseLong(tabId);
            List<BorderRecord> matched = borderPanelViewModel.getCachedBorders(cid);
            return (matched != null && !matched.isEmpty()) ? matched : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    public final String resolveBorderTagId(@Nullable String tabId) {
        if (TextUtils.isEmpty(tabId)) {
            return null;
        }
        if (TextUtils.equals(tabId, "最近使用") || TextUtils.equals(tabId, "最近")
                || TextUtils.equals(tabId, "最近使用")) {
            return "最近";
        }
        return TrackConstants.resolveMaterialTagId(tabId, null);
    }

    /**
     * Recent maps to position 1; numeric ids map to the 1-based category index, and non-numeric or
     * unknown ids give -1.
     */
    public final int resolveBorderTagPosition(@Nullable String tabId) {
        if (TextUtils.isEmpty(tabId)) {
            return -1;
        }
        if (TextUtils.equals(tabId, "最近使用") || TextUtils.equals(tabId, "最近")
                || TextUtils.equals(tabId, "最近使用")) {
            return 1;
        }
        if (borderPanelViewModel == null) {
            return -1;
        }
        try {
            long cid = Long.parseLong(tabId);
            int idx = borderPanelViewModel.indexOfCategory(cid);
            return idx >= 0 ? (idx + 1) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Linear scan returning the first 0-based index whose id matches; null entries are skipped and
     * an empty resource id always gives -1.
     */
    public static int indexOfMaterial(@Nullable List<NewMaterial> list, String resourceId) {
        if (list == null || TextUtils.isEmpty(resourceId)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            NewMaterial m = list.get(i);
            if (m != null && TextUtils.equals(resourceId, m.id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any exception from buildNoteBitmap is delivered to the callback as a null bitmap, so callers
     * must handle null as a failed render.
     */
    @SuppressLint("CheckResult")
    public void renderNoteAsync(LifecycleOwner lifecycleOwner, NoteEditView view, Consumer<Bitmap> callback) {
        Observable.fromCallable(() -> buildNoteBitmap(view))
                .compose(LifecycleObservables.bindUntilDestroySingle(lifecycleOwner))
                .subscribe(callback::accept, throwable -> callback.accept(null));
    }

    public final Bitmap buildNoteBitmap(NoteEditView view) throws Exception {
        // Copies each element's current on-screen center from the view into the element, because
        // drawElement positions bitmaps from these fields.
        for (NoteElement element : noteEditViewModel.getElementList()) {
            Pair<Integer, Integer> xy = view.findPositionById(element.id);
            element.actualCenterX = xy.first;
            element.actualCenterY = xy.second;
        }

        // Sets hasRatio here as a side effect, which getPagesPerCopy relies on afterwards.
        hasRatio = view.getRatio() > 0;

        int width = getPreviewWidth();//打印的宽度
        // Without a fixed ratio the note is drawn at four times the print width and shrunk back at
        // the end, for smoother edges; a preview width of 384 draws at 1536 and ends at 384.
        if (!hasRatio) {
            width = width * 4;
        }

        // Scale from view pixels to output pixels; a 1536 wide target over a 768 wide view gives
        // 2.0, and every position and height below is multiplied by it.
        float factor = width * 1.0f / view.getWidth();
        int height;
        // Label paper uses the whole view height truncated, a fixed ratio uses the whole view
        // height rounded up, and free-form notes stop at the lowest element bottom so no blank
        // tail is printed.
        if (isLabelPaper()) {
            height = (int) (view.getHeight() * factor);//用视图的完整高度放大
        } else {
            if (hasRatio) {//按当前编辑视图的高度
                height = (int) Math.ceil(view.getHeight() * factor);
            } else {//高度按底部来计算
                float bottom = view.measureMaxBottom();
                height = (int) (bottom * factor);
            }
        }
        Bitmap result = PrintImageUtils.enhanceText(renderNoteBitmap(view, noteEditViewModel.getElementList(), width, height, factor));
        if (!hasRatio) {//按4倍尺寸绘制后缩回原尺寸
            result = XNvUtil.resizeCenter(result, result.getWidth() / 4, result.getHeight() / 4);
        }
        return result;
    }

    /**
     * Elements whose view cannot be found are dropped before sorting, and elements whose view
     * returns no print bitmap are skipped while drawing.
     */
    public Bitmap renderNoteBitmap(NoteEditView view, List<NoteElement> contentList, int targetWidth, int targetHeight, float factor) {
        Bitmap printBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        //我们的打印图是不需要透明的
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(printBitmap, Color.WHITE, printBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        ArrayList<Pair<NoteElement, Float>> temp = new ArrayList<>();
        for (NoteElement contentElement : contentList) {
            NoteElementView elementView = (NoteElementView) view.findElementViewById(contentElement.id);
            if (elementView != null) {
                float z = elementView.getZ();
                temp.add(Pair.create(contentElement, z));
            }
        }

        // Ascending z order makes higher views draw later and land on top; List.sort is stable, so
        // equal z values keep element-list order.
        temp.sort(NotePrintViewModel::compareZOrder);

        for (Pair<NoteElement, Float> pair : temp) {
            NoteElement contentElement = pair.first;

            NoteElementView elementView = (NoteElementView) view.findElementViewById(contentElement.id);
            Bitmap bitmap = elementView.createPrintBitmap(targetWidth);

            if (bitmap != null) {
                drawElement(contentElement, bitmap, factor, canvas, paint);
            }
        }

        return printBitmap;
    }

    /**
     * Builds the transform in order: flip, rotate, then translate so the center of the rotated
     * bitmap's bounds lands on the element's scaled center.
     */
    public final void drawElement(NoteElement element, Bitmap bitmap, float factor, Canvas canvas, Paint paint) {
        Matrix matrix = new Matrix();
        boolean isFlipX = false;
        boolean isFlipY = false;
        if (element instanceof ImageElement) {
            ImageElement image = (ImageElement) element;
            isFlipX = image.isFlipX;
            isFlipY = image.isFlipY;
        } else if (element instanceof StickerElement) {
            StickerElement sticker = (StickerElement) element;
            // Stickers can only flip horizontally.
            isFlipX = sticker.isFlip;
        }
        if (isFlipX) {
            matrix.postScale(-1, 1);
        }
        if (isFlipY) {
            matrix.postScale(1, -1);
        }

        //接近90度倍数的角度对齐到90度倍数
        float degree = element.degree;
        // Angles within 4 degrees of a multiple of 90 are snapped to it: 93 becomes 90, 177
        // becomes 180, and -2 gives a remainder of -2, shifted to 88, so it becomes 0; 45 stays as
        // is.
        float delta = degree % 90;
        if (delta < 0) {
            delta += 90;
        }
        if (delta <= 4) {
            degree -= delta;
        } else if (delta >= 86) {
            degree += 90 - delta;
        }

        matrix.postRotate(degree);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Mapping the bitmap bounds through the flip and rotation gives the offset of the drawn
        // center from the origin, which the translate then removes.
        matrix.mapRect(rect);
        float xOffset = rect.centerX();
        float yOffset = rect.centerY();
        matrix.postTranslate(element.actualCenterX * factor - xOffset,
                element.actualCenterY * factor - yOffset);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public static int compareZOrder(Pair<NoteElement, Float> p1, Pair<NoteElement, Float> p2) {
        return compareFloatSecond(p1, p2);
    }

    /**
     * Float.compare gives a total order, including for NaN, so the sort never sees an inconsistent
     * comparator.
     */
    public static int compareFloatSecond(Pair<?, Float> p1, Pair<?, Float> p2) {
        return Float.compare(p1.second, p2.second);
    }

    /**
     * Refreshes the material panel selection each time printing starts, after reporting the
     * thickness event.
     */
    @Override
    public void onPrintStarted() {
        reportThicknessEvent();
        noteEditViewModel.refreshMaterialPanelSelection();
    }

    /**
     * Clears both panel view models, so material and border tags lose their tab positions and grid
     * cells.
     */
    public void setEditViewModel(NoteEditViewModel viewModel) {
        setViewModels(viewModel, null, null);
    }

    public void setViewModels(NoteEditViewModel viewModel, @Nullable NoteMaterialPanelViewModel materialVm, @Nullable NoteBorderPanelViewModel borderVm) {
        noteEditViewModel = viewModel;
        materialPanelViewModel = materialVm;
        borderPanelViewModel = borderVm;
    }

    /**
     * Records each pair as "tab:resource", with a null tab written as empty, so a null tab and id
     * r1 give ":r1"; empty resource ids are not recorded.
     */
    public static void addResourceTag(List<String> nlogTagIdList, String tabId, String resourceId) {
        if (!TextUtils.isEmpty(resourceId)) {
            nlogTagIdList.add((tabId == null ? "" : tabId) + ":" + resourceId);
        }
    }

    /**
     * Lets findPosition read ids from list items of any type.
     */
    @FunctionalInterface
    public interface IdGetter<T> {
        String getId(T t);
    }

    /**
     * Same 1-based row and column arithmetic as findGridPosition, using the first item whose
     * extracted id matches; null items are skipped.
     */
    @Nullable
    public final <T> int[] findPosition(@Nullable List<T> list, String id, IdGetter<T> idGetter) {
        if (list == null || TextUtils.isEmpty(id)) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (item != null && TextUtils.equals(id, idGetter.getId(item))) {
                return new int[]{
                        i / COLUMN_COUNT + 1,
                        i % COLUMN_COUNT + 1
                };
            }
        }
        return null;
    }

    @Nullable
    public final int[] findTemplatePosition(@Nullable String template, String id) {
        return null;
    }

    public final int getTemplatePosition(@Nullable String template) {
        return -1;
    }
}
