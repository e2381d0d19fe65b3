/*
 * Translates between the app's PaperType and the print SDK's Paper.Type and Paper, picks name,
 * icon, description and hint resources for each PaperType, and lists the paper types and papers
 * the current printer from PrinterManager offers. SDK SINGLE is split into CARD or SINGLE by
 * PaperTypeUtil.isPresetSize, and ROLL into BIG_ROLL or SMALL_ROLL by isWidePaper; toPaperSdkType
 * folds them back. Resource choices also depend on the current model through PrinterUtils, for
 * TA81 and G100. The static predicates back the paper filter classes that getPaperList and
 * getAvailablePaperTypes use.
 */
package print.paper;

import paper.policy.BigRollFilter;
import paper.policy.CardFilter;

import android.text.TextUtils;

import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;

import app.printer2.PrinterUtils;

import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import logging.Logger2;

import printer.sdk.AppResources;

import printer3.BasePrinter;
import printer3.CenteredPrinter;

import app.kit.PaperTypeUtil;

public class PaperTypeUtils {

    // 判断是否为非大卷纸（即小卷纸）
    public static boolean isNotMarkPaper(Paper paper) {
        // Same check as isNotCustomPaper: true for every paper that PaperTypeUtil.isWidePaper
        // rejects.
        return !PaperTypeUtil.isWidePaper(paper);
    }

    /**
     * Delegates unchanged to isNotSinglePaper.
     */
    public static boolean matchesCardFilter(Paper paper) {
        return isNotSinglePaper(paper);
    }

    /**
     * Delegates unchanged to isNotCustomPaper.
     */
    public static boolean matchesTattooFilter(Paper paper) {
        return isNotCustomPaper(paper);
    }

    /**
     * Delegates unchanged to isNotMarkPaper.
     */
    public static boolean matchesRollFilter(Paper paper) {
        return isNotMarkPaper(paper);
    }

    // 判断是否不是预设尺寸的纸张.
    public static boolean isNotSinglePaper(Paper paper) {
        // True for non-preset papers, the ones toPaperType labels SINGLE rather than CARD;
        // getPaperList uses it to filter SINGLE.
        return !PaperTypeUtil.isPresetSize(paper);
    }

    // 判断是否为非宽幅纸.
    public static boolean isNotCustomPaper(Paper paper) {
        // Non-wide papers are the ones toPaperType labels SMALL_ROLL.
        return !PaperTypeUtil.isWidePaper(paper);
    }

    // 根据 PAPER TYPE 返回名字的string id
    @StringRes
    public static int getPaperTypeNameRes(PaperType type) {
        // FOLD and MARK_CARD share one name, and on a TA81 printer TATTOO gets its own name.
        switch (type) {
            case SMALL_ROLL:
                return AppResources.Strings.paper_small_roll_name;
            case BIG_ROLL:
                return AppResources.Strings.paper_big_roll_name;
            case MARK:
                return AppResources.Strings.paper_mark_name;
            case CARD:
                return AppResources.Strings.paper_card_name;
            case FOLD:
            case MARK_CARD:
                return AppResources.Strings.paper_fold_name;
            case TATTOO:
                if (PrinterUtils.isCurrentModel("TA81")) {
                    return AppResources.Strings.paper_tattoo_name_ta81;
                }
                return AppResources.Strings.paper_tattoo_name;
            case TATTOO_ROLL:
                if (PrinterUtils.isCurrentModel("TA81")) {
                    return AppResources.Strings.paper_tattoo_roll_name;
                }
                return AppResources.Strings.paper_tattoo_roll_name;
            case WATER_TRANSFER:
                return AppResources.Strings.paper_water_transfer_name;
            case SINGLE:
                return AppResources.Strings.paper_single_name;
        }
        // LABEL and any other value without a case get the fallback string.
        return AppResources.Strings.paper_type_fallback;
    }

    // 根据 PAPER TYPE 返回图标.
    @DrawableRes
    public static int getPaperTypeIconRes(PaperType type) {
        // BIG_ROLL shares ic_paper_default with the fallback.
        switch (type) {
            case SMALL_ROLL:
                return AppResources.Images.ic_paper_small_roll;
            case BIG_ROLL:
                return AppResources.Images.ic_paper_default;
            case MARK:
                return AppResources.Images.ic_paper_mark;
            case CARD:
                return AppResources.Images.ic_paper_card;
            case FOLD:
            case MARK_CARD:
                return AppResources.Images.ic_paper_fold;
            case TATTOO:
                // Both tattoo icons switch on the TA81 model.
                if (PrinterUtils.isCurrentModel("TA81")) {
                    return AppResources.Images.ic_paper_tattoo_ta81;
                }
                return AppResources.Images.ic_paper_tattoo;
            case TATTOO_ROLL:
                if (PrinterUtils.isCurrentModel("TA81")) {
                    return AppResources.Images.ic_paper_tattoo_roll_ta81;
                }
                return AppResources.Images.ic_paper_tattoo_roll;
            case WATER_TRANSFER:
                return AppResources.Images.ic_paper_water_transfer;
            case SINGLE:
                return AppResources.Images.ic_paper_single;
        }
        return AppResources.Images.ic_paper_default;
    }

