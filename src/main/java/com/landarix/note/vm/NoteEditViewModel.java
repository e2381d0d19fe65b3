/*
 * Holds the state of one note editor: the Note and its element list, the selected element, a dirty
 * flag, and the typeface, material, border and VIP state that the editor's panels use. Element
 * edits go through addElement, updateElement and removeElement, which keep the dirty flag and the
 * add, selection and modify notifications in step. Saving, loading and record checks run as RxJava
 * chains on NoteRepository and are held in compositeDisposable. Each text element is tied to
 * typeface sample text in currentTextLive and the typeface preferences, so typing, typeface picks
 * and imported text decide when an element's text gets replaced.
 */
package com.landarix.note.vm;

import app.border.BorderImageCache;
import app.context.AppContext;
import app.kit.PaperTypeUtil;
import app.login.CreditHelper;
import app.note.convert.NoteRepository;
import app.note.data.TextBubbleProvider;
import app.note.data.TypefaceRepository;
import app.note.data.TypefaceRepositoryImpl2;
import app.panel.FilterFactory;
import app.printer2.PrintImageUtils;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;
import app.util.rx.LifecycleOwnerBinder;
import livedata.EventLiveData;
import logging.Logger2;
import paper.policy.PaperManager;
import res.R;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import typeface.TypefacePrefs;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.note.model.entity.Note;
import com.landarix.note.model.entity.NoteLayoutParam;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.QRCodeElement;
import com.landarix.note.model.entity.element.StickerElement;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.view.widget.NoteEditView;
import com.landarix.note.view.widget.NoteElementView;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.DisplayUtils;
import com.landarix.yxslib.util.ImageUtils2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class NoteEditViewModel extends BaseViewModel {
    /**
     * Key for the Note in SavedStateHandle. The constructor and loadRecordNote both write to it,
     * so a view model rebuilt after process death gets back the note that was last created or
     * loaded.
     */
    public static final String SAVE_NOTE_KEY = "saveNote";
    /**
     * Every save, load, delete and existence check in this class goes through this one repository
     * instance.
     */
    public final NoteRepository noteRepository = new NoteRepository();

    public NoteEditViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // 从系统恢复了实例
        note = (Note) savedStateHandle.get(SAVE_NOTE_KEY);
        // On first creation nothing is stored, so an empty Note is made and put in the handle at
        // once. On restore, the bitmaps are rebuilt from stored paths, and elements whose bitmap
        // can't be rebuilt are dropped from the list.
        if (note == null) {
            note = new Note();
            savedStateHandle.set(SAVE_NOTE_KEY, note);
        } else {
            // 如果还原了状态，则需要恢复 bitmap
            restoreElementBitmaps();
        }
    }

    /**
     * 获取 record 的 id
     */
    public String getRecordId() {
        return recordId;
    }

    // region 字体样式
    public static final int DEFAULT_TEXT_SIZE_PT = 15; // 默认字号（pt）
    public static final int MIN_TEXT_SIZE_PT = 7; // 最小字号（pt）
    public static final int MAX_TEXT_SIZE_PT = 60; // 最大字号（pt）
    /**
     * These three instance values start at the static defaults and change only through
     * setTextSizeRange. addText gives every new text element defaultTextSizePt.
     */
    public int minTextSizePt = MIN_TEXT_SIZE_PT; // 最小字号（pt）
    public int maxTextSizePt = MAX_TEXT_SIZE_PT; // 最大字号（pt）
    public int defaultTextSizePt = DEFAULT_TEXT_SIZE_PT; // 新加文字的默认字号
    public int getMinTextSizePt() {
        return minTextSizePt;
    }
    public int getMaxTextSizePt() {
        return maxTextSizePt;
    }
    public int getDefaultTextSizePt() {
        return defaultTextSizePt;
    }
    public void setTextSizeRange(int minSizePt, int maxSizePt, int defaultSizePt) {
        // Swapped bounds are accepted. For setTextSizeRange(60, 7, 80), min is 7, max is 60, and
        // the default is clamped to 60. The default has to be clamped after both bounds are
        // assigned, because clampTextSize reads the new fields.
        minTextSizePt = Math.min(minSizePt, maxSizePt);
        maxTextSizePt = Math.max(minSizePt, maxSizePt);
        defaultTextSizePt = clampTextSize(defaultSizePt);
    }
    public int clampTextSize(int sizePt) {
        // Limits sizePt to the current range. With 7–60, 5 gives 7, 100 gives 60 and 20 stays 20.
        // If min equals max, every input returns that one value.
        return Math.max(minTextSizePt, Math.min(maxTextSizePt, sizePt));
    }
    // endregion

    // region 当前编辑的便签信息与元素操作
    public Note note;
    /**
     * Set by addElement and addOrUpdateElement, cleared by removeElement and loadRecordNote.
     * setQrCodeContent, duplicateSticker and flipSticker cast it without a type check, so callers
     * must make sure the selection has the right element type.
     */
    public NoteElement selectedElement; // 当前选中的元素
    /**
     * Sent only from addElement, after the new element is already in the list and selected.
     */
    public final EventLiveData<NoteElement> elementLive = new EventLiveData<>(); // 元素添加通知
    public final EventLiveData<NoteElement> selectedElementLive = new EventLiveData<>(); // 选中元素变更通知
    /**
     * Sent with a null payload by updateElement, and only when its callModifyEvent argument is
     * true.
     */
    public final EventLiveData<Void> modifyEventLive = new EventLiveData<>(); // 元素内容成功更新的回调
    @SuppressLint("StaticFieldLeak")
    public NoteEditView noteEditView; // 引用画布，onClear 要置空
    /**
     * Set to true by every add, update and remove, and by checkRecordExists when the linked record
     * has gone. It is cleared only when saveNote or saveNoteWithSnapshot succeeds. loadRecordNote
     * sets it from whether the loaded note lacks a record. When it is false, both save methods
     * report success without writing anything.
     */
    public boolean dirty; // 是否有编辑
    public boolean isDirty() {
        return dirty;
    }

    public void setNoteEditView(NoteEditView view) {
        noteEditView = view;
    }
    public void observeElement(LifecycleOwner owner, Observer<NoteElement> onElementAddOrUpdate) {
        elementLive.observe(owner, onElementAddOrUpdate);
    }
    public void observeSelectedElement(LifecycleOwner owner, Observer<NoteElement> onElementAddOrUpdate) {
        selectedElementLive.observe(owner, onElementAddOrUpdate);
    }
    public void observeModifyEvent(LifecycleOwner owner, Observer<Void> onNext) {
        modifyEventLive.observe(owner, onNext);
    }
    public NoteElement getSelectedElement() {
        return selectedElement;
    }
    public void setQrCodeContent(String content) {
        // The selection must be a QRCodeElement. Any other element type makes this cast throw.
        QRCodeElement element = (QRCodeElement) selectedElement;
        element.content = content;
        updateElement(element, true);
    }
    /**
     * 对选中的元素加上旋转角度，传入 {@link RotateEvent}
     */
    public void rotateElement(RotateEvent event) {
        NoteElement element = selectedElement;
        if (element == null) {
            return;
        }
        float newDegree;
        float degree = element.degree;

        // Both branches land on a multiple of 90 within 0–359. Clockwise from 100: 190, minus 190
        // % 90 = 10, gives 180. Counter-clockwise from 100: 10, then 10 % 90 = 10 is rounded up by
        // 80 to 90. Counter-clockwise from 0: -90 wraps to 270, which is already a multiple, so it
        // stays.
        if (event == RotateEvent.CCW) {
            // 逆时针旋转到最近的 90° 倍数角度（90, 180, 270, 360(0)）
            newDegree = degree - 90;
            // Wraps a negative result into range before the remainder is taken, so the modulo
            // below works on a non-negative angle.
            if (newDegree < 0) newDegree += 360;
            // 如果已经是 90 的倍数，就不用动
            float delta = newDegree % 90;
            if (delta != 0) newDegree += (90 - delta);
        } else {
            // 顺时针旋转到最近的 90° 倍数角度（90, 180, 270, 360(0)）
            newDegree = degree + 90;
            if (newDegree >= 360) newDegree -= 360;
            float delta = newDegree % 90;
            newDegree -= delta;
        }

        element.degree = newDegree;
        // The modify event lets observers redraw the rotated element, and updateElement also moves
        // it to the end of the list.
        updateElement(element, true);
    }
    /**
     * 更新元素
     */
    public void updateElement(NoteElement element, boolean callModifyEvent) {
        // The timestamp is written before the membership check, so it changes even for an element
        // that isn't in the note.
        element.updateTime = System.currentTimeMillis();
        List<NoteElement> elementList = note.elementList;
        int pos = elementList.indexOf(element);
        // An element that isn't in the list gets no reordering, no dirty flag and no event.
        if (pos == -1) {
            return;
        }
        // The most recently updated element becomes the last entry. For example, updating A in [A,
        // B, C] gives [B, C, A]. An element that is already last is left in place.
        if (pos != elementList.size() - 1) {
            // 不在列表末尾，把它挪到末尾
            elementList.remove(pos);
            elementList.add(element);
        }
        dirty = true;
        if (callModifyEvent) {
            modifyEventLive.send(null);
        }
    }
    public void removeElement(NoteElement element) {
        note.elementList.remove(element);
        // A removed selected element is deselected, and a null selection is sent.
        if (element == selectedElement) {
            selectedElement = null;
            selectedElementLive.send(null);
        }
        // Recycling frees the original bitmap's pixels right away. This removed element, and
        // anything else holding the same Bitmap, can no longer draw it.
        if (element instanceof ImageElement) {
            ImageElement imageElement = (ImageElement) element;
            if (imageElement.oriBitmap != null) imageElement.oriBitmap.recycle();
            // The VIP material state is cleared only when the removed image's path is the recorded
            // VIP path. Other removed images leave it as it is.
            if (TextUtils.equals(vipMaterialPath, imageElement.path)) {
                vipMaterial = false;
                setVipMaterialPath(null);
            }
        }
        dirty = true;
    }
    public void setSelectedTypeface(NoteTypeface typefaceInfo) {
        // Uses setValue, so this must run on the main thread, as LiveData requires.
        selectedTypefaceLive.setValue(typefaceInfo);
    }
    public void applyTypeface(@Nullable NoteTypeface typefaceInfo) {
        // All checks are in applyTypefaceToText, so passing null or a typeface that doesn't match
        // the selected text does nothing.
        applyTypefaceToText(typefaceInfo);
    }
    public void applyDefaultTypeface(@Nullable String tabId) {
        // Writes the two preference keys that addText reads back for each new text element: a
        // non-VIP flag and the default typeface id. After this, new text starts with the default
        // typeface until another choice is stored.
        NoteTypeface defaultTypeface = typefaceSource.getCurrentTypeface();
        TypefacePrefs.writeTypeface(getLastIsVipKey(), Boolean.FALSE);
        TypefacePrefs.writeTypeface(getVipSelectedIdKey(), defaultTypeface.getId());
        setSelectedTypeface(defaultTypeface);
        // The panel's selected pair is updated only when a tab is given. Without one, only
        // selectedTypefaceLive changes.
        if (!TextUtils.isEmpty(tabId)) {
            selectTypeface(tabId, defaultTypeface);
        }
    }
    /**
     * 复制贴纸元素
     */
    public void duplicateSticker(float newCenterY) {
        // The copy gets a fresh id so it is a separate element, and only its vertical center
        // moves. addElement then makes the copy the selection. The current selection must be a
        // sticker.
        NoteElement stickerElement = (StickerElement) selectedElement.copy();
        stickerElement.id = IdGenerator.generate();
        stickerElement.centerY = newCenterY;
        addElement(stickerElement);
    }
    public void flipSticker() {
        StickerElement stickerElement = (StickerElement) selectedElement;
        // Toggles the flag, so two calls return the sticker to its first orientation. The modify
        // event lets observers redraw it.
        stickerElement.isFlip = !stickerElement.isFlip;
        updateElement(stickerElement, true);
    }
    /**
     * 把外来布局参数应用到编辑中的 NoteElement，通常是 center, wh, degree
     */
    public void applyLayoutParam(NoteElement element, NoteLayoutParam param) {
        element.centerX = param.centerX;
        element.centerY = param.centerY;
        element.width = param.width;
        element.height = param.height;
        element.degree = param.degree;
        // Passes false, so no modify event is sent. The element still moves to the end of the list
        // and the note becomes dirty.
        updateElement(element, false);
    }
    /**
     * 切换选中的元素
     */
    public void addOrUpdateElement(NoteElement element) {
        // Selecting the same element again sends nothing. Passing null clears the selection and
        // sends null.
        if (selectedElement == element) return;
        selectedElement = element;
        selectedElementLive.send(element);
    }
    /**
     * 向便签中添加元素
     */
    public final void addElement(NoteElement element) {
        // Elements added before the note has a record get a null recordId, and nothing here fills
        // it in later.
        element.recordId = note.record == null ? null : note.record.id;
        note.elementList.add(element);
        // The selection is set before elementLive is sent, so observers see the new element as
        // already selected.
        selectedElement = element;
        dirty = true;
        elementLive.send(element);
        needsVipUnlock();
    }
    /**
     * 判断是否需要展示单次付费
     */
    public boolean needsVipUnlock() {
        // 单次付费（有vip元素没有会员）
        return ((hasVipElement()
                // 单次付费（vip素材没有会员）
                || (vipMaterial && !TextUtils.isEmpty(vipMaterialPath)))
                && !CreditHelper.isMember());

    }
    /**
     * 添加表格元素
     */
    public void addTable() {
        NoteElement element = new TableElement();
        // A table starts at these fixed fractions for width and height and goes through the same
        // add path as every other element.
        element.width = 0.8f;
        element.height = 0.616f;
        addElement(element);
    }
    /**
     * 修改选中表格某个单元格的文字，position 按行优先排列
     */
    public void setTableCellText(int position, String text) {
        NoteElement selected = selectedElement;
        if (!(selected instanceof TableElement)) {
            return;
        }
        TableElement table = (TableElement) selected;
        int colCount = table.colCount;
        // Positions are row-major. With colCount 3, position 7 gives row 2, column 1. colCount
        // must be above zero or this division throws, and positions past cellList throw from get.
        int row = position / colCount;
        int col = position % colCount;
        table.cellList.get(row).set(col, text);
        // Passes false, so a cell edit marks the note dirty and reorders the table but sends no
        // modify event.
        updateElement(table, false);
    }
    /**
     * 是否存在会员资源
     */
    private boolean hasVipElement() {
        // Safe when note or its list is null. It returns true at the first element flagged VIP.
        if (note != null) {
            List<NoteElement> elementList = note.elementList;
            if (elementList != null && !elementList.isEmpty()) {
                for (NoteElement element : note.elementList) {
                    if (element.isVip) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * 添加图片元素
     */
    public void addImage(NoteEditView vEditArea, String path, boolean isMaterial) {
        // The same as addImageElement with no AI cutout item.
        addImageElement(vEditArea, path, isMaterial, null);
    }
    /**
     * 添加图片元素
     */
    public void addImageElement(NoteEditView vEditArea, String path, boolean isMaterial, AiCutoutItem aiCutoutItem) {
        ImageElement imageElement = new ImageElement();
        imageElement.path = path;
        // An image counts as VIP only if it comes from the material panel while vipMaterial is
        // set. Its resourceId and tabId come from materialId and materialCategoryId, so those must
        // be set before the call.
        imageElement.isVip = isMaterial && vipMaterial;
        imageElement.resourceId = isMaterial ? materialId : null;
        imageElement.tabId = isMaterial ? materialCategoryId : null;
        // Material images are decoded under the maximum texture size. Other images go through
        // PrintImageUtils.loadOriented.
        if (isMaterial) {
            imageElement.isMaterial = 1;
            imageElement.oriBitmap = ImageUtils2.decodeWithMaxTextureSize(path);
        } else {
            imageElement.isMaterial = 0;
            imageElement.oriBitmap = PrintImageUtils.loadOriented(path);
        }
        imageElement.aiCutoutItem = aiCutoutItem;

        // When the paper is supported, the size is fitted to the paper's usable area, and the
        // image is centered if it is the note's first element. Otherwise only the width is set, to
        // 0.8 of the paper, and the height keeps the element's default.
        if (isPaperSupported()) {
            fitElementSize(vEditArea, imageElement);
            if (note != null && note.elementList.isEmpty()) {
                imageElement.centerX = 0.5f;
                imageElement.centerY = 0.5f;
            }
        } else {
            imageElement.width = 0.8f;
        }

        addElement(imageElement);

        // Runs after addElement and is keyed by element id, so the thumbnail list has an entry for
        // every image added this way that has a bitmap.
        updateCutThumbnail(imageElement.id, imageElement.oriBitmap);
    }
    /**
     * 批量添加图片元素，图片在订阅时加载
     */
    public void addImages(LifecycleOwner owner, NoteEditView vEditArea, List<String> imagePathList,
            io.reactivex.rxjava3.functions.Consumer<Boolean> consumer) {
        // Decoding runs on the io scheduler and adding runs on the main thread. All bitmaps are
        // built before any element is added, so a failure anywhere adds nothing and reports false.
        // The chain is also cut when the owner is destroyed.
        compositeDisposable.add(Single.fromCallable(() -> buildImageElements(imagePathList, vEditArea))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleObservables.bindUntilDestroy(owner))
                .subscribe(elements -> {
                    for (ImageElement imageElement : elements) {
                        addElement(imageElement);
                        updateCutThumbnail(imageElement.id, imageElement.oriBitmap);
                    }
                    // Reports true after every element has been added and selected in turn, so the
                    // last image ends up as the selection.
                    consumer.accept(Boolean.TRUE);
                }, throwable -> consumer.accept(Boolean.FALSE)));
    }
    private List<ImageElement> buildImageElements(List<String> imagePathList, NoteEditView vEditArea) {
        ArrayList<ImageElement> elements = new ArrayList<>();
        // A null path list gives an empty result, and the caller then reports true without adding
        // anything.
        if (imagePathList != null) {
            int size = imagePathList.size();
            for (int i = 0; i < size; i++) {
                ImageElement imageElement = new ImageElement();
                imageElement.oriBitmap = PrintImageUtils.loadOriented(imagePathList.get(i));
                if (isPaperSupported()) {
                    fitElementSize(vEditArea, imageElement);
                    // 便签为空且只添加一张时居中
                    if (note != null && note.elementList.isEmpty() && size == 1) {
                        imageElement.centerX = 0.5f;
                        imageElement.centerY = 0.5f;
                    }
                } else {
                    imageElement.width = 0.8f;
                }
                imageElement.path = imagePathList.get(i);
                imageElement.isMaterial = 0;
                elements.add(imageElement);
            }
        }
        return elements;
    }
    /**
     * 按纸张可用区域计算图片元素的宽高比例
     */
    public void fitElementSize(NoteEditView vEditArea, ImageElement element) {
        // Scales the bitmap to fit the paper area left after the view's padding, keeping the
        // aspect ratio. In this class it is called only after isPaperSupported() is true, so
        // getPaperSize has a selected paper.
        int viewWidth = vEditArea.getWidth();
        int viewHeight = vEditArea.getHeight();
        int padding = NoteElementView.PADDING;
        Bitmap oriBitmap;
        if (element != null) {
            oriBitmap = element.oriBitmap;
        } else {
            oriBitmap = null;
        }
        // A missing element or bitmap leaves the element's size unchanged.
        if (oriBitmap == null) {
            return;
        }
        int bitmapWidth;
        int bitmapHeight;
        if (oriBitmap.getWidth() > 0 && oriBitmap.getHeight() > 0) {
            bitmapWidth = oriBitmap.getWidth();
            bitmapHeight = oriBitmap.getHeight();
        } else {
            bitmapWidth = 0;
            bitmapHeight = 0;
        }
        Size paperSize = getPaperSize();
        int paperWidth = paperSize.getWidth();
        int paperHeight = paperSize.getHeight();
        int elementMargin = vEditArea.getElementMargin();
        float paperWidthF = paperWidth;
        int startPadding = vEditArea.getPaddingStart() + padding;
        // The padding fraction of the view is removed from the paper width. If start padding plus
        // PADDING is 40 and end padding is 60 on a 1000 px view, 0.9 of a 384-wide paper remains:
        // 345.6.
        float availableWidth = (1.0f - (float) (vEditArea.getPaddingEnd() + startPadding) / viewWidth) * paperWidthF;
        int topPadding = vEditArea.getPaddingTop() + padding;
        float availableHeight = (1.0f - (float) (vEditArea.getPaddingBottom() + topPadding + elementMargin) / viewHeight)
                * paperHeight;
        float bitmapWidthF = bitmapWidth;
        float bitmapHeightF = bitmapHeight;
        // Picks the tighter fit. An 800×400 bitmap with 345.6 available width and 500 available
        // height gets scale min(0.432, 1.25) = 0.432.
        float scale = Math.min(availableWidth / bitmapWidthF, availableHeight / bitmapHeightF);
        // Both sizes are divided by the paper width, so both are fractions of that width. In the
        // example, the width is 345.6/384 = 0.9 and the height is 172.8/384 = 0.45.
        element.width = bitmapWidthF * scale / paperWidthF;
        element.height = bitmapHeightF * scale / paperWidthF;
    }
    /**
     * 添加二维码元素
     */
    public void addQrCode(String content) {
        NoteElement qrcodeElement = new QRCodeElement(content);
        // The QR code starts at 0.4 of the paper width. Only the width is set here.
        qrcodeElement.width = 0.4f;
        addElement(qrcodeElement);
    }
    /**
     * 添加贴纸元素
     */
    public void addSticker(NewMaterial material) {
        StickerElement stickerElement = new StickerElement(material.previewImage);
        stickerElement.width = 0.4f;
        // A null isVip on the material counts as not VIP.
        stickerElement.isVip = Boolean.TRUE.equals(material.isVip);
        stickerElement.resourceId = material.id;
        stickerElement.tabId = material.seriesId;
        addElement(stickerElement);
    }
    /**
     * 添加边框
     */
    public void addBorder(String borderId, String imageUrl, String imagePath, Bitmap bitmap, boolean isVip) {
        // Adds a border with no category, so tabId stays null.
        addBorderElement(borderId, imageUrl, imagePath, bitmap, isVip, null);
    }
    /**
     * 更新边框
     */
    public void updateBorder(String borderId, String imageUrl, String imagePath, Bitmap bitmap, boolean isVip) {
        // Updates with a null category, which clears the selected border's tabId.
        updateBorderElement(borderId, imageUrl, imagePath, bitmap, isVip, null);
    }
    /**
     * 添加并设置边框
     */
    public void addBorderElement(String borderId, String imageUrl, String imagePath, Bitmap bitmap, boolean isVip, String categoryId) {
        BorderElement border = new BorderElement();
        border.borderId = borderId;
        border.tabId = categoryId;
        border.imageUrl = imageUrl;
        border.path = imagePath;
        border.borderBitmap = bitmap;
        border.isVip = isVip;
        // A border spans the full width and is centered horizontally. Its height and vertical
        // center are left null instead of being given a number the way other elements are.
        border.width = 1f;
        border.height = null;
        border.centerX = 0.5f;
        border.centerY = null;
        addElement(border);
    }
    /**
     * 更新边框元素
     */
    public void updateBorderElement(String borderId, String imageUrl, String imagePath, Bitmap bitmap, boolean isVip, String categoryId) {
        NoteElement selected = selectedElement;
        // Does nothing unless the selection is a border. All six fields are overwritten, including
        // tabId, even when null is passed.
        if (selected != null && selected instanceof BorderElement) {
            BorderElement border = (BorderElement) selected;
            border.borderId = borderId;
            border.tabId = categoryId;
            border.imageUrl = imageUrl;
            border.path = imagePath;
            border.borderBitmap = bitmap;
            border.isVip = isVip;
            updateElement(border, true);
        }
    }
    /**
     * 更新文本内容 该方法专为输入刷新
     */
    public void setTextContent(String content) {
        NoteElement selected = selectedElement;
        if (selected == null || !(selected instanceof TextElement)) {
            return;
        }
        // Counts as edited only when the new text is non-empty and differs from the current
        // typeface sample text. Clearing the field or typing back the sample text resets the flag.
        boolean edited = !TextUtils.isEmpty(content) && !TextUtils.equals(content, getCurrentText());
        typefaceEdited = edited;
        TextElement textElement = (TextElement) selectedElement;
        textElement.text = content;
        // The flag is stored on the element as the string form of a boolean. syncTextEditState
        // compares it with String.valueOf(true) when this element is selected again.
        textElement.isContentChanged = String.valueOf(edited);
        // Passes false, so keystrokes don't send the modify event. They still mark the note dirty.
        updateElement(textElement, false);
    }
    public static boolean isStickerElement(NoteElement element) {
        // A static helper so refreshMaterialPanelSelection can filter a stream with a method
        // reference.
        return element instanceof StickerElement;
    }
    public static String getStickerUrl(NoteElement element) {
        // The element must be a sticker. Other types throw on the cast.
        return ((StickerElement) element).stickerUrl;
    }
    public List<NoteElement> getElementList() {
        // Returns the live list itself, so changes made through it skip the dirty flag and the
        // notifications.
        return note == null ? null : note.elementList;
    }
    /**
     * 是否存在空的文本元素
     */
    public boolean hasEmptyText() {
        for (NoteElement element : note.elementList) {
            // True as soon as any text element reports empty. Non-text elements are ignored.
            if (element instanceof TextElement && ((TextElement) element).isEmpty()) {
                return true;
            }
        }
        return false;
    }
    public boolean isNoteEmpty() {
        return note.elementList.isEmpty();
    }
    /**
     * 是否所有元素都是空的文本元素
     */
    public boolean isAllTextEmpty() {
        // Any element that isn't an empty text makes the result false. An empty note returns true.
        // For example, [empty text, image] gives false.
        for (NoteElement element : note.elementList) {
            if (element instanceof TextElement && ((TextElement) element).isEmpty()) {
                continue;
            }
            return false;
        }
        return true;
    }
    public void addText(String initialContent) {
        TextElement textElement = new TextElement();
        textElement.width = 0.8f;
        // Empty initial content falls back to getDefaultText, which is the typeface sample text or
        // the last typed text.
        textElement.text = TextUtils.isEmpty(initialContent) ? getDefaultText() : initialContent;
        // The typeface comes from the stored VIP-selected id, which may be null. The same id is
        // also recorded as the resource id.
        String typefaceId = (String) TypefacePrefs.readTypeface(getVipSelectedIdKey());
        textElement.typefaceId = typefaceId;
        textElement.textSize = defaultTextSizePt;
        textElement.resourceId = typefaceId;
        textElement.tabId = resolveTabId();
        // A new text starts as not user-edited, so applyTypefaceToText may replace its text with a
        // typeface sample.
        typefaceEdited = false;
        textElement.isVip = (Boolean) SpUtils.get("Typeface", getLastIsVipKey(), Boolean.FALSE);
        // The hook runs before addElement, so the count it gets leaves out the element being
        // added.
        onTextElementAdded(textElement, countTextElements());
        addElement(textElement);
        // addElement has just selected the new text, so this applies the matching typeface sample
        // to it.
        refreshTypefaceForText();
    }
    /**
     * 添加文本元素前的钩子（默认无操作）
     */
    public void onTextElementAdded(TextElement element, int previousTextCount) {
    }

    // endregion

    // region 当前及历史便签记录

    public final MutableLiveData<Integer> keyboardHeightLive = new MutableLiveData<>();

    /**
     * Observers receive each accepted height. Small changes are filtered out in setKeyboardHeight.
     */
    public void observeKeyboardHeight(LifecycleOwner owner, Observer<Integer> onChanged) {
        keyboardHeightLive.observe(owner, onChanged);
    }

    public int getKeyboardHeight() {
        // Returns 0 until a height has been set.
        return Optional.ofNullable(keyboardHeightLive.getValue()).orElse(0);
    }
    public static final int KEYBOARD_HEIGHT_THRESHOLD = 4;

    public void setKeyboardHeight(int height) {
        Integer current = keyboardHeightLive.getValue();
        // The first height is always stored. After that, changes of at most
        // KEYBOARD_HEIGHT_THRESHOLD are dropped. From 300, a new value of 303 is ignored and 305
        // is stored. Uses setValue, so it must run on the main thread.
        if (current != null && Math.abs(current - height) <= KEYBOARD_HEIGHT_THRESHOLD) {
            return;
        }
        keyboardHeightLive.setValue(height);
    }
    /**
     * 保存编辑中的便签为草稿，已有记录时更新记录
     */
    public void saveNote(
            LifecycleOwner owner, NoteEditView vEditArea, @Nullable Bitmap entireBitmap, Consumer<Boolean> onResult
    ) {
        // A clean note reports success without writing anything.
        if (!dirty) {
            onResult.accept(true);
            return;
        }
        // A dirty note can't be saved without the full image, so a missing bitmap reports failure.
        if (entireBitmap == null) {
            onResult.accept(false);
            return;
        }
        // The lock states are synced into the note before the repository reads it.
        vEditArea.syncLockStates();
        compositeDisposable.add(
                (note.record == null
                        ? noteRepository.saveNewNote(NoteRecord.Type.DRAFT, note, entireBitmap)
                        : noteRepository.saveNote(note, entireBitmap))
                        .compose(LifecycleObservables.bindUntilDestroy(owner))
                        .subscribe(
                                () -> {
                                    // dirty is cleared only on success, so a failed save leaves
                                    // the note to be saved again.
                                    dirty = false;
                                    onResult.accept(true);
                                },
                                throwable -> onResult.accept(false)
                        )
        );
    }

    /**
     * 在后台截取画布缩略图后保存为草稿，已有记录时更新记录
     */
    public void saveNoteWithSnapshot(LifecycleOwner owner, NoteEditView vEditArea, Consumer<Boolean> onResult) {
        // Unlike saveNote, this builds its own snapshot through createThumbnail on the io
        // scheduler. The save then follows in the same chain, and the result is delivered on the
        // main thread.
        if (!dirty) {
            onResult.accept(true);
            return;
        }
        vEditArea.syncLockStates();
        compositeDisposable.add(
                Single.<Bitmap>create(emitter -> emitter.onSuccess(createThumbnail(vEditArea)))
                        .subscribeOn(Schedulers.io())
                        .flatMapCompletable(bitmap -> note.record == null
                                ? noteRepository.saveNewNote(NoteRecord.Type.DRAFT, note, bitmap)
                                : noteRepository.saveNote(note, bitmap))
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(LifecycleObservables.bindUntilDestroy(owner))
                        .subscribe(
                                () -> {
                                    dirty = false;
                                    onResult.accept(true);
                                },
                                throwable -> onResult.accept(false)
                        )
        );
    }

    /**
     * 在后台截取画布缩略图后生成一条历史记录
     */
    public void saveHistory(NoteEditView vEditArea) {
        // Writes a new HISTORY record every time, even when the note is clean, and leaves dirty
        // alone. Errors are ignored, and the chain is not tied to a lifecycle owner.
        vEditArea.syncLockStates();
        compositeDisposable.add(
                Single.<Bitmap>create(emitter -> emitter.onSuccess(createThumbnail(vEditArea)))
                        .subscribeOn(Schedulers.io())
                        .flatMapCompletable(bitmap -> noteRepository.saveNewNote(NoteRecord.Type.HISTORY, note, bitmap))
                        .subscribe(() -> {
                        }, throwable -> {
                        })
        );
    }

    /**
     * 保存未完成的便签，id 为 "0" 的记录已存在时先重置该记录
     */
    public void saveUnfinished() {
        // Unfinished work is kept under the fixed record id "0". andThen subscribes to the save
        // only after the old record's delete completes, so the two steps don't overlap. No
        // thumbnail is stored.
        compositeDisposable.add(
                noteRepository.checkRecordExists("0")
                        .flatMapCompletable(exists -> {
                            NoteRecord.Type type = NoteRecord.Type.UNFINISHED;
                            Completable save = noteRepository.saveNewNote(type, note, null);
                            if (exists) {
                                NoteRecord record = new NoteRecord(type);
                                record.id = "0";
                                return noteRepository.deleteRecordAsync(record).andThen(save);
                            }
                            return save;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                        }, throwable -> {
                        })
        );
    }

    /**
     * 把画布绘制成缩小到半屏以内的白底 Bitmap
     */
    public final Bitmap createThumbnail(NoteEditView vEditArea) {
        int width = vEditArea.getWidth();
        // The height is the measured content height, not the view's own height, so content beyond
        // the visible area is included.
        int height = vEditArea.measureContentHeight(true);
        float widthF = width;
        float heightF = height;
        // Fits within half the screen in each direction and can scale up. On a 1080×2340 screen, a
        // 1000×1500 canvas gets min(0.54, 0.78) = 0.54 and becomes 540×810.
        float scale = Math.min(DisplayUtils.getScreenWidth() / 2.0f / widthF,
                DisplayUtils.getScreenHeight() / 2.0f / heightF);
        Bitmap bitmap = Bitmap.createBitmap((int) (widthF * scale), (int) (heightF * scale), Bitmap.Config.ARGB_8888);
        // As an ARGB int, -1 is opaque white, so transparent parts of the canvas come out white.
        bitmap.eraseColor(-1);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled before drawing, so the view draws in its own coordinates and lands
        // at thumbnail size.
        canvas.scale(scale, scale);
        vEditArea.draw(canvas);
        return bitmap;
    }

    /**
     * 把打印图缩小到半屏以内，已足够小时原样返回
     */
    @Nullable
    public static Bitmap scalePrintBitmap(@Nullable Bitmap printBitmap) {
        // Null, recycled or zero-sized input returns null.
        if (printBitmap != null && !printBitmap.isRecycled()) {
            int width = printBitmap.getWidth();
            int height = printBitmap.getHeight();
            if (width > 0 && height > 0) {
                float widthF = width;
                float heightF = height;
                float scale = Math.min(DisplayUtils.getScreenWidth() / 2.0f / widthF,
                        DisplayUtils.getScreenHeight() / 2.0f / heightF);
                // Never enlarges. A bitmap that already fits within half the screen is returned as
                // the same object.
                if (scale >= 1.0f) {
                    return printBitmap;
                }
                // Math.max keeps both sizes at least 1, because createScaledBitmap rejects zero
                // sizes. On a 1080×2340 screen, 2000×4000 gets scale 0.27 and becomes 540×1080.
                return Bitmap.createScaledBitmap(printBitmap, Math.max(1, (int) (widthF * scale)),
                        Math.max(1, (int) (heightF * scale)), true);
            }
        }
        return null;
    }

    public void createDraft() {
        // Deletes a freshly built UNFINISHED record object that has no id set here. Errors are
        // ignored.
        NoteRecord record = new NoteRecord(NoteRecord.Type.UNFINISHED);
        compositeDisposable.add(
                noteRepository.deleteRecordAsync(record)
                        .subscribe(() -> {
                        }, throwable -> {
                        })
        );
    }
    /**
     * 查询是否存在未完成的便签
     */
    public void checkUnfinishedRecord(LifecycleOwner owner, Consumer<Boolean> onResult) {
        // A failed check reports false, the same as a missing record.
        compositeDisposable.add(
                noteRepository.checkRecordExists("0")
                        .compose(LifecycleObservables.bindLifeCycle(owner))
                        .subscribe(onResult::accept, throwable -> onResult.accept(false))
        );
    }
    /**
     * 当前记录已不存在时，解除关联并标记为有编辑
     */
    public void checkRecordExists(LifecycleOwner owner) {
        // Only a linked note is checked. If its record has been deleted, dropping the link makes
        // the next save create a new draft, and setting dirty keeps that save from being skipped.
        NoteRecord record = note.record;
        if (record != null) {
            compositeDisposable.add(
                    noteRepository.checkRecordExists(record.id)
                            .compose(LifecycleObservables.bindLifeCycle(owner))
                            .subscribe(exists -> {
                                if (!exists) {
                                    note.record = null;
                                    dirty = true;
                                }
                            }, throwable -> {
                            })
            );
        }
    }
    /**
     * 加载便签记录供编辑
     */
    public void loadRecordNote(LifecycleOwner owner, String recordId, Consumer<Boolean> onResult) {
        compositeDisposable.add(
                noteRepository.loadNote(recordId)
                        .compose(LifecycleObservables.bindLifeCycle(owner))
                        .subscribe(loadedNote -> {
                                    // The loaded note replaces the current one in both the field
                                    // and the saved state, so a restore brings back this note.
                                    note = loadedNote;
                                    savedStateHandle.set(SAVE_NOTE_KEY, note);
                                    // The selection is cleared without sending
                                    // selectedElementLive.
                                    selectedElement = null;
                                    // A loaded note with a record counts as clean. One without a
                                    // record counts as dirty, so it gets saved.
                                    dirty = note.record == null;
                                    onResult.accept(true);
                                },
                                throwable -> onResult.accept(false))
        );
    }
    // endregion

    public ResourceClickEvent buildResourceClickEvent(int pos, NewMaterial data, String seriesType, @Nullable String tagId,
            @Nullable String tagName, int tagPos) {
        // Missing data gives null, and so does any exception while the event is built. Callers
        // must handle null.
        if (data == null) {
            return null;
        }
        try {
            ResourceClickEvent event = new ResourceClickEvent();
            event.setResourceType("素材");
            event.setResourceId(data.id);
            event.setResourceName(data.name);
            event.setType(0);
            event.setTabName(null);
            // Positions are zero-based when passed in and one-based when reported.
            event.setPosition(pos + 1);

            // 付费类型
            boolean free = !(Boolean) Optional.ofNullable(data.isVip).orElse(Boolean.FALSE);
            event.setFree(free);

            // 作者
            event.setAuthor(data.author);

            // 召回
            event.setRecallSource(data.recallSource);

            // from
            event.setFrom(data.from);

            // requestId
            event.setRequestId(data.requestId);

            // label
            List<MaterialLabelVos> labelVos = data.labelVosList;
            if (labelVos != null && !labelVos.isEmpty()) {
                ArrayList<String> labelList = new ArrayList<>();
                for (MaterialLabelVos label : labelVos) {
                    // Null labels are skipped. If no label names are collected, no label list is
                    // set.
                    if (label == null) {
                        continue;
                    }
                    labelList.add(label.name);
                }
                if (!labelList.isEmpty()) {
                    event.setLabels(labelList);
                }
            }

            // SeriesType
            event.setSeriesName(seriesType);

            String resolvedTagId = TrackConstants.resolveMaterialTagId(tagId, seriesType);
            if (!TextUtils.isEmpty(resolvedTagId)) {
                event.setTagId(resolvedTagId);
            }
            // Without a tag name, the series type is used as the tag name when it is non-empty.
            if (!TextUtils.isEmpty(tagName)) {
                event.setTagName(tagName);
            } else {
                // 未传标签名时取系列名
                if (!TextUtils.isEmpty(seriesType)) {
                    event.setTagName(seriesType);
                }
            }
            // Only positive tag positions are reported, so the -1 from trackMaterialClick is left
            // out.
            if (tagPos > 0) {
                event.setTagPosition(tagPos);
            }

            // Maps the position onto a 4-column grid. Position 9 becomes row 3, column 2.
            int column = 4; // 默认 4 列
            int row = pos / column;
            int col = pos % column;
            event.setRow(row + 1);
            event.setColumn(col + 1);

            return event;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 用户点击素材面板里的素材时上报埋点。
     */
    public void trackMaterialClick(NewMaterial data, int position, String seriesType) {
        // Reports with no tag id or tag name, and -1 as the tag position, so those fields are left
        // unset.
        trackResourceClick(data, position, seriesType, null, null, -1);
    }

    /**
     * 通用资源点击埋点。
     */
    public void trackResourceClick(NewMaterial data, int position, String seriesType, @Nullable String tagId,
            @Nullable String tagName, int tagPosition) {
        ResourceClickEvent event = buildResourceClickEvent(position, data, seriesType, tagId, tagName, tagPosition);
        if (event != null) {
            // Sets the element type only when the builder left it empty, then sends the event
            // under the name AppElementClick.
            if (TextUtils.isEmpty(event.getElementType())) {
                event.setElementType("resource");
            }
            ResourceClickEvent.trackEvent(event, "AppElementClick");
        }
    }

    /**
     * 下载结果相关埋点上报。
     */
    public void trackDownloadResult(boolean success, String errorMsg) {
        DownloadResultEvent event = new DownloadResultEvent();
        // Both the function type and each resource type use one of two labels, chosen by whether
        // the selected paper is wide.
        event.setFuncType(!PaperTypeUtil.isWidePaper(PaperManager.getSelectedPaper()) ? "编辑纸条" : "A4字体");
        event.setSuccess(success);

        ArrayList<String> resourceType = new ArrayList<>();
        ArrayList<String> resourceId = new ArrayList<>();
        List<NoteElement> elementList = getElementList();
        if (!elementList.isEmpty()) {
            // Adds one entry per text element, holding its typeface id. Other element types
            // contribute nothing.
            for (NoteElement element : elementList) {
                if (element instanceof TextElement) {
                    resourceId.add(((TextElement) element).typefaceId);
                    resourceType.add(!PaperTypeUtil.isWidePaper(PaperManager.getSelectedPaper()) ? "编辑纸条" : "A4字体");
                }
            }
        }

        // The error message is passed in as the tag resource list.
        event.setTagResourceList(errorMsg);
        event.setResourceTypes(resourceType);
        event.setResourceIds(resourceId);
        DownloadResultEvent.trackEvent(event);
    }

    /**
     * 用户点击 AI 抠图时上报埋点。
     */
    public void trackAiCutoutClick() {
        AppElementClickEvent event = new AppElementClickEvent();
        // Every click event from this method has the same fixed name, title and subtype.
        event.setElementName("ai_cutout");
        event.setElementTitle("AI抠图");
        event.setElementSubType("button");
        AppElementClickEvent.trackEvent(event);
    }

    /**
     * 订单来源对应的页面位置名称
     */
    public String getOrderSourceName(int orderSource) {
        // Maps four order source codes to fixed labels. Any other code returns null.
        switch (orderSource) {
            case 9:
                return "\u7f16\u8f91\u7eb8\u6761\u9876\u90e8banner";
            case 10:
                return "\u7f16\u8f91\u7eb8\u6761\u6253\u5370VIP\u7d20\u6750";
            case 11:
                return "\u7f16\u8f91\u7eb8\u6761\u4fdd\u5b58VIP\u7d20\u6750";
            case 34:
                return "\u7f16\u8f91\u7eb8\u6761\u5e95\u90e8\u6a2a\u5e45";
            default:
                return null;
        }
    }

    // region 纸张与布局
    public boolean isPaperSupported() {
        Paper paper = PaperManager.getSelectedPaper();
        // Having no paper selected counts as unsupported.
        if (paper == null) {
            return false;
        }
        return PaperTypeUtil.isAllowedPaper(paper);
    }
    private Size getPaperSize() {
        Paper paper = PaperManager.getSelectedPaper();
        // Without a paper, the size is 0×0.
        if (paper == null) {
            return new Size(0, 0);
        }
        return PrinterManager.getInstance().getPaperSize(paper);
    }
    @Nullable
    public final String resolveTabId() {
        // Prefers the category of the typeface last picked in the panel. If there is none, it uses
        // the category passed in by the page. Both can be null.
        Pair<String, NoteTypeface> pair = selectedTypefacePairLive.getValue();
        if (pair != null && !TextUtils.isEmpty(pair.first)) {
            return pair.first;
        }
        return fontCategory;
    }
    public final int countTextElements() {
        int count = 0;
        // Counts only TextElement instances and is safe when the note or its list is null.
        if (note != null) {
            List<NoteElement> list = note.elementList;
            if (list != null) {
                for (NoteElement element : list) {
                    if (element instanceof TextElement) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
    //endregion

    // region 字体源

    public final TypefaceRepository typefaceSource = createTypefaceSource();

    /**
     * 用于创建 TypefaceSource 实例，作为获取字体列表的接口
     */
    public TypefaceRepository createTypefaceSource() {
        // Called from a field initializer, so it runs while this object is being built, before any
        // subclass fields are set. An override must not depend on its own class's fields.
        return new TypefaceRepositoryImpl2();
    }

    /**
     * Filled only by handleTypefaceGroups, where the favorites group is put first.
     */
    public final List<TypefaceGroup> typefaceGroups = new ArrayList<>(); // 字体分组列表
    public List<TypefaceGroup> getTypefaceGroups() {
        return typefaceGroups;
    }

    public final MutableLiveData<List<TypefaceGroup>> typefaceGroupsLive = new MutableLiveData<>(); // 字体列表数据通知

    public MutableLiveData<List<TypefaceGroup>> getTypefaceGroupsLive() {
        return typefaceGroupsLive;
    }

    // endregion

    // region 字体面板数据
    public final List<NoteTypeface> typefaceList = new ArrayList<>();
    public List<NoteTypeface> getTypefaceList() {
        return typefaceList;
    }

    /**
     * Gson needs this TypeToken to restore the list's element type from the stored JSON.
     */
    public final Type noteTypefaceListType = new TypeToken<List<NoteTypeface>>() {}.getType();

    /**
     * The in-memory typeface list. findTypefaceById loads it from preferences when it is empty.
     */
    public List<NoteTypeface> noteTypefaceInfoList = new ArrayList<>();
    public List<NoteTypeface> getNoteTypefaceInfoList() {
        return noteTypefaceInfoList;
    }

    public void setNoteTypefaceInfoList(List<NoteTypeface> noteTypefaceInfoList) {
        this.noteTypefaceInfoList = noteTypefaceInfoList;
        // Only a non-empty list is written to preferences, so setting an empty list keeps the
        // previously stored JSON.
        if (noteTypefaceInfoList != null && !noteTypefaceInfoList.isEmpty()) {
            Gson gson = new Gson();
            String list = gson.toJson(noteTypefaceInfoList);
            TypefacePrefs.writeTypeface(getTypefaceInfoListKey(), list);
        }
    }

    /**
     * The category id given to the favorites group that handleTypefaceGroups adds.
     */
    public String collectCategoryId = "collect_id";
    public void loadTypefaceGroups(LifecycleOwner owner, Consumer<Pair<Boolean, List<TypefaceGroup>>> onResult) {
        compositeDisposable.add(typefaceSource.getTypefaceGroups()
                .compose(LifecycleObservables.bindLifeCycle(owner))
                .subscribe(quinResult -> handleTypefaceGroups(onResult, (QuinResult) quinResult),
                        throwable -> {
                            // A failed load clears the groups LiveData and reports failure. The
                            // typefaceGroups list keeps its old contents.
                            typefaceGroupsLive.postValue(null);
                            onResult.accept(new Pair<>(Boolean.FALSE, null));
                        }));
    }

    /**
     * 在返回的分组最前面插入收藏分组
     */
    private void handleTypefaceGroups(Consumer<Pair<Boolean, List<TypefaceGroup>>> onResult, QuinResult quinResult) {
        // Success requires result code 2000 and non-null data. Anything else reports (false, null)
        // and leaves the stored groups as they were.
        if (quinResult != null && quinResult.code == 2000) {
            List<TypefaceGroup> data = (List<TypefaceGroup>) quinResult.data;
            if (data != null) {
                TypefaceGroup collectGroup = new TypefaceGroup();
                collectGroup.setCategoryId(collectCategoryId);
                collectGroup.setCategoryName(AppContext.get().getString(R.string.typeface_collect));
                // The favorites group is inserted into the returned list itself, so index 0 in the
                // stored groups, the posted value and the callback is always the favorites group.
                data.add(0, collectGroup);
                typefaceGroups.clear();
                typefaceGroups.addAll(data);
                // postValue can be called from any thread, but the update reaches observers later,
                // not immediately.
                typefaceGroupsLive.postValue(data);
                onResult.accept(new Pair<>(Boolean.TRUE, data));
                return;
            }
        }
        onResult.accept(new Pair<>(Boolean.FALSE, null));
    }

    public TypefaceGroup findTypefaceGroup(String categoryId) {
        if (typefaceGroups != null) {
            // Returns the first group with a matching id, or null.
            return typefaceGroups.stream().filter(group -> {
                return TextUtils.equals(group.getCategoryId(), categoryId);
            }).findFirst().orElse(null);
        }
        return null;
    }

    public List<NoteTypeface> getTypefacesOfCategory(String categoryId) {
        TypefaceGroup group = findTypefaceGroup(categoryId);
        if (group != null) {
            // Returns the group's own list, not a copy.
            return group.noteTypefaceList;
        }
        return null;
    }

    /**
     * 页面指定的字体在其分类中的位置，找不到时返回 -1
     */
    public int findTypefaceIndex(String categoryId) {
        // Searches only when the page passed in a font id and the asked-for category is the page's
        // category. Otherwise the result is -1. If the font is third in that group, the result is
        // 2.
        if (!TextUtils.isEmpty(getFontId()) && TextUtils.equals(categoryId, getFontCategory())) {
            TypefaceGroup group = findTypefaceGroup(categoryId);
            if (group != null) {
                for (int i = 0; i < group.noteTypefaceList.size(); i++) {
                    if (TextUtils.equals(getFontId(), group.noteTypefaceList.get(i).getId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
    public void loadTypefacePrint(String typefaceId) {
        // Binds the typeface to the current printer's device name. Results and errors are ignored,
        // and the call is not tied to a lifecycle.
        compositeDisposable.add(typefaceSource.bindBluetoothTypeface("typeface_print", typefaceId, PrinterManager.getInstance().getDeviceName())
                .subscribe(result -> {
                }, throwable -> {
                }));
    }
    //endregion

    // region 字体尺寸/类型/颜色选择

    public String fontId; // 页面传过来的字体 id
    /**
     * The font id passed in by the page, read by findTypefaceIndex.
     */
    public String getFontId() {
        return fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    /**
     * The page-supplied category. resolveTabId uses it as the fallback, and findTypefaceIndex and
     * findCategoryIndex use it as their target.
     */
    public String fontCategory;
    public String currentCategoryName; // 字体面板当前分组名

    public String getFontCategory() {
        return fontCategory;
    }

    public void setFontCategory(String fontCategory) {
        this.fontCategory = fontCategory;
    }

    // 选择字体面板的选中字体
    public final MutableLiveData<NoteTypeface> selectedTypefaceLive = new MutableLiveData<>();
    public MutableLiveData<NoteTypeface> getSelectedTypefaceLive() {
        return selectedTypefaceLive;
    }

    public final MutableLiveData<String> categoryIdLive = new MutableLiveData<>(); // categoryId
    public MutableLiveData<String> getCategoryIdLive() {
        return categoryIdLive;
    }

    /**
     * Imported text. When the selected text element still holds exactly this text, setCurrentText
     * and applyTypefaceToText leave the element alone, so a typeface pick doesn't overwrite the
     * import.
     */
    public String paramsText; // 导入的文字
    public String getParamsText() {
        return paramsText;
    }

    public void setParamsText(String paramsText) {
        this.paramsText = paramsText;
    }

    public void setCategoryId(String id) {
        // Uses setValue, so it must run on the main thread.
        categoryIdLive.setValue(id);
    }

    public int findCategoryIndex() {
        if (!TextUtils.isEmpty(getFontCategory())) {
            // Reads the last value posted by handleTypefaceGroups, where index 0 is the favorites
            // group. Until the posted value arrives, the result is -1.
            if (typefaceGroupsLive != null && typefaceGroupsLive.getValue() != null) {
                for (int i = 0; i < typefaceGroupsLive.getValue().size(); i++) {
                    if (TextUtils.equals(getFontCategory(), typefaceGroupsLive.getValue().get(i).getCategoryId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public void setCurrentText(String text) {
        // lastTypedText is updated before either check, so it always holds the latest text, even
        // when the sample text is left unchanged.
        lastTypedText = text;
        // After the user has typed their own text, or while imported text is shown, the shared
        // sample text is neither changed nor saved.
        if (typefaceEdited) {
            return;
        }
        if (selectedElement instanceof TextElement
                && !TextUtils.isEmpty(paramsText)
                && TextUtils.equals(getParamsText(), ((TextElement) selectedElement).text)) {
            return;
        }
        currentTextLive.setValue(text);
        // Saves the text so currentTextLive and lastTypedText start from it the next time a view
        // model is built.
        TypefacePrefs.writeTypeface(getDefaultTextKey(), text);
    }
    public String getCurrentText() {
        return currentTextLive.getValue();
    }
    /**
     * Initialized from preferences under the default-text key, null if no value is stored. It is a
     * field initializer, so getDefaultTextKey runs during construction.
     */
    public final MutableLiveData<String> currentTextLive =
            new MutableLiveData<>((String) SpUtils.get("Typeface", getDefaultTextKey(), null));
    public void observeCurrentText(LifecycleOwner owner, Observer<String> onTextChanged) {
        currentTextLive.observe(owner, onTextChanged);
    }

    // endregion

    // region 素材面板状态
    public NoteMaterialPanelViewModel materialPanelViewModel;

    /**
     * Optional. Without it, getMaterialList returns null and refreshMaterialPanelSelection does
     * nothing.
     */
    public void setMaterialPanelViewModel(NoteMaterialPanelViewModel vm) {
        this.materialPanelViewModel = vm;
    }

    public List<NewMaterial> getMaterialList() {
        return materialPanelViewModel != null ? materialPanelViewModel.matchedMaterials : null;
    }

    public void refreshMaterialPanelSelection() {
        if (materialPanelViewModel == null) {
            return;
        }
        // Collects the distinct sticker URLs on the note. A set collapses repeated stickers.
        Set<String> stickerUrls = note.elementList.stream()
                .filter(NoteEditViewModel::isStickerElement)
                .map(NoteEditViewModel::getStickerUrl)
                .collect(Collectors.toSet());
        // With no stickers on the note, the panel isn't called at all.
        if (!stickerUrls.isEmpty()) {
            materialPanelViewModel.bindMaterialsToGroups(stickerUrls);
        }
    }

    // endregion

    // region ai 抠图素材
    public void setAiCutoutItem(AiCutoutItem aiMattingItem) {
        NoteElement element = getSelectedElement();
        // Only attaches the cutout item to a selected image. No update, dirty flag or event
        // follows.
        if (!(element instanceof ImageElement)) {
            return;
        }
        ((ImageElement) element).aiCutoutItem = aiMattingItem;
    }

    public void replaceImage(String path, AiCutoutItem aiMattingItem) {
        // An empty path or a selection that isn't an image leaves everything as it was.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        NoteElement element = getSelectedElement();
        if (!(element instanceof ImageElement)) {
            return;
        }
        ImageElement imageElement = (ImageElement) element;
        imageElement.path = path;
        imageElement.oriBitmap = PrintImageUtils.loadOriented(path);
        imageElement.aiCutoutItem = aiMattingItem;
        // The replacement counts as non-VIP, and the VIP path and flag are cleared to match.
        imageElement.isVip = false;
        imageElement.reset();
        setVipMaterialPath(null);
        setVipMaterial(false);
        // The thumbnail is replaced under the same element id, and then the modify event lets
        // observers redraw the element.
        updateCutThumbnail(element.id, imageElement.oriBitmap);
        updateElement(imageElement, true);
    }
    // endregion

    // region 边框素材
    public String deepLinkBorderId;

    /**
     * 边框分类 id
     */
    public String borderCategoryId;

    /**
     * 外部指定的边框 id
     */
    public String getDeepLinkBorderId() {
        return deepLinkBorderId;
    }

    public void setDeepLinkBorderId(String id) {
        deepLinkBorderId = id;
    }

    public String getBorderCategoryId() {
        return borderCategoryId;
    }

    public void setBorderCategoryId(String categoryId) {
        borderCategoryId = categoryId;
    }
    // endregion

    // region 图片素材
    public final List<CutThumbnailEntity> cutThumbnails = new ArrayList<>();

    /**
     * Returns the live list. It holds at most one entry per element id added through
     * updateCutThumbnail.
     */
    public List<CutThumbnailEntity> getCutThumbnails() {
        return cutThumbnails;
    }

    /**
     * 生成或替换指定元素的缩略图
     */
    public void updateCutThumbnail(String id, Bitmap oriBitmap) {
        // Null or recycled bitmaps are skipped, so no entry is made for them.
        if (oriBitmap != null && !oriBitmap.isRecycled()) {
            int thumbWidth = DisplayUtils.dp2px(72.0f);
            // The width is fixed at 72dp and the height keeps the ratio in integer math. With a
            // 216 px thumbnail width, a 1000×500 bitmap gives 500 × 216 / 1000 = 108.
            Bitmap scaled = Bitmap.createScaledBitmap(oriBitmap, thumbWidth,
                    oriBitmap.getHeight() * thumbWidth / oriBitmap.getWidth(), true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 30 has no effect. The compress and decode
            // round trip produces a new bitmap that doesn't share pixels with the scaled one.
            scaled.compress(Bitmap.CompressFormat.PNG, 30, stream);
            byte[] bytes = stream.toByteArray();
            Bitmap thumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // An existing entry for this id has its thumbnail replaced, and the method returns.
            // Otherwise a new entry is added at the end.
            for (CutThumbnailEntity entity : cutThumbnails) {
                if (TextUtils.equals(id, entity.id)) {
                    entity.thumbnail = thumbnail;
                    return;
                }
            }
            cutThumbnails.add(new CutThumbnailEntity(id, thumbnail));
        }
    }

    // endregion

    // region 贴纸素材
    public String materialCategoryId;
    /**
     * addImageElement uses this as the tabId of material images.
     */
    public String getMaterialCategoryId() {
        return materialCategoryId;
    }

    public void setMaterialCategoryId(String materialCategoryId) {
        this.materialCategoryId = materialCategoryId;
    }

    /**
     * addImageElement uses this as the resourceId of material images, so it must be set before a
     * material is added.
     */
    public String materialId; // 素材 id

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public NewMaterialSubGroup selectedSeriesSubGroup;
    public NewMaterialSubGroup getSelectedSeriesSubGroup() {
        return selectedSeriesSubGroup;
    }

    public void setSeriesSubGroup(NewMaterialSubGroup seriesSubGroup) {
        this.selectedSeriesSubGroup = seriesSubGroup;
    }

    /**
     * Path of the image added as VIP material. It is cleared when that image is removed or when
     * any selected image is replaced.
     */
    public String vipMaterialPath;

    public String getVipPathValue() {
        return vipMaterialPath;
    }

    /**
     * Makes material images added by addImageElement VIP. It also takes part in the pay check
     * together with a non-empty vipMaterialPath.
     */
    public boolean vipMaterial = false;

    public MutableLiveData<String> getVipPathLive() {
        return vipMaterialPathLive;
    }

    public final MutableLiveData<String> vipMaterialPathLive = new MutableLiveData<>();

    /**
     * 是否开启vip操作
     *
     * @return true表示，当前情况下用户若插入元素，则素材面板对应的素材需要判断是否为会员.
     */
    public boolean isVipMaterial() {
        return vipMaterial;
    }

    /**
     * 设置是否开始vip操作，当用户从素材面板选中素材后，可以传true.
     */
    public void setVipMaterial(boolean vipMaterial) {
        this.vipMaterial = vipMaterial;
    }

    public void setVipMaterialPath(String vipMaterialPath) {
        // The field changes at once, while vipMaterialPathLive is posted, so observers see the new
        // path later. Because it posts, this can be called off the main thread.
        this.vipMaterialPath = vipMaterialPath;
        vipMaterialPathLive.postValue(vipMaterialPath);
    }

    /**
     * 在后台实现Bitmap转化为Base64
     *
     * @param owner      LifecycleOwner
     * @param bitmap     Bitmap
     * @param onComplete 转换结果，失败时为 null
     */
    public void encodeBitmapAsync(LifecycleOwner owner, Bitmap bitmap, Consumer<String> onComplete) {
        // Base64 encoding runs inside a Single. An error passes null to onComplete instead of a
        // string.
        compositeDisposable.add(LifecycleOwnerBinder.bind(owner, Single.<String>fromCallable(() -> com.landarix.basiclib.util.BitmapUtils.encodeBitmapToBase64(bitmap)), onComplete)
                .subscribe(result -> onComplete.accept(result), throwable -> onComplete.accept(null)));
    }

    /**
     * 外部传入的素材id
     */
    public String deepLinkMaterialId;

    /**
     * A material id passed in from outside, kept for the panel to read.
     */
    public String getDeepLinkMaterialId() {
        return deepLinkMaterialId;
    }

    public void setDeepLinkMaterialId(String deepLinkMaterialId) {
        this.deepLinkMaterialId = deepLinkMaterialId;
    }
    // endregion

    // region 记录便签标识
    public String recordId;
    /**
     * Receives values only from setRecordId, by postValue.
     */
    public final MutableLiveData<String> recordIdLive = new MutableLiveData<>(); // recordId

    public void setRecordId(String recordId) {
        recordIdLive.postValue(recordId);
    }

    public MutableLiveData<String> getRecordIdLive() {
        return recordIdLive;
    }

    // endregion

    // region 元素资源统计
    public Pair<ArrayList<String>, ArrayList<String>> collectElementTypefaceIds() {
        try {
            // Despite the name, the first list collects resource ids from text, sticker, image and
            // border elements, in element order. Duplicate ids are kept, and elements with no id
            // add nothing.
            List<NoteElement> elements = getElementList();
            if (elements == null) {
                return null;
            }

            // 文字和素材列表
            ArrayList<String> typefaceIds = new ArrayList<>();
            HashSet<String> tabNames = new HashSet<>();

            for (NoteElement element : elements) {
                String id = null;
                String tabName = null;
                if (element instanceof TextElement) {// 字体元素
                    id = ((TextElement) element).typefaceId;
                    tabName = "字体";
                } else if (element instanceof StickerElement) {// 贴纸元素
                    id = ((StickerElement) element).resourceId;
                    tabName = "素材";
                } else if (element instanceof ImageElement) {// 图片素材
                    id = ((ImageElement) element).resourceId;
                    // Images add an id but no category label.
                    tabName = null;
                } else if (element instanceof BorderElement) {// 边框素材
                    id = ((BorderElement) element).borderId;
                    tabName = "边框";
                }
                if (id != null) {
                    typefaceIds.add(id);
                    if (tabName != null) {
                        tabNames.add(tabName);
                    }
                }
            }
            // Labels are deduplicated through a HashSet, so their order in the returned list is
            // not defined. Any exception returns null instead.
            return new Pair<>(typefaceIds, new ArrayList<>(tabNames));
        } catch (Exception e) {
            return null;
        }
    }

    // endregion

    // region 文本编辑状态
    /**
     * 上一次输入的文字
     */
    public String lastTypedText = SpUtils.get("Typeface", getDefaultTextKey(), "");

    /**
     * 判断内容是否有编辑
     */
    public boolean typefaceEdited = false;

    public static String bitmapToBase64(Bitmap bitmap) {
        // Calls the encoder directly on the calling thread. encodeBitmapAsync runs the same
        // encoder inside a Single.
        return com.landarix.basiclib.util.BitmapUtils.encodeBitmapToBase64(bitmap);
    }
    public static String bitmapToBase64Checked(Bitmap bitmap) throws Exception {
        // The same encoder as bitmapToBase64, but it declares a checked Exception.
        return com.landarix.basiclib.util.BitmapUtils.encodeBitmapToBase64(bitmap);
    }
    private void restoreElementBitmaps() {
        // Builds a new filtered list instead of removing from the old one. Besides filtering,
        // isElementValid reattaches bubbles, filters, bitmaps and thumbnails as it goes.
        TextBubbleProvider textBubbleProvider = new TextBubbleProvider(0);
        note.elementList = note.elementList.stream()
                .filter(element -> isElementValid(textBubbleProvider, element))
                .collect(Collectors.toList());
    }

    private boolean isElementValid(TextBubbleProvider textBubbleProvider, NoteElement element) {
        boolean valid = true;
        // Text elements and types not listed here stay in the list. Only images and borders can be
        // dropped.
        if (element instanceof TextElement) {
            TextElement textElement = (TextElement) element;
            textElement.bubbleRid = textBubbleProvider.getBubbleResId(textElement.bubbleId);
        } else if (element instanceof ImageElement) {
            ImageElement imageElement = (ImageElement) element;
            imageElement.gpuFilter = FilterFactory.createFilter(imageElement.filterId);
            // Uses the same decoder choice as addImageElement, so a restored image decodes the
            // same way it did when it was added.
            if (imageElement.isMaterial > 0) {
                imageElement.oriBitmap = ImageUtils2.decodeWithMaxTextureSize(imageElement.path);
            } else {
                imageElement.oriBitmap = PrintImageUtils.loadOriented(imageElement.path);
            }
            updateCutThumbnail(imageElement.id, imageElement.oriBitmap);
            // An image whose file no longer decodes is dropped, although updateCutThumbnail has
            // already skipped it.
            valid = imageElement.oriBitmap != null;
        } else if (element instanceof BorderElement) {
            BorderElement borderElement = (BorderElement) element;
            // A border tries its saved file path first and then the border cache by id. It is
            // dropped if neither gives a bitmap.
            if (borderElement.borderBitmap == null && !TextUtils.isEmpty(borderElement.path)) {
                borderElement.borderBitmap = BitmapFactory.decodeFile(borderElement.path);
            }
            if (borderElement.borderBitmap == null && !TextUtils.isEmpty(borderElement.borderId)) {
                borderElement.borderBitmap = BorderImageCache.loadBorderSafely(borderElement.borderId);
            }
            valid = borderElement.borderBitmap != null;
        }
        return valid;
    }

    public String getTypefaceInfoListKey() {
        // These key getters can be overridden, so a subclass can keep typeface preferences under
        // separate keys.
        return "NOTE_TYPEFACE_INFO_LIST";
    }

    public String getVipSelectedIdKey() {
        return "vipSelectedId";
    }

    public String getDefaultTextKey() {
        return "SELECTED_DEFAULT_TEXT";
    }

    public String getLastIsVipKey() {
        return "lastIsVip";
    }

    public void syncTextEditState() {
        NoteElement selected = selectedElement;
        if (selected == null || !(selected instanceof TextElement)) {
            return;
        }
        String changedState = ((TextElement) selected).isContentChanged;
        // Brings back the user-edited flag from the element being selected. Typed text stays
        // protected, while untouched text can still take a typeface sample.
        typefaceEdited = TextUtils.equals(changedState, String.valueOf(true));
        refreshTypefaceForText();
    }

    public void refreshTypefaceForText() {
        NoteElement selected = selectedElement;
        if (selected == null || !(selected instanceof TextElement)) {
            return;
        }
        TextElement textElement = (TextElement) selected;
        // Looks in the loaded groups and panel list first, then in the stored typeface list.
        NoteTypeface typefaceInfo = findTypefaceInLists(textElement.typefaceId);
        if (typefaceInfo == null) {
            typefaceInfo = findTypefaceById(textElement.typefaceId);
        }
        applyTypefaceToText(typefaceInfo);
    }
    //endregion

    public void reloadTypefacesForTexts() {
        List<NoteElement> elementList = note.elementList;
        // Sends one printer bind request per text element, so two texts with the same typeface
        // send it twice.
        for (NoteElement element : elementList) {
            if (element instanceof TextElement) {
                loadTypefacePrint(((TextElement) element).typefaceId);
            }
        }
    }

    // region 字体获取/设置

    /**
     * 从本地缓存的字体列表中查找字体
     */
    @Nullable
    public final NoteTypeface findTypefaceById(@Nullable String typefaceId) {
        if (TextUtils.isEmpty(typefaceId)) {
            return null;
        }
        // Loads the list from stored JSON only while the in-memory list is empty. If parsing
        // fails, the error is logged, the list stays empty and the result is null.
        if (noteTypefaceInfoList.isEmpty()) {
            String json = (String) TypefacePrefs.readTypeface(getTypefaceInfoListKey());
            if (json != null && !json.isEmpty()) {
                try {
                    noteTypefaceInfoList = new Gson().fromJson(json, noteTypefaceListType);
                } catch (Exception e) {
                    Logger2.log(e);
                }
            }
        }
        if (noteTypefaceInfoList.isEmpty()) {
            return null;
        }
        // Null entries are skipped, and the first matching id wins.
        return noteTypefaceInfoList.stream()
                .filter(Objects::nonNull)
                .filter(typefaceInfo -> TextUtils.equals(typefaceId, typefaceInfo.getId()))
                .findFirst()
                .orElse(null);
    }

    @Nullable
    public NoteTypeface findTypefaceInLists(@Nullable String typefaceId) {
        if (TextUtils.isEmpty(typefaceId)) {
            return null;
        }
        // Groups are searched before the flat typeface list, and the first match in that order is
        // returned.
        List<TypefaceGroup> groups = getTypefaceGroups();
        if (groups != null) {
            for (TypefaceGroup group : groups) {
                if (group == null || group.noteTypefaceList == null) {
                    continue;
                }
                for (NoteTypeface typefaceInfo : group.noteTypefaceList) {
                    if (typefaceInfo != null && TextUtils.equals(typefaceId, typefaceInfo.getId())) {
                        return typefaceInfo;
                    }
                }
            }
        }
        List<NoteTypeface> listTypefaces = getTypefaceList();
        if (listTypefaces != null) {
            for (NoteTypeface typefaceInfo : listTypefaces) {
                if (typefaceInfo != null && TextUtils.equals(typefaceId, typefaceInfo.getId())) {
                    return typefaceInfo;
                }
            }
        }
        return null;
    }

    /**
     * 在选择面板中选中字体
     */
    public void selectTypeface(String categoryId, NoteTypeface selectTypeface) {
        Pair<String, NoteTypeface> pair = new Pair<>(categoryId, selectTypeface);
        // The pair is posted, so resolveTabId may still read the previous pair until the update is
        // delivered.
        selectedTypefacePairLive.postValue(pair);
        NoteElement selected = getSelectedElement();
        if (selected instanceof TextElement && selectTypeface != null) {
            TextElement textElement = (TextElement) selected;
            // The selected text's tab changes only if it already uses this typeface. Picking a
            // different typeface here does not change the element's typeface.
            if (TextUtils.equals(textElement.typefaceId, selectTypeface.getId())) {
                textElement.tabId = categoryId;
            }
        }
    }

    public final MutableLiveData<Pair<String, NoteTypeface>> selectedTypefacePairLive = new MutableLiveData<>();
    public MutableLiveData<Pair<String, NoteTypeface>> getSelectedTypefacePairLive() {
        return selectedTypefacePairLive;
    }

    public final void applyTypefaceToText(@Nullable NoteTypeface typefaceInfo) {
        if (typefaceInfo == null) {
            return;
        }
        // Returns early for a default typeface, a typeface with no sample text, a non-text
        // selection, a typeface other than the element's own, imported text and user-edited text.
        if (typefaceInfo.isDefaultTypeface()) {
            return;
        }
        if (TextUtils.isEmpty(typefaceInfo.getFontDetail())) {
            return;
        }
        NoteElement selected = selectedElement;
        if (selected == null || !(selected instanceof TextElement)) {
            return;
        }
        TextElement textElement = (TextElement) selected;
        if (!TextUtils.equals(textElement.typefaceId, typefaceInfo.getId())) {
            return;
        }
        if (!TextUtils.isEmpty(paramsText) && TextUtils.equals(getParamsText(), textElement.text)) {
            return;
        }
        if (typefaceEdited) {
            return;
        }
        String fontDetail = typefaceInfo.getFontDetail();
        // Nothing changes when both the shared sample and the element already show this typeface's
        // sample.
        if (TextUtils.equals(fontDetail, getCurrentText()) && TextUtils.equals(textElement.text, fontDetail)) {
            return;
        }
        String currentText = getCurrentText();
        // Text is replaced only if it is empty or still matches the current sample or the last
        // typed text. If the sample was "abc", the element shows "abc" and the new sample is
        // "xyz", both change to "xyz". Any other text is left alone.
        if (!TextUtils.isEmpty(textElement.text)
                && !TextUtils.equals(textElement.text, currentText)
                && !TextUtils.equals(textElement.text, lastTypedText)) {
            return;
        }
        // setCurrentText also sets lastTypedText to the sample, so the next typeface pick still
        // sees this text as replaceable.
        setCurrentText(fontDetail);
        if (!TextUtils.equals(textElement.text, fontDetail)) {
            textElement.text = fontDetail;
            // A replaced text is marked as not user-changed, so later typeface picks can replace
            // it again.
            textElement.isContentChanged = String.valueOf(false);
        }
        updateElement(textElement, true);
    }

    public final String getDefaultText() {
        // Prefers the shared sample text. If that is empty, it falls back to the last typed text.
        String currentText = getCurrentText();
        return TextUtils.isEmpty(currentText) ? lastTypedText : currentText;
    }
    // endregion

    @Override
    public void onCleared() {
        super.onCleared();
        // Clears the canvas reference after the base cleanup, so a cleared view model no longer
        // holds on to the view.
        noteEditView = null;
    }
}
