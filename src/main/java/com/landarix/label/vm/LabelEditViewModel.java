/*
 * Holds the label being edited and applies every edit to it, posting index-based events (added,
 * updated, removed, batch-removed, full refresh, frame) that a view observes to redraw only what
 * changed. Additions, deletions, orientation changes and image reloads refit all elements through
 * LabelLayout.fitElements against paperDotWidth. fitsInLabel rejects an addition or orientation
 * change whose measured size would exceed the label length, or 420 for auto labels. The label is
 * written to the SavedStateHandle under SAVE_LABEL_KEY when created or applied, so a recreated
 * instance can restore it. The constructor switches the paper policy to label paper, and onCleared
 * switches it back to small roll unless the printer is centered or special.
 */
package com.landarix.label.vm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.history.refs.HistoryRepository;
import app.label.data.LabelFunctionProvider;
import app.label.data.PrinterSizeResolver;
import app.label2.LabelHelper;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.label.model.entity.Frame;
import com.landarix.label.model.entity.Function;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.view.widget.LabelView;
import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.entity.ModelEntity;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import label.layout.BarcodeUtils;
import label.layout.LabelLayout;

import livedata.EventLiveData;

import paper.policy.PaperManager;

import printer.sdk.PrinterPreferences;

import printer3.CenteredPrinter;

import res.R;

import typeface.TypefacePrefs;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 标签编辑页面的ViewModel
 * 管理标签的创建、编辑、渲染和打印功能
 * 继承自BaseViewModel提供基础生命周期管理
 */
public class LabelEditViewModel extends BaseViewModel {

    // ========== 核心数据存储 ==========
    
    /** 标签数据仓库，处理标签的存储和查询 */
    public final HistoryRepository repository = new HistoryRepository();
    
    /** 当前选中的标签元素，支持单选 */
    public final MutableLiveData<LabelElement> selectedElement = new MutableLiveData<>();
    
    /** 标签数据变更事件流 */
    public final EventLiveData<Label> labelData = new EventLiveData<>();
    
    // ========== UI刷新事件流 ==========
    // 使用EventLiveData确保每个事件只被消费一次，避免重复处理
    
    /** 边框数据变更通知 */
    public final EventLiveData<Frame> frameData = new EventLiveData<>();
    
    /** 新增元素位置通知 */
    public final EventLiveData<Integer> addedIndex = new EventLiveData<>();

    /** 元素更新位置通知 */
    public final EventLiveData<Integer> updatedIndex = new EventLiveData<>();

    /** 单个元素移除位置通知 */
    public final EventLiveData<Integer> removedIndex = new EventLiveData<>();

    /** 批量元素移除位置通知（用于条码元素批量删除） */
    public final EventLiveData<List<Integer>> removedIndices = new EventLiveData<>();

    /** 全量重绘通知（用于属性变更后的完整刷新） */
    public final EventLiveData<Void> refreshData = new EventLiveData<>();
    
    // ========== 打印原纸尺寸定义 ==========
    /** 预设标签纸宽度列表 */
    @Nullable
    public List<Integer> widths;

    /** 可用功能列表，根据标签宽度动态启用/禁用 */
    @NonNull
    public final List<Function> functions;

    /** 方向切换功能，横向/纵向标签 */
    @Nullable
    public Function orientationFunction;

    // ========== 打印纸点阵尺寸 ==========

    /** 打印纸宽度（dots） */
    public final int paperDotWidth;

    /** 打印纸高度（dots） */
    public final int paperDotHeight;

    // ========== 标签状态管理 ==========

    /** 当前编辑的标签对象，包含所有布局和样式信息 */
    public Label currentLabel;

    /** 预览图Bitmap资源，用于保存打印历史记录 */
    public Bitmap previewBitmap;

    /** 编辑状态标志，用于判断是否保存退出 */
    public boolean hasUnsavedChanges;

    // ========== ViewModel构造函数 ==========