    // 根据 PAPER TYPE 返回相应的描述.
    @StringRes
    public static int getPaperTypeDescRes(PaperType type) {
        // Only TATTOO has a TA81-specific description; TATTOO_ROLL uses one description for all
        // models.
        switch (type) {
            case SMALL_ROLL:
                return AppResources.Strings.paper_small_roll_desc;
            case BIG_ROLL:
                return AppResources.Strings.paper_big_roll_desc;
            case MARK:
                return AppResources.Strings.paper_mark_desc;
            case FOLD:
            case MARK_CARD:
                return AppResources.Strings.paper_fold_desc;
            case CARD:
                return AppResources.Strings.paper_card_desc;
            case TATTOO:
                if (PrinterUtils.isCurrentModel("TA81")) {
                    return AppResources.Strings.paper_tattoo_desc_ta81;
                }
                return AppResources.Strings.paper_tattoo_desc;
            case TATTOO_ROLL:
                return AppResources.Strings.paper_tattoo_roll_desc;
            case WATER_TRANSFER:
                return AppResources.Strings.paper_water_transfer_desc;
            case SINGLE:
                return AppResources.Strings.paper_single_desc;
        }
        return AppResources.Strings.paper_type_fallback;
    }

    // 根据 PAPER TYPE 返回示意图
    @DrawableRes
    public static int getPaperTypeHintRes(PaperType type) {
        // The G100 check runs once, and each case picks the G100 image when it applies.
        boolean isG100 = PrinterUtils.isG100Model();
        switch (type) {
            case SMALL_ROLL: // 小卷纸
                return isG100 ? AppResources.Images.img_paper_small_roll_g100 : AppResources.Images.img_paper_small_roll;
            case BIG_ROLL: // 大卷纸
                return isG100 ? AppResources.Images.img_paper_big_roll_g100 : AppResources.Images.img_paper_big_roll;
            case MARK:
                return isG100 ? AppResources.Images.img_paper_mark_g100 : AppResources.Images.img_paper_mark;
            case FOLD: // 折页纸
            case MARK_CARD:
                return isG100 ? AppResources.Images.img_paper_fold_g100 : AppResources.Images.img_paper_fold;
            case CARD: // 卡片纸
                return isG100 ? AppResources.Images.img_paper_card_g100 : AppResources.Images.img_paper_card;
            case TATTOO: // 纹身纸
                // The TA81 check comes first, so on TA81 the G100 choice is never reached.
                if (PrinterUtils.isCurrentModel("TA81")) {
                    return AppResources.Images.img_paper_tattoo_ta81;
                }
                return isG100 ? AppResources.Images.img_paper_tattoo_g100 : AppResources.Images.img_paper_tattoo;
            case TATTOO_ROLL:
                if (PrinterUtils.isCurrentModel("TA81")) {
                    return AppResources.Images.img_paper_tattoo_roll_ta81;
                }
                // TATTOO_ROLL and WATER_TRANSFER have no G100 variant.
                return AppResources.Images.img_paper_tattoo_roll;
            case WATER_TRANSFER: // 水转印
                return AppResources.Images.img_paper_water_transfer;
        }
        // SINGLE, LABEL and other values without a case get the default hint, in its G100 variant
        // on G100.
        return isG100 ? AppResources.Images.img_paper_default_g100 : AppResources.Images.img_paper_default;
    }

    // 获取指定类型下当前机型的纸张
    public static List<Paper> getPaperList(PaperType paperType) {
        // CARD and SINGLE both query SDK SINGLE papers, and BIG_ROLL and SMALL_ROLL both query
        // ROLL, so the filters below split them again.
        Paper.Type type = toPaperSdkType(paperType);
        List<Paper> list = PrinterManager.getCurrentPrinter().getPapers(type);
        Logger2.e("getPaperList===%s", list);
        switch (paperType) {
            case SMALL_ROLL:
                // Small roll keeps only non-wide papers.
                return list.stream().filter(new NotMarkPaperFilter(0)).collect(Collectors.toList());
            case BIG_ROLL:
                return list.stream().filter(new BigRollFilter()).collect(Collectors.toList());
            case CARD:
                return list.stream().filter(new CardFilter()).collect(Collectors.toList());
            case SINGLE:
                return list.stream().filter(new NotSinglePaperFilter(0)).collect(Collectors.toList());
            // MARK, FOLD, TATTOO and the remaining types return the printer's list unfiltered.
            default:
                return list;
        }
    }

