/*
 * Bridges label history stored in the old database and the label editor's History and Label
 * entities. listHistoriesByPrinter turns a printer type into a set of row type codes, queries rows
 * by those codes, and wraps each row as a History whose id is the row's time. loadLabel and
 * loadImagePaths parse that id back to a long and look the row up by time. loadLabel rebuilds a
 * Label from the stored LabelModel, while saveHistories turns Histories into rows carrying only
 * the time and passes them to the DAO's delete. Fold spacing reads the current scale from the
 * PrinterManager singleton.
 */
package app.label.data;

import com.landarix.compat.database.OldDatabase;
import com.landarix.compat.database.table.HisLabelModel;
import com.landarix.compat.model.entity.labelbox.ElementInfo;
import com.landarix.compat.model.entity.labelbox.LabelBarcodeEntity;
import com.landarix.compat.model.entity.labelbox.LabelFrame;
import com.landarix.compat.model.entity.labelbox.LabelLocationRatioInfo;
import com.landarix.compat.model.entity.labelbox.LabelModel;
import com.landarix.compat.model.entity.labelbox.LabelStickerEntity;
import com.landarix.compat.model.entity.labelbox.LabelTextEntity;
import com.landarix.label.model.entity.FrameInfo;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.model.entity.element.TextElement;

