/*
 * Sizes label elements along the label's length. Off-screen text, sticker, image and barcode
 * widgets are measured with the label's content width as their exact height, so a label's mm width
 * is the cross axis and measured widths are lengths along the tape. fitElements first measures
 * each element at its smallest and largest size and subtracts fixed elements from the free length.
 * It then repeatedly shares what is left among adjustable text and stickers, writing the chosen
 * textSize and ratio back into the elements. measureTotalWidth instead adds up minimum lengths,
 * and the padding helpers return left, top, right, bottom.
 */
package label.layout;

import app.label.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.label.model.entity.FrameInfo;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.view.widget.LabelBarcodeView;
import com.landarix.label.view.widget.LabelImageView;
import com.landarix.label.view.widget.LabelStickerView;
import com.landarix.label.view.widget.LabelTextView;
import com.landarix.printsdk.entity.ModelEntity;
import com.landarix.yxslib.util.SystemBarUtils;

import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 标签排版相关
 */
public class LabelLayout {
    /**
     * A model counts as derived in isDerivedModel when it is listed here, or when it is the TModel
     * of an entity whose NModel is listed here.
     */
    public static final String[] deriveModels = {"","","","","","","","","","","","", ""};

    /**
     * 基于标签的尺寸实时计算、调整标签元素的尺寸
     *
     * @param context     上下文
     * @param label       数据
     * @param minTextSize 最小字体尺寸
     */
    public static void fitElements(Context context, Label label, int minTextSize) {
        // 内容区间内可用于放置元素的空间大小
        final int defaultPadding = SystemBarUtils.mmToPx(1.5f);
        // Results stay in the label's elements: text sizes, sticker ratios and clamped barcode
        // caption sizes keep the values set here, and a second call starts again from the minimum
        // sizes. vacantSpace is the free length in px, reduced below by frame sides and fixed
        // elements.
        final int width = SystemBarUtils.mmToPx(label.width);
        // Auto-length labels have no fixed length, so a 420 mm budget stands in for it.
        final float autoLength = 420f;
        final float length = label.isAuto ? SystemBarUtils.mmToPxFloat(autoLength) : SystemBarUtils.mmToPxFloat(label.length);
        float vacantSpace = length - defaultPadding * 2;

        // 包含边框时，需要考虑边框图片的尺寸占用
        final FrameInfo frameInfo = label.frameInfo;
        // Each frame side image takes its ratio of the inner width from the length; on labels 6 mm
        // wide or less the frame is ignored here and in getFramePadding.
        if (frameInfo != null && label.width > 6) {
            // 边框两侧的位置
            final float innerWidth = width - defaultPadding * 2;
            final float leftLength = frameInfo.leftImgRatio * innerWidth;
            final float rightLength = frameInfo.rightImgRatio * innerWidth;
            vacantSpace -= leftLength + rightLength;
        }

        // 上下边距
        final int[] padding = getFramePadding(label);
        // Label width minus top and bottom padding, the value getContentWidth returns. measure(0,
        // widthSpec) below uses it as an exact height with an unspecified width.
        final int contentWidth = width - padding[1] - padding[3];

        // 所有元素
        final LabelTextView v_Text = styleView(new LabelTextView(context));
        v_Text.setOrientation(label.orientation);
        final LabelStickerView v_Sticker = styleView(new LabelStickerView(context));
        v_Sticker.setOrientation(label.orientation);
        final LabelImageView v_Image = styleView(new LabelImageView(context));
        v_Image.setOrientation(label.orientation);
        final LabelBarcodeView v_Barcode = styleView(new LabelBarcodeView(context));

        int widthSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY);
        // 空间内元素
        final List<LabelElement> elementList = new ArrayList<>();
        final Map<LabelElement, Integer> minWidthMap = new HashMap<>();
        final Map<LabelElement, Integer> maxWidthMap = new HashMap<>();
        final Map<TextElement, Integer> minTextSizeMap = new HashMap<>();
        // 根据最小尺寸预测可用空间
        for (LabelElement element : label.elementList) {
            if (element instanceof TextElement) {
                final TextElement textElement = (TextElement) element;
                textElement.textSize = minTextSize;
                // 计算最小
                v_Text.bindElement(textElement);
                v_Text.measure(0, 0);
                final int minWidth = v_Text.getMeasuredWidth();
                // 计算最大
                final int maxWidth = fitTextWidth(v_Text, textElement, 0, contentWidth, minTextSize);
                // Equal widths mean the size cannot change, so the element counts as fixed and its
                // length leaves the free space at once.
                if (minWidth != maxWidth) {
                    elementList.add(element);
                    // 可以调整
                    minWidthMap.put(element, minWidth);
                    maxWidthMap.put(element, maxWidth);
                    minTextSizeMap.put(textElement, textElement.textSize);
                } else {
                    // 固定尺寸
                    vacantSpace -= minWidth;
                }
            } else if (element instanceof StickerElement) {
                final StickerElement stickerElement = (StickerElement) element;
                // 计算最小
                stickerElement.ratio = 0.5f;
                v_Sticker.bindElement(stickerElement);
                v_Sticker.measure(0, widthSpec);
                final int minWidth = v_Sticker.getMeasuredWidth();
                // 计算最大
                stickerElement.ratio = stickerElement.maxRatio;
                v_Sticker.bindElement(stickerElement);
                v_Sticker.measure(0, widthSpec);
                final int maxWidth = v_Sticker.getMeasuredWidth();
                if (minWidth < maxWidth) {
                    elementList.add(element);
                    // 可以调整
                    minWidthMap.put(element, minWidth);
                    maxWidthMap.put(element, maxWidth);
                } else {
                    // 固定尺寸
                    vacantSpace -= minWidth;
                }
            } else if (element instanceof ImageElement) {
                // 图片元素固定占用空间
                final ImageElement imageElement = (ImageElement) element;
                v_Image.bindElement(imageElement);
                v_Image.measure(0, widthSpec);
                vacantSpace -= v_Image.getMeasuredWidth();
            } else if (element instanceof BarcodeElement) {
                // 一维码元素固定占用空间
                if (label.width > 6) {
                    final BarcodeElement barcodeElement = (BarcodeElement) element;
                    BarcodeUtils.adjustTextSize(label, barcodeElement);
                    v_Barcode.setBarcode(barcodeElement);
                    v_Barcode.measure(0, widthSpec);
                    vacantSpace -= v_Barcode.getMeasuredWidth();
                }
            }
        }