    /**
     * 初始化标签编辑ViewModel
     * 加载打印机配置、标签尺寸选项和默认功能列表
     * 
     * @param handle SavedStateHandle，用于保存ViewModel状态和恢复
     */
    public LabelEditViewModel(@NonNull SavedStateHandle handle) {
        // The base class receives the handle; the inherited savedStateHandle field is read at the
        // end of this constructor to restore the label.
        super(handle);
        
        // 设置打印纸类型为标签纸
        PaperManager.setPaperType(PaperType.LABEL);
        
        // 加载预设标签纸宽度选项
        if (PaperManager.getPapers() != null) {
            // Widths keep the order of the papers, one entry per paper; widths stays null when no
            // papers are available, and createNewLabel checks for that.
            widths = PaperManager.getPapers().stream()
                    .map(LabelEditViewModel::computePaperMaxWidth)
                    .collect(Collectors.toList());
        }
        
        // 初始化标签功能列表
        functions = new LabelFunctionProvider().getDefaultFunctions();
        
        // 查找并缓存横向/纵向切换功能
        for (Function function : functions) {
            // The orientation function is found by its name resource still being label_horizontal;
            // toggleOrientation and refreshFunctions rewrite nameRid later, so this lookup only
            // works on the fresh default list, and orientationFunction stays null if nothing
            // matches.
            int functionIdRes = function.nameRid;
            if (functionIdRes == R.string.label_horizontal) {
                orientationFunction = function;
                break;
            }
        }
        
        // 根据当前打印机型号获取打印纸尺寸
        String printerModel = PrinterPreferences.getCurrentModel();
        // Index 0 is the width and index 1 the height in dots; the width feeds every layout
        // measurement and the height becomes the text size ceiling in addText.
        int[] selectedWidths = new PrinterSizeResolver().getPrinterSizes(printerModel);
        paperDotWidth = selectedWidths[0];
        paperDotHeight = selectedWidths[1];
        
        // 恢复上次编辑的标签状态（如屏幕旋转后）
        currentLabel = (Label) savedStateHandle.get(SAVE_LABEL_KEY);
    }

    /**
     * Written by applyLabel and createNewLabel and read by the constructor, so the same label
     * object survives recreation of the ViewModel.
     */
    public static final String SAVE_LABEL_KEY = "saveLabel";

    // ========== 核心渲染功能 ==========

    /**
     * 计算纸张可用的最大宽度
     * 
     * @param paper 打印纸张对象
     * @return 标签纸返回实际宽度，其它纸张减去3
     */
    public static Integer computePaperMaxWidth(Paper paper) {
        // For example, a label paper 40 wide gives 40, while another paper type 40 wide gives 37.
        return paper.paperType == Paper.Type.LABEL ?
                paper.paperSize.width : paper.paperSize.width - 3;
    }

    /**
     * 查找第一个满足 LabelLayout.isEmptyContent 的元素位置
     * 
     *
     * @return 元素的索引，不存在返回-1
     */
    public int indexOfBarcode() {
        // Linear scan that stops at the first match: for elements [A, B, C] where only B and C
        // satisfy isEmptyContent, the result is 1.
        List<LabelElement> elements = currentLabel.elementList;
        int barcodeIndex = -1;
        // 遍历所有元素
        for (int i = 0; i < elements.size(); i++) {
            LabelElement element = elements.get(i);
            if (LabelLayout.isEmptyContent(element)) {
                barcodeIndex = i;
                break;
            }
        }
        return barcodeIndex;
    }

    // ========== 元素操作功能 ==========

    /**
     * 添加贴纸元素
     * 创建默认配置的贴纸元素并添加到标签中
     * 
     *
     * @param context 上下文对象
     * @return true：添加成功；false：因超出标签范围添加失败
     */
    public boolean addSticker(Context context) {
        StickerElement stickerElement = new StickerElement();
        // The sticker is added with its default fields; success depends only on addElement's space
        // check.
        return addElement(context, stickerElement);
    }