import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class LabelHistoryRepository2 {

    /**
     * Shared OldDatabase instance fetched once in the constructor; every query and delete here
     * goes through its hisLabelDao.
     */
    public final OldDatabase database;

    public LabelHistoryRepository2() {
        database = OldDatabase.getInstance();
    }

    /**
     * Each History becomes one row keyed by its createTime, and all rows are deleted in a single
     * batch call (HistoryRepository.deleteHistories removes histories through it).
     */
    public void saveHistories(List<History> histories) {
        List<HisLabelModel> labels = histories.stream()
                .map(LabelHistoryRepository2::toHisLabelModel)
                .collect(Collectors.toList());
        database.hisLabelDao().delete(labels);
    }

    /**
     * Only LABEL, INCH_2, INCH_3 and INCH_4 are mapped; any other printer type returns an empty
     * list without touching the database. The codes placed in histories decide the History type
     * later: for INCH_2 the query covers 1, 5, 2 and 6, and a row of type 5 becomes SAVE while a
     * row of type 6 becomes PRINT.
     */
    public List<History> listHistoriesByPrinter(History.PrinterType printerType) {
        List<Integer> histories = new ArrayList<>();
        List<Integer> favorites = new ArrayList<>();

        switch (printerType) {
            case LABEL:
                histories.add(3);
                favorites.add(4);
                break;
            case INCH_2:
                histories.add(1);
                histories.add(5);
                favorites.add(2);
                favorites.add(6);
                break;
            case INCH_3:
                histories.add(7);
                histories.add(11);
                favorites.add(8);
                favorites.add(12);
                break;
            case INCH_4:
                histories.add(9);
                favorites.add(10);
                break;
            default:
                return new ArrayList<>();
        }

        // Both lists are merged so that one query fetches all rows, while histories itself is kept
        // separate and handed to toHistory to tell the two kinds apart.
        List<Integer> cids = new ArrayList<>();
        cids.addAll(histories);
        cids.addAll(favorites);

        List<HisLabelModel> listByCid = database.hisLabelDao().queryByTypes(cids);
        List<History> list = listByCid.stream()
                .map(model -> toHistory(histories, printerType, model))
                .collect(Collectors.toList());

        return list;
    }

    /**
     * historyId must be the decimal time produced by toHistory. A string that fails to parse logs
     * the exception and returns null instead of throwing.
     */
    public Label loadLabel(String historyId) {
        long id;
        try {
            id = Long.parseLong(historyId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        HisLabelModel hisLabelModel = database.hisLabelDao().queryByTime(id);
        LabelModel labelModel = hisLabelModel.labelModel;

        Label label = new Label();

        // from labelModel
        label.isAuto = labelModel.isAutoLength;
        label.width = labelModel.labelWidth;
        label.length = labelModel.labelHeight;

        // Alignment and direction strings outside the listed cases leave the Label's default
        // untouched. A null string would throw NullPointerException, as Java switches on String
        // do.
        switch (labelModel.alignment) {
            case "center":
                label.align = Label.Align.CENTER;
                break;
            case "right":
                label.align = Label.Align.RIGHT;
                break;
            case "left":
                label.align = Label.Align.LEFT;
                break;
        }

        switch (labelModel.printDirection) {
            case "horizontal":
                label.orientation = Label.Orientation.HORIZONTAL;
                break;
            case "vertical":
                label.orientation = Label.Orientation.VERTICAL;
                break;
        }

        label.isFold = labelModel.isFold;
        // For a fold label, the first spacingLine element supplies the fold spacing; with no such
        // element, foldSpacing keeps its default.
        if (label.isFold) {
            Collection<ElementInfo> fellow = labelModel.elementInfoList;
            if (fellow != null) {
                fellow.stream()
                        .filter(LabelHistoryRepository2::isSpacingInfo)
                        .findFirst()
                        .ifPresent(info -> applyFoldSpacing(label, info));
            }
        }

        if (labelModel.labelFrame != null) {
            FrameInfo frameInfo = new FrameInfo();
            LabelFrame frame = labelModel.labelFrame;
            frameInfo.leftImgUrl = frame.headerImgUrl;
            frameInfo.centerImgUrl = frame.fillImgUrl;
            frameInfo.rightImgUrl = frame.footerImgUrl;

            LabelLocationRatioInfo ratio = frame.labelLocationRatioInfo;
            // The frame's ratios are narrowed to float by cast; headerWidthRatio feeds the left
            // image and footerWidthRatio the right.
            frameInfo.leftImgRatio = (float) ratio.headerWidthRatio;
            frameInfo.rightImgRatio = (float) ratio.footerWidthRatio;
            frameInfo.contentTopRatio = (float) ratio.contentTopRatio;
            frameInfo.contentHeightRatio = (float) ratio.contentHeightRatio;

            label.frameInfo = frameInfo;
        }

        List<ElementInfo> elementInfoList = labelModel.elementInfoList;
        if (elementInfoList != null) {
            // Elements are read in stored order, so the Label's element list keeps that same
            // order.
            for (ElementInfo info : elementInfoList) {
                LabelElement labelElement;

                switch (info.type) {
                    case "textLabel":
                    case "text":
                        TextElement textElement = new TextElement();
                        LabelTextEntity textEntity = info.textEntity;
                        textElement.text = textEntity.text;
                        // Sizes and spacings are narrowed by int casts, so a fractional size such
                        // as 12.7 is cut to 12.
                        textElement.maxTextSize = (int) textEntity.textSize;
                        textElement.letterSpace = (int) textEntity.letterSpacing;
                        textElement.lineSpace = (int) textEntity.lineSpacing;
                        textElement.isBold = textEntity.isBold;
                        textElement.isUnderLine = textEntity.isUnderLine;
                        textElement.isItalic = textEntity.isItalic;
                        labelElement = textElement;
                        break;
                    case "image":
                    // Both the image and sticker types map to a StickerElement built from
                    // stickerEntity; local files use the separate img type below.
                    case "sticker":
                        StickerElement imgElement = new StickerElement();
                        LabelStickerEntity stickerEntity = info.stickerEntity;
                        imgElement.stickerImgUrl = stickerEntity.labelStickerUrl;
                        imgElement.maxRatio = stickerEntity.scale;
                        labelElement = imgElement;
                        break;
                    case "img":
                        ImageElement localImgElement = new ImageElement();
                        localImgElement.path = getImagePath(info);
                        labelElement = localImgElement;
                        break;
                    case "barcode":
                        BarcodeElement barcodeElement = new BarcodeElement();
                        LabelBarcodeEntity barcodeEntity = info.barcodeEntity;
                        barcodeElement.type = barcodeEntity.codeType;
                        barcodeElement.content = barcodeEntity.content;
                        barcodeElement.showText = barcodeEntity.showText;
                        barcodeElement.textSize = barcodeEntity.textSize;
                        labelElement = barcodeElement;
                        break;
                    case "spacingLine":
                        // 分割线之后的元素不再读取
                        return label;
                    default:
                        // Unknown types are skipped, which also keeps the add below from running
                        // without an assigned element.
                        continue;
                }

                label.elementList.add(labelElement);
            }
        }

        return label;
    }

    /**
     * Uses the same id parsing and lookup as loadLabel, returning null for an unparsable id and an
     * empty list when the row holds no elements. Unlike loadLabel, it does not stop at a
     * spacingLine, so img elements after one are included.
     */
    public List<String> loadImagePaths(String historyId) {
        long id;
        try {
            id = Long.parseLong(historyId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        HisLabelModel hisLabelModel = database.hisLabelDao().queryByTime(id);
        LabelModel labelModel = hisLabelModel.labelModel;

        Collection<ElementInfo> elementInfoList = labelModel.elementInfoList;
        if (elementInfoList == null || elementInfoList.isEmpty()) {
            return new ArrayList<>();
        }

        List<String> imagePaths = elementInfoList.stream()
                .filter(LabelHistoryRepository2::isImageInfo)
                .map(LabelHistoryRepository2::getImageFilePath)
                .collect(Collectors.toList());
        return imagePaths;
    }

    private static boolean isSpacingInfo(ElementInfo info) {
        return isSpacingType(info);
    }

    /**
     * The stored width, in dots, is multiplied by the printer's current scale (millimetres per dot)
     * and rounded. For example, a scale of 0.125 and a width of 120 give 15.
     */
    private static void applyFoldSpacing(Label label, ElementInfo info) {
        LabelStickerEntity stickerEntity = info.stickerEntity;
        float foldSpacing = stickerEntity.currentWidth;

        // Halves round up: a scale of 0.125 and a width of 124 give 15.5, which is stored as 16.
        label.foldSpacing = Math.round(PrinterManager.getInstance().getScale() * foldSpacing);
    }

    private static boolean isImageInfo(ElementInfo info) {
        return isImageType(info);
    }

    private static String getImageFilePath(ElementInfo info) {
        return getImagePath(info);
    }

    /**
     * Type matching is exact and case-sensitive, so only the literal spacingLine counts.
     */
    private static boolean isSpacingType(ElementInfo info) {
        return info.type.equals("spacingLine");
    }

    private static boolean isImageType(ElementInfo info) {
        return info.type.equals("img");
    }

    private static String getImagePath(ElementInfo info) {
        return info.imageEntity.imagePath;
    }

    /**
     * Rows whose type code is in ids become SAVE and all others become PRINT. The row's time
     * becomes both createTime and, as a decimal string, the id later passed back to loadLabel and
     * loadImagePaths.
     */
    private static History toHistory(List<Integer> ids, History.PrinterType printerType, HisLabelModel model) {
        History.Type type;
        if (ids.contains(model.type)) {
            type = History.Type.SAVE;
        } else {
            type = History.Type.PRINT;
        }

        History history = new History(type, printerType);

        history.id = String.valueOf(model.time);
        history.createTime = model.time;
        return history;
    }

    private static HisLabelModel toHisLabelModel(History history) {
        HisLabelModel model = buildHisLabelModel(history);
        return model;
    }

    /**
     * Only time is copied; the label model and type stay at their defaults, so the row identifies
     * a history by its time alone.
     */
    private static HisLabelModel buildHisLabelModel(History history) {
        HisLabelModel model = new HisLabelModel();
        model.time = history.createTime;
        return model;
    }

}