        // 根据可用空间调整元素
        int lastElementCount = -1;
        while (!elementList.isEmpty() && lastElementCount != elementList.size()) {
            lastElementCount = elementList.size();
            // 根据当前已剩余的可用空间计算
            int minWidthSum = minWidthMap.values().stream().reduce(0, Integer::sum);
            int maxWidthSum = maxWidthMap.values().stream().reduce(0, Integer::sum);
            int overSum = 0;
            int sum = maxWidthSum - minWidthSum;
            float reduce = 0;

            Iterator<LabelElement> iterator = elementList.iterator();
            while (iterator.hasNext()) {
                final LabelElement element = iterator.next();
                final Integer minWidth = minWidthMap.get(element);
                final Integer maxWidth = maxWidthMap.get(element);
                if (minWidth == null || maxWidth == null) {
                    // 因不可预测的原因已无需处理
                    minWidthMap.remove(element);
                    maxWidthMap.remove(element);

                    if (minWidth != null) {
                        vacantSpace -= minWidth;
                    }
                    continue;
                }

                // reduce carries the previous element's target minus its measured length, so space
                // one element could not use passes to the next. Because vacantSpace is a float,
                // the division stays in floating point until the int cast truncates it.
                int targetLength = (int) ((vacantSpace - minWidthSum) * (maxWidth - minWidth) / sum + minWidth + reduce);
                boolean isChanged = false;
                int realLength = 0;
                if (element instanceof TextElement) {
                    TextElement textElement = (TextElement) element;
                    Integer lastTextSize = minTextSizeMap.get(textElement);
                    if (lastTextSize == null) {
                        //因不可预测的原因已无需处理
                        iterator.remove();
                        minWidthMap.remove(element);
                        maxWidthMap.remove(element);
                        minTextSizeMap.remove(textElement);
                        continue;
                    }

                    realLength = fitTextWidth(v_Text, textElement, targetLength, contentWidth, minTextSize);
                    // 由于限制长度调整阶段只能缩小尺寸，故仅在无法再缩小时结束处理
                    if (textElement.textSize == minTextSize || textElement.textSize == lastTextSize) {
                        isChanged = true;
                        // 确定长度，无需重设字体尺寸
                        minTextSizeMap.remove(textElement);
                    }
                } else if (element instanceof StickerElement) {
                    StickerElement stickerElement = (StickerElement) element;
                    realLength = measureSticker(v_Sticker, stickerElement, targetLength, contentWidth);
                    // 由于限制长度调整阶段只能缩小尺寸，故仅在无法再缩小时结束处理
                    if (stickerElement.ratio == 0.5f || stickerElement.ratio == stickerElement.maxRatio) {
                        isChanged = true;
                    }
                }

                // 超额量占用
                reduce = targetLength - realLength;

                // Settled lengths are gathered in overSum and leave vacantSpace only after the
                // pass, and the maps drop these elements so later sums exclude them.
                if (isChanged) {
                    // 超额量
                    overSum += realLength;

                    iterator.remove();
                    minWidthMap.remove(element);
                    maxWidthMap.remove(element);
                }
            }

            vacantSpace -= overSum;
        }
    }

    /**
     * 自动换行测量
     *
     * @param v_sticker      视图
     * @param stickerElement 数据
     * @param maxWidth       指定最大宽度
     * @param height         内容总高度
     * @return 实际宽度
     */
    public static int measureSticker(LabelStickerView v_sticker, StickerElement stickerElement, int maxWidth, int height) {
        // The requested length becomes a width-to-height ratio clamped to [0.5, maxRatio]; for
        // example, maxWidth 150 and height 200 give 0.75 unless maxRatio is lower. The ratio is
        // written into the element.
        stickerElement.ratio = Math.min(Math.max(0.5f, (float) maxWidth / height), stickerElement.maxRatio);
        v_sticker.bindElement(stickerElement);
        v_sticker.measure(0, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return v_sticker.getMeasuredWidth();
    }

    /**
     * 使用二分查找计算包裹内容的最大字号
     *
     * @param v_text         视图
     * @param textElement    元素数据
     * @param targetWidth    期望的文字宽度
     * @param targetHeight   期望的文字高度
     * @param minWordsInSize 最小文字尺寸
     * @return 实际显示的文字宽度
     */
    public static int fitTextWidth(LabelTextView v_text, TextElement textElement, int targetWidth, int targetHeight, int minWordsInSize) {
        // Binary search between minWordsInSize and textElement.maxTextSize. A probe is too big
        // when its width reaches targetWidth or its height reaches targetHeight, and a target of 0
        // or less disables that check. The first probe is the maximum, and the starting minimum is
        // never probed. Example: with bounds 20 and 60 where sizes up to 46 fit, the probes 60,
        // 40, 50, 45, 47 and 46 end at bounds 46 and 47, so 46 is set.
        int maxWordsInSize = textElement.maxTextSize;
        if (minWordsInSize == maxWordsInSize) { //已是最小字号
            textElement.textSize = minWordsInSize;

            v_text.bindElement(textElement);
            v_text.measure(0, 0);
        } else {
            int middleWordsInSize = maxWordsInSize;
            while (minWordsInSize + 1 < maxWordsInSize) {
                textElement.textSize = middleWordsInSize;
                v_text.bindElement(textElement);
                v_text.measure(0, 0);

                if ((targetWidth > 0 && v_text.getMeasuredWidth() >= targetWidth) ||
                        (targetHeight > 0 && v_text.getMeasuredHeight() >= targetHeight)) {
                    maxWordsInSize = middleWordsInSize;
                } else {
                    minWordsInSize = middleWordsInSize;
                }

                middleWordsInSize = (minWordsInSize + maxWordsInSize) / 2;
            }

            textElement.textSize = minWordsInSize;
            // measured again at the size finally set, the width the callers take
            v_text.bindElement(textElement);
            v_text.measure(0, 0);
        }

        return v_text.getMeasuredWidth();
    }

    /**
     * 计算标签宽度
     * @return 宽度
     */
    public static float measureTotalWidth(Context context, Label label, int minWordsInSize) {
        // Estimated label length in mm with text bound at minWordsInSize and stickers at ratio
        // 0.5. Each element's own textSize or ratio is put back after binding, so the label data
        // is left as it was. Barcode caption sizes are not clamped here, unlike in fitElements.
        final int width = SystemBarUtils.mmToPx(label.width);
        float totalLength = SystemBarUtils.mmToPx(1.5f) * 2;

        // 包含边框时，需要考虑边框图片的尺寸占用
        final FrameInfo frameInfo = label.frameInfo;
        if (frameInfo != null && label.width > 6) {
            // 边框两侧的位置
            final float innerWidth = width - totalLength;
            final float leftLength = frameInfo.leftImgRatio * innerWidth;
            final float rightLength = frameInfo.rightImgRatio * innerWidth;
            totalLength += leftLength + rightLength;
        }

        // 上下边距
        final int[] padding = getFramePadding(label);
        final int contentWidth = width - padding[1] - padding[3];

        // 累加元素占用空间
        List<LabelElement> elementList = label.elementList;
        if (elementList != null && !elementList.isEmpty()) {
            // 视图
            final LabelTextView v_Text = styleView(new LabelTextView(context));
            v_Text.setOrientation(label.orientation);
            final LabelStickerView v_Sticker = styleView(new LabelStickerView(context));
            v_Sticker.setOrientation(label.orientation);
            final LabelImageView v_Image = styleView(new LabelImageView(context));
            v_Image.setOrientation(label.orientation);
            final LabelBarcodeView v_Barcode = styleView(new LabelBarcodeView(context));

            final int widthSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY);
            // 空间内元素
            for (LabelElement element : label.elementList) {
                View view = null;
                if (element instanceof TextElement) {
                    final TextElement textElement = (TextElement) element;
                    final int originTextSize = textElement.textSize;
                    textElement.textSize = minWordsInSize;
                    v_Text.bindElement(textElement);
                    textElement.textSize = originTextSize;
                    view = v_Text;
                } else if (element instanceof StickerElement) {
                    final StickerElement stickerElement = (StickerElement) element;
                    final float originRatio = stickerElement.ratio;
                    stickerElement.ratio = 0.5f;
                    v_Sticker.bindElement(stickerElement);
                    stickerElement.ratio = originRatio;
                    view = v_Sticker;
                } else if (element instanceof ImageElement) {
                    final ImageElement imageElement = (ImageElement) element;
                    v_Image.bindElement(imageElement);
                    view = v_Image;
                } else if (element instanceof BarcodeElement) {
                    // 一维码元素固定占用空间
                    if (label.width > 6) {
                        final BarcodeElement barcodeElement = (BarcodeElement) element;
                        v_Barcode.setBarcode(barcodeElement);
                        view = v_Barcode;
                    }
                }

                if (view != null) {
                    view.measure(0, widthSpec);
                    totalLength += view.getMeasuredWidth();
                }
            }
        }

        return SystemBarUtils.pxToMmFloat(totalLength);
    }

    /**
     * 为视图设置布局属性
     *
     * @param view 视图
     * @param <T>  视图类型
     * @return 处理后的视图
     */
    public static <T extends View> T styleView(T view) {
        // Width wraps content and height fills the parent, matching length-along-width measuring.
        // The view also gets the element foreground and 0.15 mm padding on every side, and is
        // returned for chaining at construction.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setForeground(ContextCompat.getDrawable(view.getContext(), AppResources.drawable.element_foreground));
        int padding = (int) SystemBarUtils.mmToPxFloat(0.15f);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * 计算内容边距
     * <p>
     * 1. 考虑标签宽度
     * <p>
     * 2. 考虑拼接
     *
     * @param label 标签数据
     * @return 左上右下
     */
    public static int[] getFramePadding(Label label) {
        // With a frame on a label wider than 6 mm, left and right add the side images' share of
        // the inner width, top adds contentTopRatio of it, and bottom adds what the content band
        // leaves. Example: inner width 200 px, contentTopRatio 0.2 and contentHeightRatio 0.6 add
        // 40 px above and 40 px below. The results are truncated to int.
        final int defaultPadding = getDefaultPadding();
        // 边框
        if (label.frameInfo != null && label.width > 6) {
            final int width = SystemBarUtils.mmToPx(label.width);
            // 边框两侧的位置
            final float innerWidth = width - defaultPadding * 2;
            final float leftFrameOffset = innerWidth * label.frameInfo.leftImgRatio;
            final float rightFrameOffset = innerWidth * label.frameInfo.rightImgRatio;
            // 上方内容占用
            final float topFrameOffset = innerWidth * label.frameInfo.contentTopRatio;
            // 下方内容占用
            final float bottomContentOffset = innerWidth * (1 - label.frameInfo.contentTopRatio - label.frameInfo.contentHeightRatio);
            // 内容四周额外的内边距
            return new int[]{(int) (defaultPadding + leftFrameOffset), (int) (defaultPadding + topFrameOffset), (int) (defaultPadding + rightFrameOffset), (int) (defaultPadding + bottomContentOffset)};
        } else {
            return new int[]{defaultPadding, defaultPadding, defaultPadding, defaultPadding};
        }
    }

    /**
     * 获取标签宽度
     *
     * @param label 标签数据
     * @return 标签宽度px
     */
    public static int getLabelWidthPx(Label label) {
        return SystemBarUtils.mmToPx(label.width);
    }

    /**
     * 获取内容区域宽度
     *
     * @param label 标签数据
     * @return 内容区域宽度px
     */
    public static int getContentWidth(Label label) {
        // Subtracts top and bottom padding because the label width is the cross axis; BarcodeUtils
        // sizes captions from this value.
        final int labelWidthPx = SystemBarUtils.mmToPx(label.width);
        // 上下边距
        final int[] padding = getFramePadding(label);
        // 格式化为内容区域宽度
        return (labelWidthPx - padding[1] - padding[3]);
    }

    /**
     * 获取默认边距
     *
     * @return 默认边距尺寸px
     */
    public static int getDefaultPadding() {
        return SystemBarUtils.mmToPx(1.5f);
    }

    /**
     * 获取标签长度参数
     *
     * @param label 标签数据
     * @return 长度参数
     */
    public static int getLengthSpec(Label label) {
        return label.isAuto ? ViewGroup.LayoutParams.WRAP_CONTENT : SystemBarUtils.mmToPx(label.length);
    }

    /**
     * 格式化尺寸文本
     *
     * @param size 公制尺寸
     * @return 尺寸文本
     */
    public static String formatSize(int size) {
        // Under the US locale the size is passed both multiplied by 0.03937, the mm-to-inch
        // factor, and as mm; other locales pass only mm.
        if (LocaleHelper.getLocale() == Locale.US) {
            return String.format(Locale.US, "", size * 0.03937f, size);
        } else {
            return String.format(Locale.US, "", size);
        }
    }

    /**
     * 计算测量尺寸
     *
     * @param length 字号
     * @return 宽度，高度
     */
    public static float[] measureTextAtSize(Context context, TextElement textElement, int length) {
        // 记录当前的字体尺寸
        final int oldSize = textElement.textSize;
        // 按指定字号计算尺寸
        textElement.textSize = length;
        // The element's size is changed only for this measurement and restored before returning,
        // so callers can probe sizes without altering the label.
        final float[] minSize = measureText(context, textElement);
        // 恢复计算前的字体尺寸
        textElement.textSize = oldSize;
        return minSize;
    }

    /**
     * 根据文字内容、字号，计算文本占用空间
     *
     * @param context     上下文
     * @param textElement 文字元素
     * @return 宽度，高度
     */
    public static float[] measureText(Context context, TextElement textElement) {
        // A fresh view per call, without styleView, so the 0.15 mm padding and foreground are not
        // applied; both measure specs are unspecified, and the result is {width, height} in px.
        final LabelTextView mValueText = new LabelTextView(context);
        mValueText.bindElement(textElement);
        mValueText.measure(0, 0);
        return new float[]{mValueText.getMeasuredWidth(), mValueText.getMeasuredHeight()};
    }

    /**
     * 指定型号是否为衍生型号
     *
     * @param model 型号值
     * @return 是/否
     */
    public static boolean isDerivedModel(String model){
        // Arrays.asList gives a fixed-size list, so the addition goes to the ArrayList copy. The
        // TModel is added only when the entity is derived and its non-empty NModel is in
        // deriveModels.
        ModelEntity entity = PrinterManager.getModelEntity(model);
        List<String> groups = Arrays.asList(deriveModels);
        List<String> groupNew = new ArrayList<>(groups);
        if(entity != null && entity.isDerive() && !TextUtils.isEmpty(entity.getNModel()) && groups.contains(entity.getNModel())){
            groupNew.add(entity.getTModel());
        }
        return groupNew.contains(model);
    }

    public static boolean isEmptyContent(LabelElement element) {
        // Only text and sticker elements can be empty, meaning null or zero-length text or sticker
        // image URL; every other element type returns false.
        if (element instanceof TextElement) {
            return TextUtils.isEmpty(((TextElement) element).text);
        } else if (element instanceof StickerElement) {
            return TextUtils.isEmpty(((StickerElement) element).stickerImgUrl);
        } else {
            return false;
        }
    }

    public static History.PrinterType toPrinterType(int widthMM) {
        // Widths of 110, 80 and 53 mm select the 4, 3 and 2 inch printer types; any other width
        // maps to LABEL.
        switch (widthMM) {
            case 110:
                return History.PrinterType.INCH_4;
            case 80:
                return History.PrinterType.INCH_3;
            case 53:
                return History.PrinterType.INCH_2;
            default:
                // 标签
                return History.PrinterType.LABEL;
        }
    }
}
