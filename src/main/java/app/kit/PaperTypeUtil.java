/*
 * Classifies print paper: whether its size name is in a fixed preset list, whether its type may be
 * used (rolls only on wide paper), and whether its sheets are sent one page at a time.
 */
package app.kit;

import com.landarix.printsdk.constant.Paper;

public class PaperTypeUtil {

    /**
     * 判断是否是预设尺寸的纸张
     */
    public static boolean isPresetSize(Paper paper){
        // Exact, case-sensitive match on the size name, so the '×' names and the '*' names are
        // separate entries; paper and its size must be non-null here.
        return paper.paperSize.name.equals("Card")
                || paper.paperSize.name.equals("80mm\u00d7133mm")
                || paper.paperSize.name.equals("80mm\u00d7127mm")
                || paper.paperSize.name.equals("50mm\u00d780mm")
                || paper.paperSize.name.equals("100mm\u00d7150mm")
                || paper.paperSize.name.equals("210mm\u00d7297mm")
                || paper.paperSize.name.equals("50mm*75mm")
                || paper.paperSize.name.equals("76mm*76mm")
                || paper.paperSize.name.equals("76mm*127mm");
    }

    /**
     * 判断纸张类型是否可用
     */
    public static boolean isTypeAllowed(Paper.Type paperType, boolean isWidePaper) {
        switch (paperType) {
            // Roll paper is allowed only when isWidePaper holds.
            case ROLL:
                return isWidePaper;

            case SINGLE:
            case TATTOO:
            case FOLD:
            case WATER_TRANSFER:
            case MARK:
            case MARK_CARD:
                return true;

            // Every other type, such as TATTOO_ROLL, is rejected.
            default:
                return false;
        }
    }

    public static boolean isAllowedPaper(Paper paper) {
        return PaperTypeUtil.isTypeAllowed(paper.paperType, PaperTypeUtil.isWidePaper(paper));
    }

    /**
     * 纸宽是否大于110
     */
    public static boolean isWidePaper(Paper paper) {
        // Strictly greater: a width of 110 is not wide, 111 is.
        return paper.paperSize.width > 110;
    }

    /**
     * Sheets that the printer acknowledges one by one (single sheets, tattoo and water-transfer
     * paper, card tags): a job sends the next page only after the previous one was printed.
     */
    public static boolean isSplitPaper(Paper paper) {
        // A null paper counts as not split, unlike the other checks here, which need a non-null
        // paper.
        if (paper == null) return false;
        switch (paper.paperType) {
            case SINGLE:
            case TATTOO:
            case WATER_TRANSFER:
            case MARK_CARD:
                return true;
            // FOLD and MARK are allowed by isTypeAllowed but still fall here, so they are not sent
            // page by page.
            default:
                return false;
        }
    }
}