    // 获取当前机型支持的类型
    public static List<PaperType> getAvailablePaperTypes() {
        // Walks the current printer's SDK types in order, adding one app type per SDK type and up
        // to two for ROLL; SDK types without a case, such as LABEL or LABEL_ROLL, add nothing.
        BasePrinter p = PrinterManager.getCurrentPrinter();
        List<PaperType> paperTypeList = new ArrayList<>();

        for (Paper.Type pp : p.getPaperTypes()) {
            Collection<Paper> papers = p.getPapers(pp);
            /*
             * BIG_ROLL 和 SMALL_ROLL 通过判断 ROLL 的具体规格来确定
             * */
            switch (pp) {
                case SINGLE:
                    // PrinterUtils.hasSinglePaper picks CARD over SINGLE.
                    if (PrinterUtils.hasSinglePaper()) {
                        paperTypeList.add(PaperType.CARD);
                    } else {
                        paperTypeList.add(PaperType.SINGLE);
                    }
                    break;
                case ROLL:
                    // hasSmall means at least one non-wide paper; with both tests true BIG_ROLL is
                    // added first, and when neither matches SMALL_ROLL is still added.
                    boolean hasBig = papers.stream().anyMatch(new BigRollFilter());
                    boolean hasSmall = papers.stream().anyMatch(new NotCustomPaperFilter(0));
                    if (hasBig && hasSmall) {
                        paperTypeList.add(PaperType.BIG_ROLL);
                        paperTypeList.add(PaperType.SMALL_ROLL);
                    } else if (hasBig) {
                        paperTypeList.add(PaperType.BIG_ROLL);
                    } else {
                        paperTypeList.add(PaperType.SMALL_ROLL);
                    }
                    break;
                case TATTOO:
                    paperTypeList.add(PaperType.TATTOO);
                    break;
                case TATTOO_ROLL:
                    paperTypeList.add(PaperType.TATTOO_ROLL);
                    break;
                case MARK:
                    paperTypeList.add(PaperType.MARK);
                    break;
                case FOLD:
                    paperTypeList.add(PaperType.FOLD);
                    break;
                case WATER_TRANSFER:
                    // 水转印素材
                    paperTypeList.add(PaperType.WATER_TRANSFER);
                    break;
                case MARK_CARD:
                    paperTypeList.add(PaperType.MARK_CARD);
                    break;
            }
        }

        // 特殊机型移除某些不支持的纸张类型
        String model = PrinterManager.getModelName(p.getModel());
        // TATTOO不支持
        if (paperTypeList.contains(PaperType.TATTOO)) {
            // M03 and TP31 drop TATTOO even when the printer reports it.
            if (TextUtils.equals(model, "M03")
                    || TextUtils.equals(model, "TP31")) {
                paperTypeList.remove(PaperType.TATTOO);
            }
        }
        // 机型不是 M03C 时，将 CARD 移到列表的最后
        if (!"M03C".equals(model)) {
            // Every model except M03C moves CARD last: [CARD, SMALL_ROLL, TATTOO] becomes
            // [SMALL_ROLL, TATTOO, CARD].
            if (paperTypeList.contains(PaperType.CARD)) {
                paperTypeList.remove(PaperType.CARD);
                paperTypeList.add(PaperType.CARD);
            }
        }
        return paperTypeList;
    }

    /**
     * CARD and SINGLE both map to SDK SINGLE; LABEL becomes LABEL on a CenteredPrinter and
     * LABEL_ROLL otherwise; SMALL_ROLL, BIG_ROLL and any type without a case map to ROLL.
     */
    public static Paper.Type toPaperSdkType(PaperType type) {
        switch (type) {
            case MARK:
                return Paper.Type.MARK;
            case FOLD:
                return Paper.Type.FOLD;
            case MARK_CARD:
                return Paper.Type.MARK_CARD;
            case SINGLE:
            case CARD:
                return Paper.Type.SINGLE;
            case TATTOO:
                return Paper.Type.TATTOO;
            case TATTOO_ROLL:
                return Paper.Type.TATTOO_ROLL;
            case WATER_TRANSFER:
                return Paper.Type.WATER_TRANSFER;
            case LABEL: {
                if (PrinterManager.getCurrentPrinter() instanceof CenteredPrinter) {
                    return Paper.Type.LABEL;
                }
                return Paper.Type.LABEL_ROLL;
            }
            default:
                break;
        }
        return Paper.Type.ROLL;
    }

    /**
     * Inverse of toPaperSdkType, resolving the split cases from the paper itself: a preset-size
     * SINGLE paper is CARD and a wide ROLL paper is BIG_ROLL. LABEL and LABEL_ROLL both become
     * LABEL, and any other SDK type falls back to SMALL_ROLL.
     */
    public static PaperType toPaperType(Paper paper) {
        Paper.Type type = paper.paperType;
        switch (type) {
            case SINGLE:
                return PaperTypeUtil.isPresetSize(paper) ? PaperType.CARD : PaperType.SINGLE;
            case MARK:
                return PaperType.MARK;
            case FOLD:
                return PaperType.FOLD;
            case MARK_CARD:
                return PaperType.MARK_CARD;
            case WATER_TRANSFER:
                return PaperType.WATER_TRANSFER;
            case TATTOO_ROLL:
                return PaperType.TATTOO_ROLL;
            case TATTOO:
                return PaperType.TATTOO;
            case LABEL:
            case LABEL_ROLL: {
                return PaperType.LABEL;
            }
            case ROLL:
                return PaperTypeUtil.isWidePaper(paper) ? PaperType.BIG_ROLL : PaperType.SMALL_ROLL;
            default:
                break;
        }
        return PaperType.SMALL_ROLL;
    }
}