    /**
     * 添加文字元素
     * 创建文字元素并添加到标签，使用当前字体和大小设置
     * 
     *
     * @param context 上下文对象
     * @param text 文字内容
     * @return true：添加成功；false：因超出标签范围添加失败
     */
    public boolean addText(Context context, String text) {
        TextElement element = new TextElement();
        element.text = text;
        // The text size ceiling is taken from the paper height in dots.
        element.maxTextSize = paperDotHeight;
        // The typeface id is read from preferences under "selectedId" and cast to String, so the
        // stored value must be a string or null.
        element.typefaceId = (String) TypefacePrefs.readTypeface("selectedId");
        return addElement(context, element);
    }

    // ========== 预览相关功能 ==========

    /**
     * 更新标签预览Bitmap
     * 内部处理旧bitmap的回收逻辑
     * 
     * @param labelView Activity/Fragment传入的LabelView实例
     */
    public void updatePreview(@NonNull LabelView labelView) {
        // 回收旧的预览bitmap，避免内存泄漏
        if (previewBitmap != null) {
            // The previous bitmap is recycled before the field is replaced; anything still holding
            // it must not draw it afterwards.
            previewBitmap.recycle();
        }
        // 直接使用工具类捕获view
        Bitmap bitmap = ClickUtil.captureView(labelView);
        previewBitmap = bitmap;
    }

    // ========== 标签变换性功能 ==========

    /**
     * 切换标签方向（横向/纵向）
     * 切换标签的水平/垂直方向，重新适配元素
     * 
     *
     * @param context 上下文对象
     * @return true：切换成功；false：因超出标签范围切换失败
     */
    public boolean toggleOrientation(Context context) {
        // The orientation is flipped first because fitsInLabel measures the label as it is; on
        // failure the original value is put back, so the label never keeps an orientation that
        // does not fit.
        final Label label = currentLabel;
        // 保存原方向值
        Label.Orientation originalOrientation = label.orientation;
        
        if (label.orientation == Label.Orientation.HORIZONTAL) {
            label.orientation = Label.Orientation.VERTICAL;
        } else {
            label.orientation = Label.Orientation.HORIZONTAL;
        }
        
        // 检查是否适合当前标签大小
        if (fitsInLabel(context)) {
            // 更新方向切换按钮的显示
            if (label.orientation == Label.Orientation.HORIZONTAL) {
                // Icon and text show the orientation now in effect, the same mapping
                // refreshFunctions applies.
                orientationFunction.iconRid = R.drawable.ic_label_horizontal;
                orientationFunction.nameRid = R.string.label_horizontal;
            } else {
                orientationFunction.iconRid = R.drawable.ic_label_vertical;
                orientationFunction.nameRid = R.string.label_vertical;
            }
            
            // 重新布局标签元素
            refreshLabelView(context);
            
            // Only a successful toggle marks the label as changed.
            hasUnsavedChanges = true;
            return true;
        } else {
            // 恢复原方向
            label.orientation = originalOrientation;
            // The label is unchanged here, so no refresh event is posted.
            return false;
        }
    }

    // ========== Getter方法：数据访问接口 ==========

    /**
     * 获取新增元素的索引通知流
     * 
     * @return 新增索引的事件流
     */
    public EventLiveData<Integer> getAddedIndex() {
        return addedIndex;
    }

    /**
     * 获取全量重绘通知流
     * 用于更新整个预览区域的全量重绘
     * 
     * @return 预览变更事件流
     */
    public EventLiveData<Void> getRefreshData() {
        return refreshData;
    }

    /**
     * 获取批量移除的索引列表通知流
     * 用于处理多个元素同时移除时的UI更新（批量删除条码等）
     * 
     * @return 批量移除索引事件流
     */
    public EventLiveData<List<Integer>> getRemovedIndices() {
        return removedIndices;
    }

    /**
     * 获取元素更新索引通知流
     * 用于更新元素列表中对应位置的元素样式
     * 
     * @return 更新索引事件流
     */
    public EventLiveData<Integer> getUpdatedIndex() {
        return updatedIndex;
    }

    /**
     * 获取当前标签的可变元素列表引用
     * 
     * @return 当前标签元素列表的直接引用
     */
    public List<LabelElement> getElements() {
        // This is the live list: changing it directly posts no event and does not set
        // hasUnsavedChanges.
        return currentLabel.elementList;
    }

