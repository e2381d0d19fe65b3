/*
 * Maps a Paper to a size bucket and to the size label shown to users. toInchSize compares the
 * paper's width, and sometimes its height, against the PaperDimension constants in millimetres.
 * getDisplaySizeText turns that bucket into text, except on M03C models, which use
 * getTattooSizeText instead. getCurrentPaperSizeText applies this to the paper that PaperManager
 * reports as selected. A null or unmatched paper gives UNKNOWN or an empty string.
 */
package com.landarix.printer.util;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.printer2.PrinterUtils;

import com.landarix.printsdk.constant.Paper;

import paper.policy.PaperManager;

public class PaperSizeUtil {

    public static final PaperDimension TWO_INCH_SIZE = new PaperDimension(50.0, 80.0);
    public static final PaperDimension THREE_INCH_SIZE = new PaperDimension(80.0, 127.0);
    public static final PaperDimension FOUR_INCH_SIZE = new PaperDimension(100.0, 150.0);
    /**
     * A height of 0 marks a roll, and the roll checks match it exactly.
     */
    public static final PaperDimension ROLL_THREE_INCH_SIZE = new PaperDimension(80.0, 0.0);
    public static final PaperDimension ROLL_FOUR_INCH_SIZE = new PaperDimension(110.0, 0.0);
    public static final PaperDimension A4_SIZE = new PaperDimension(210.0, 297.0);
    public static final PaperDimension A5_SIZE = new PaperDimension(148.0, 210.0);

    /**
     * Checks run in order and use exact equality on width. Sheet sizes need a positive height, so
     * 80×127 and 80×133 both give THREE_INCH, while 80×0 fails that check and reaches
     * ROLL_THREE_INCH. Only A5 needs both dimensions to match; A4 accepts any positive height at
     * width 210.
     */
    public static InchSize toInchSize(Paper paper) {
        if (paper == null) {
            return InchSize.UNKNOWN;
        }
        Paper.PaperSize paperSize = paper.paperSize;
        if (paperSize.width == TWO_INCH_SIZE.width && paperSize.height > 0) {
            return InchSize.TWO_INCH;
        }
        if (paperSize.width == THREE_INCH_SIZE.width && paperSize.height > 0) {
            return InchSize.THREE_INCH;
        }
        if (paperSize.width == FOUR_INCH_SIZE.width && paperSize.height > 0) {
            return InchSize.FOUR_INCH;
        }
        if (paperSize.width == A5_SIZE.width && paperSize.height == A5_SIZE.height) {
            return InchSize.A5;
        }
        if (paperSize.width == A4_SIZE.width && paperSize.height > 0) {
            return InchSize.A4;
        }
        if (paperSize.width == ROLL_THREE_INCH_SIZE.width && paperSize.height == ROLL_THREE_INCH_SIZE.height) {
            return InchSize.ROLL_THREE_INCH;
        }
        if (paperSize.width == ROLL_FOUR_INCH_SIZE.width && paperSize.height == ROLL_FOUR_INCH_SIZE.height) {
            return InchSize.ROLL_FOUR_INCH;
        }
        return InchSize.UNKNOWN;
    }

    public static String getTattooSizeText(Paper paper) {
        if (paper == null) {
            return "";
        }
        // Matched by equals against three fixed label sizes; any other size, including sizes that
        // toInchSize recognises, yields an empty string.
        if (paper.paperSize.equals(Paper.PaperSize.LABEL_50MM_X_75MM)) {
            return "2 × 3 in（50 mm × 75 mm）";
        } else if (paper.paperSize.equals(Paper.PaperSize.LABEL_76MM_X_76MM)) {
            return "3 × 3 in（76 mm × 76 mm）";
        } else if (paper.paperSize.equals(Paper.PaperSize.LABEL_76MM_X_127MM)) {
            return "3 × 5 in（76 mm × 127 mm）";
        }
        return "";
    }

    public static String getDisplaySizeText(Paper paper) {
        if (paper == null) {
            return "";
        }
        if (PrinterUtils.isM03CModel()) {
            return getTattooSizeText(paper);
        }
        InchSize size = toInchSize(paper);
        switch (size) {
            case TWO_INCH:
                return "2 × 3 in（50 mm × 80 mm）";
            case THREE_INCH:
                // Tattoo paper in the three-inch bucket gets its own label, with no inch part.
                if (paper.paperType == Paper.Type.TATTOO) {
                    return "80 mm × 133 mm";
                }
                return "3 × 5 in（80 mm × 127 mm）";
            case FOUR_INCH:
                return "4 × 6 in（100 mm × 150 mm）";
            case ROLL_THREE_INCH:
                return "3 in (80 mm)";
            case ROLL_FOUR_INCH:
                return "4 in (110 mm)";
            case A4:
                return "A4";
            case A5:
                return "A5";
        }
        // Reached for UNKNOWN, which has no case in the switch.
        return "";
    }

    public static String getCurrentPaperSizeText() {
        Paper currentPaper = PaperManager.getSelectedPaper();
        if (currentPaper != null) {
            return getDisplaySizeText(currentPaper);
        }
        return "";
    }

    public enum InchSize {
        TWO_INCH,
        THREE_INCH,
        FOUR_INCH,
        ROLL_THREE_INCH,
        ROLL_FOUR_INCH,
        A4,
        A5,
        /**
         * 未知尺寸
         */
        UNKNOWN
    }

    public static class PaperDimension {

        public final double width;
        public final double height;

        public PaperDimension(double width, double height) {
            this.width = width;
            this.height = height;
        }

        /**
         * String.format uses the default locale, so the decimal separator can vary; where it is a
         * dot, 80×127 prints as 80.0×127.0mm.
         */
        @SuppressLint("DefaultLocale")
        @NonNull
        @Override
        public String toString() {
            return String.format("%.1f×%.1fmm", width, height);
        }
    }
}