    /**
     * 获取单个元素移除位置通知流
     * 
     * @return 移除索引事件流
     */
    public EventLiveData<Integer> getRemovedIndex() {
        return removedIndex;
    }

    /**
     * 获取边框数据变更通知流
     * 用于更新预览中的边框绘制
     * 
     * @return 边框变更事件流
     */
    public EventLiveData<Frame> getFrameData() {
        return frameData;
    }

    /**
     * 获取所有可用功能列表
     * 
     * @return 功能列表
     */
    public List<Function> getFunctions() {
        return functions;
    }

    /**
     * 获取当前标签对象的引用
     * 整个标签的元数据和所有元素的容器
     * 
     * @return 当前标签对象
     */
    public Label getLabel() {
        return currentLabel;
    }

    /**
     * 获取标签数据事件流
     * 
     * @return 标签数据事件流
     */
    public EventLiveData<Label> getLabelData() {
        return labelData;
    }

    /**
     * 获取打印纸张高度的像素值
     * 
     * @return 打印纸张高度（像素）
     */
    public int getPaperDotHeight() {
        return paperDotHeight;
    }

    /**
     * 获取打印纸张宽度的像素值
     * 
     * @return 打印纸张宽度（像素）
     */
    public int getPaperDotWidth() {
        return paperDotWidth;
    }

    /**
     * 获取当前选中的标签元素
     * 支持单选模式，用于编辑操作
     * 
     * @return 当前选中的元素的LiveData（可能为null）
     */
    public LiveData<LabelElement> getSelectedElement() {
        return selectedElement;
    }

    /**
     * 获取可用标签纸宽度选项列表
     * 
     * @return 标签纸宽度列表（可能为null，表示未加载）
     */
    @Nullable
    public List<Integer> getWidths() {
        return widths;
    }

    // ========== 状态检查方法 ==========

    /**
     * 检查是否有未保存的修改
     * 用于页面关闭前提示用户保存
     * 
     * @return true：存在未保存的修改；false：数据已同步
     */
    public boolean hasUnsavedChanges() {
        return hasUnsavedChanges;
    }

    /**
     * 检查是否所有元素都满足 LabelLayout.isEmptyContent
     * 
     *
     * @return true：全部满足；false：存在不满足的元素
     */
    public boolean allElementsBarcode() {
        // An empty element list returns true, since no element fails the check.
        for (LabelElement element : currentLabel.elementList) {
            if (!LabelLayout.isEmptyContent(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置折叠间距
     * 
     *
     * @param foldSpacing 新的折叠间距
     */
    public void setFoldSpacing(int foldSpacing) {
        Label label = currentLabel;
        // Returning early on an equal value avoids a needless update event and leaves the unsaved
        // flag alone.
        if (label.foldSpacing == foldSpacing) {
            return;
        }
        label.foldSpacing = foldSpacing;
        
        // 通知所有元素更新样式
        int elementCount = label.elementList.size();
        // The value posted is the element count, not a position: with three elements it is 3, one
        // past the last index.
        updatedIndex.post(elementCount);
        
        hasUnsavedChanges = true;
    }

    /**
     * 移动选中元素到新位置
     * 支持前移和后移操作
     * 
     *
     * @param moveBy       移动偏移量（负数为前移，正数为后移）
     * @return 移动的源位置和目标位置数组，如果失败则为null
     */
    public @Nullable int[] moveElement(int moveBy) {
        List<LabelElement> elements = currentLabel.elementList;
        // With no selection, indexOf is given null and normally returns -1, so the move is
        // refused.
        int index = elements.indexOf(selectedElement.getValue());
        int targetIndex = index + moveBy;
        
        // 检查边界条件
        if (index == -1 || targetIndex < 0 || targetIndex >= elements.size()) {
            // Example with 4 elements and the selection at index 1: moveBy -1 swaps with 0 and
            // returns [1, 0]; moveBy 3 targets 4, which is out of range, so null is returned.
            return null;
        }
        
        // 执行交换操作
        Collections.swap(elements, index, targetIndex);
        // No event is posted here; the caller gets the source and target pair to update the view
        // itself.
        hasUnsavedChanges = true;
        return new int[]{index, targetIndex};
    }

    /**
     * 重新加载所有标签元素
     * 
     *
     * @param context 上下文对象
     */
    public void reloadElements(Context context) {
        // 重新加载所有元素
        loadElementImages(context);
    }

    /**
     * 设置标签长度
     * 
     *
     * @param length 新的标签长度
     */
    public void setLength(float length) {
        Label label = currentLabel;
        // Exact float comparison; setting a new length neither posts an event nor sets
        // hasUnsavedChanges.
        if (label.length == length) {
            return;
        }
        label.length = length;
    }

    /**
     * ViewModel清理回调
     * 非特殊打印机时恢复纸张类型
     */
    @Override
    public void onCleared() {
        super.onCleared();

        // 非特殊打印机恢复为小卷纸类型
        if (!(PrinterManager.getCurrentPrinter() instanceof CenteredPrinter)
                && !PrinterUtils.isSpecialOrSimulated()) {
            // Runs when the ViewModel is destroyed, undoing the LABEL paper type set in the
            // constructor for ordinary printers.
            PaperManager.setPaperType(PaperType.SMALL_ROLL);
        }
    }

    /**
     * 刷新功能列表状态
     * 根据当前标签宽度和方向动态调整功能的可用性
     * 
     * 处理逻辑：
     * 1. 标签宽度不大于6时禁用 id 为 2 和 5 的功能，并清除边框和条码元素
     * 2. 更新横向/纵向方向的图标和文字显示
     */
    public void refreshFunctions() {
        for (Function function : functions) {
            // Every function is re-enabled on each call before the width rule runs, so widening
            // the label restores them: width 6 disables ids 2 and 5, width 7 enables all.
            function.enable = true;
            // 标签宽度不大于6时禁用 id 为 2 和 5 的功能
            if (!(currentLabel.width > 6)) {
                if (function.id == 2 || function.id == 5) {
                    function.enable = false;
                }
            }
        }
        // 如果标签宽度小于等于6，清除边框信息
        if (currentLabel.width <= 6) {
            currentLabel.frameInfo = null;
            // The frame is cleared in the data and null is posted so the preview drops its frame
            // drawing.
            frameData.post(null);
            // 移除条形码元素
            ArrayList<Integer> removedBarcodes = new ArrayList<>();
            List<LabelElement> elements = currentLabel.elementList;
            // Walking backwards keeps the positions not yet visited valid after each removal;
            // barcodes at 1 and 3 of five elements are removed as 3 then 1, and [3, 1] is posted.
            for (int i = elements.size() - 1; i >= 0; i--) {
                LabelElement labelElement = elements.get(i);
                if (labelElement instanceof BarcodeElement) {
                    elements.remove(i);
                    removedBarcodes.add(i);
                }
            }
            // The list is posted even when no barcode was found, as an empty list.
            removedIndices.post(removedBarcodes);
        }
        // 更新方向切换按钮的显示
        if (currentLabel.orientation == Label.Orientation.HORIZONTAL) {
            orientationFunction.iconRid = R.drawable.ic_label_horizontal;
            orientationFunction.nameRid = R.string.label_horizontal;
        } else {
            orientationFunction.iconRid = R.drawable.ic_label_vertical;
            orientationFunction.nameRid = R.string.label_vertical;
        }
    }

    /**
     * Removes the selected element if it is in the label; the selection is cleared before the list
     * changes, the remaining elements are refit, and the old position is posted. Nothing happens
     * when no element is selected.
     */
    public void deleteSelectedElement(Context context) {
        List<LabelElement> elements = currentLabel.elementList;
        int index = elements.indexOf(selectedElement.getValue());

        // 删除成功后处理
        // 所有其它元素重新适配，避免出现超出标签范围的情况
        if (index != -1) {
            selectedElement.setValue(null);
            elements.remove(index);
            LabelLayout.fitElements(context, currentLabel, paperDotWidth);
            removedIndex.post(index);

            hasUnsavedChanges = true;
        }
    }

    /**
     * Replaces the edited label and stores it for state restore; loadElementImages then loads
     * bitmaps, refits and refreshes functions, and the label counts as saved. A null label leaves
     * everything unchanged.
     */
    public void applyLabel(@NonNull Context context, @Nullable Label label) {
        if (label == null) {
            return;
        }
        currentLabel = label;
        savedStateHandle.set(SAVE_LABEL_KEY, label);
        loadElementImages(context);
        hasUnsavedChanges = false;
    }

    /**
     * 打印标签
     * 将当前标签和预览图保存为打印历史记录，
     * 完成后回收预览图
     */
    public void printLabel() {
        // 创建历史记录对象
        History.PrinterType printerType = LabelLayout.toPrinterType(PrinterManager.getCurrentPrinter().getType());

        // The bitmap is recycled and cleared on both completion and error, so each preview is used
        // for one print record and updatePreview must run again before the next one.
        repository.createHistory(History.Type.PRINT, printerType,
                        currentLabel, previewBitmap)
                .subscribe(() -> {
                    if (previewBitmap != null) {
                        previewBitmap.recycle();
                        previewBitmap = null;
                    }
                }, (t) -> {
                    if (previewBitmap != null) {
                        previewBitmap.recycle();
                        previewBitmap = null;
                    }
                });
    }

    /**
     * 保存标签（异步方式）
     * 
     * 处理流程：
     * 1. 在后台生成预览 Bitmap
     * 2. 保存为历史记录
     * 3. 返回保存结果给回调
     * 
     *
     * @param owner 生命周期所有者，用于绑定订阅
     * @param labelView LabelView实例，用于生成预览图
     * @param callback 保存结果回调
     */
    public void saveLabelWithPreview(LifecycleOwner owner,
                                     @NonNull LabelView labelView,
                                     @NonNull Consumer<Boolean> callback) {
        // A fresh preview is captured inside the Single; the lambda parameter shadows the
        // previewBitmap field, which this method neither replaces nor recycles.
        Single.fromCallable(() -> ClickUtil.captureView(labelView))
                .flatMapCompletable(previewBitmap -> {
                    // 保存历史记录
                    History.PrinterType type = LabelLayout.toPrinterType(PrinterManager.getCurrentPrinter().getType());
                    return repository.createHistory(History.Type.SAVE, type,
                            currentLabel, previewBitmap);
                })
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                    // The unsaved flag is cleared only when the history write completes; any error
                    // reports false and keeps the flag.
                    hasUnsavedChanges = false;
                    callback.accept(true);
                }, t -> callback.accept(false));
    }

    /**
     * 选中指定索引的元素
     * 越界索引表示取消选中
     * 
     *
     * @param position 元素索引
     */
    public void selectElement(int position) {
        LabelElement selectedElement = null;
        // Any position outside 0..size-1, such as -1, leaves the value null and so clears the
        // selection.
        if (position >= 0 && position < currentLabel.elementList.size()) {
            selectedElement = currentLabel.elementList.get(position);
        }
        // 设置选中的元素
        if (this.selectedElement.getValue() != selectedElement) {
            // Compared by reference, so selecting the already selected element does not notify
            // observers again.
            this.selectedElement.setValue(selectedElement);
        }
    }

    /**
     * 刷新标签视图
     * 重新适配所有元素大小，并通知整体视图刷新
     * 
     *
     * @param context 上下文对象
     */
    public void refreshLabelView(@NonNull Context context) {
        // 重新适配元素尺寸
        LabelLayout.fitElements(context, currentLabel, paperDotWidth);
        // 通知整体视图刷新
        refreshData.post(null);
    }

    /**
     * 设置未保存状态
     * 用于跟踪是否有未保存的修改
     * 
     *
     * @param isHaveNotSave true：存在未保存的修改；false：已同步到历史记录
     */
    public void setHasUnsavedChanges(boolean isHaveNotSave) {
        hasUnsavedChanges = isHaveNotSave;
    }

    /**
     * 通知元素变化
     * 触发对应元素的更新通知，用于刷新UI
     * 
     *
     * @param element 元素
     */
    public void notifyElementChanged(LabelElement element) {
        // An element that is not in the label gives -1, which is posted as is.
        int index = currentLabel.elementList.indexOf(element);
        updatedIndex.post(index);
    }

    // ========== 条码元素功能 ==========

    /**
     * 添加条形码元素
     * 创建默认配置的条形码并添加到标签中
     * 
     *
     * @param context 上下文对象
     * @return true：添加成功；false：因超出标签范围添加失败
     */
    public boolean addBarcode(Context context) {
        BarcodeElement barcodeElement = new BarcodeElement();
        // 设置默认类型
        barcodeElement.type = "Code128";
        // The content is a placeholder built by BarcodeUtils for the Code128 type set above.
        barcodeElement.content = BarcodeUtils.createCheckPlaceholder("Code128");
        // 根据当前标签计算文字大小
        barcodeElement.textSize = BarcodeUtils.calcTextSize(currentLabel);
        // 开启条码文字显示
        barcodeElement.showText = true;
        // 添加到标签
        return addElement(context, barcodeElement);
    }

    /**
     * 清除选中状态的元素
     * 将选中元素设置为null，隐藏相关编辑UI
     * 
     *
     */
    public void clearSelection() {
        if (selectedElement.getValue() != null) {
            selectedElement.setValue(null);
        }
    }

    /**
     * 添加元素到标签
     * 通用的元素添加逻辑，包含空间检查和布局适配
     * 
     *
     * @param context 上下文对象
     * @param labelElement 要添加的标签元素
     * @return true：添加成功；false：因超出标签范围添加失败
     */
    public final boolean addElement(Context context, LabelElement labelElement) {
        // 关键：立即添加到数据层
        currentLabel.elementList.add(labelElement);

        // 检查标签是否适合新元素
        if (fitsInLabel(context)) {
            // 重新调整所有元素布局
            currentLabel.isDefaultLength = false;
            // The label stops counting as default length once an element fits, and all elements
            // are refit with the new one included.
            LabelLayout.fitElements(context, currentLabel, paperDotWidth);
            // 发出添加事件
            addedIndex.post(currentLabel.elementList.size() - 1);
            // 标记为未保存状态
            hasUnsavedChanges = true;
            return true;
        } else {
            // 超出空间时移除元素
            currentLabel.elementList.remove(labelElement);
            // The element was appended before the check because fitsInLabel measures the whole
            // list; removing it again leaves the list as it was.
            return false;
        }
    }

    /**
     * 检查标签内容是否能容纳在标签内
     * 内容总尺寸不能超过标签长度，自动长度时上限为420
     * 
     *
     * @param context 上下文对象
     * @return true：符合限制；false：超出限制，不能添加新元素
     */
    public boolean fitsInLabel(Context context) {
        // For an auto label, a measured 400 passes and 430 fails against 420; for a fixed label of
        // length 300, a measured 310 fails.
        return LabelLayout.measureTotalWidth(context, currentLabel, paperDotWidth)
                <= (currentLabel.isAuto ? 420.0F : currentLabel.length);
    }

    /**
     * 创建新标签
     * 创建空标签对象并设置默认属性
     * 根据打印机型号恢复上次使用的宽度
     */
    public void createNewLabel() {
        Label label = new Label();
        currentLabel = label;
        savedStateHandle.set(SAVE_LABEL_KEY, label);
        // The new label is already stored under SAVE_LABEL_KEY before its defaults are filled in.
        label.isDefaultLength = true;
        // 默认使用预设宽度列表中的值
        if (widths != null) {
            // The second preset width is the default; a model listed below may override it with
            // its last remembered width.
            label.width = ((Integer) kotlin.collections.CollectionsKt.getOrNull(widths, 1)).intValue();
        }

        // 根据当前打印机型号选择合适的默认宽度
        String currentModel = PrinterPreferences.getCurrentModel();
        ModelEntity model = PrinterManager.getModelEntity(currentModel);
        if (model != null && model.isDerive() && !TextUtils.isEmpty(model.getNModel())) {
            // A derived model is replaced by its base model name, so derived printers share the
            // remembered width of their base series.
            currentModel = model.getNModel();
        }
        // 对于 M02S 系列，使用上次使用的值
        switch (currentModel) {
            case "M02PRE": case "M02 Pro": case "M02S-H": case "M02S": case "sandymaro":
                // The remembered width is read from the "Label" store, falling back to the default
                // chosen above.
                label.width = SpUtils.getOrDefault("Label", "lastWidthM02S", label.width);
                break;
            // 对于 P 系列，使用上次使用的值
            case "P3100": case "P3100J": case "P3100D": case "P3100DJ":
                label.width = SpUtils.getOrDefault("Label", "lastWidthP3100", label.width);
                break;
        }

        // Applies the width rule to the functions and sets the orientation button for the new
        // label.
        refreshFunctions();
    }

    /**
     * 添加图片元素
     * 创建图片元素并添加到标签中
     * 
     *
     * @param context 上下文对象
     * @param path 图片文件路径
     * @return true：添加成功；false：因超出标签范围添加失败
     */
    public boolean addImage(Context context, String path) {
        ImageElement imageElem = new ImageElement();
        imageElem.path = path;
        int max = SystemBarUtils.getScreenWidth();
        // The image is decoded sampled to the screen width in both dimensions; the path is kept so
        // loadElementImages can decode it again after a restore.
        imageElem.bitmap = ImageUtils2.decodeSampled(path, max, max);
        return addElement(context, imageElem);
    }

    /**
     * 从历史记录加载标签
     * 异步加载，完成后应用到当前编辑状态
     * 
     * @param activity 当前Activity
     * @param historyId 历史记录ID
     * @param callback 加载结果回调
     */
    public void loadLabel(FragmentActivity activity, String historyId,
                     @NonNull Consumer<Boolean> callback) {
        // applyLabel ignores a null result, and the callback reports whether a label was found.
        repository.loadLabelAsync(historyId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
                .subscribe(loadedLabel -> {
                    applyLabel(activity, loadedLabel);
                    callback.accept(loadedLabel != null);
                }, t -> callback.accept(false));
    }

    /**
     * 加载元素图片
     * 处理图片元素的图片加载：贴纸下载和图片解码
     * 
     *
     * @param context 上下文对象
     */
    public final void loadElementImages(Context context) {
        for (LabelElement labelElement : currentLabel.elementList) {
            if (labelElement instanceof StickerElement) {
                StickerElement sticker = (StickerElement) labelElement;
                String url = sticker.stickerImgUrl;
                // A sticker already on disk gets its bitmap at once; otherwise it is downloaded
                // and filled in from the callback.
                if (LabelHelper.isStickerDownloaded(url)) {
                    sticker.stickerBitmap = LabelHelper.loadStickerBitmap(url);
                } else {
                    LabelHelper.downloadSticker(context, url, success -> {
                        if (success) {
                            // The download finishes later, so the sticker is updated only if it is
                            // still in the current label, whose list may have changed meanwhile.
                            int index = currentLabel.elementList.indexOf(sticker);
                            if (index != -1) {
                                sticker.stickerBitmap = LabelHelper.loadStickerBitmap(url);
                                updatedIndex.post(index);
                            }
                        }
                    });
                }
            } else if (labelElement instanceof ImageElement) {
                ImageElement imageElem = (ImageElement) labelElement;
                String path = imageElem.path;
                int max = SystemBarUtils.getScreenWidth();
                // Image elements are decoded synchronously here with the same bounds as addImage.
                imageElem.bitmap = ImageUtils2.decodeSampled(path, max, max);
            }
        }
        // 确保所有元素正确适配标签空间
        LabelLayout.fitElements(context, currentLabel, paperDotWidth);
        // Runs after the refit so the width rule and orientation button match the loaded label;
        // for a width of 6 or less this also removes barcodes.
        refreshFunctions();
    }

}
