/*
 * Describes a print medium as a pair of a Type category and a PaperSize, where a PaperSize is a
 * name plus a width and height in whole millimetres. PaperSize also holds the shared constant
 * sizes and the format strings. Several of its constants are aliases bound to the same instance as
 * another constant. Both classes compare by value, PaperSize on name, width and height and Paper
 * on type and size, with matching hashCode, so instances work as keys in hash sets and maps.
 */
package com.landarix.printsdk.constant;

import java.util.Objects;

/**
 * 纸张类型常量类
 */
public class Paper {

    public static class PaperSize {
        /**
         * Names take part in equality. A size built with one of these strings equals only a size
         * with the identical string, down to the separator character.
         */
        public static final String FORMAT_A4 = "A4";
        public static final String FORMAT_A5 = "A5";
        public static final String FORMAT_B5 = "B5";
        public static final String FORMAT_B5W = "B5W";
        public static final String FORMAT_LTR = "LTR";
        public static final String FORMAT_CARD = "Card";
        public static final String FORMAT_80MM_X_133MM = "80mm×133mm";
        public static final String FORMAT_80MM_X_127MM = "80mm×127mm";
        public static final String FORMAT_100MM_X_150MM = "100mm×150mm";
        public static final String FORMAT_50MM_X_80MM = "50mm×80mm";
        public static final String FORMAT_210MM_X_297MM = "210mm×297mm";
        public static final String FORMAT_210MM_X_148_5MM = "210mm*148.5mm";
        public static final String FORMAT_50MM_X_75MM = "50mm*75mm";
        public static final String FORMAT_76MM_X_76MM = "76mm*76mm";
        public static final String FORMAT_76MM_X_127MM = "76mm*127mm";

        /**
         * These sizes carry height 0 and are told apart only by name and width. SIZE_210 and
         * A4_210 share width 210 and height 0, yet they are unequal because their names, "210" and
         * "A4", differ.
         */
        public static final PaperSize SIZE_6 = new PaperSize("6", 6, 0);
        public static final PaperSize SIZE_9 = new PaperSize("9", 9, 0);
        public static final PaperSize SIZE_12 = new PaperSize("12", 12, 0);
        public static final PaperSize SIZE_18 = new PaperSize("18", 18, 0);
        public static final PaperSize SIZE_28 = new PaperSize("28", 28, 0);
        public static final PaperSize SIZE_53 = new PaperSize("53", 53, 0);
        public static final PaperSize SIZE_80 = new PaperSize("80", 80, 0);
        public static final PaperSize SIZE_110 = new PaperSize("110", 110, 0);
        public static final PaperSize SIZE_210 = new PaperSize("210", 210, 0);
        public static final PaperSize A4_210 = new PaperSize("A4", 210, 0);
        public static final PaperSize LTR_216 = new PaperSize("LTR", 216, 0);
        /**
         * Has the same name and width as A4_210 but height 297, so the two are unequal. A4_210X295
         * differs from this one only in height.
         */
        public static final PaperSize A4_210X297 = new PaperSize("A4", 210, 297);
        public static final PaperSize A4_210X295 = new PaperSize("A4", 210, 295);
        public static final PaperSize LTR_216X279 = new PaperSize("LTR", 216, 279);
        public static final PaperSize LEGAL_216X356 = new PaperSize("Legal", 216, 356);
        public static final PaperSize A5_148X210 = new PaperSize("A5", 148, 210);
        public static final PaperSize B5_176X250 = new PaperSize("B5", 176, 250);
        public static final PaperSize B5_174X250 = new PaperSize("B5", 174, 250);

        /** The same sizes under the names other printer classes use. */
        public static final PaperSize A4 = A4_210X297;
        /**
         * An alias like this holds the same instance as the constant it names, so both == and
         * equals hold between them.
         */
        public static final PaperSize LETTER = LTR_216X279;
        public static final PaperSize A4_ROLL = A4_210;
        public static final PaperSize LETTER_ROLL = LTR_216;
        /** The 53, 80 and 110 mm rolls (RollPrinter's names; RollSheetPrinter lists the same sizes). */
        public static final PaperSize SMALL_ROLL = SIZE_53;
        public static final PaperSize MEDIUM_ROLL = SIZE_80;
        public static final PaperSize LARGE_ROLL = SIZE_110;
        public static final PaperSize HALF_A4 = A5_148X210;
        /**
         * Unlike the neighbouring aliases, this is a new instance, 140 wide and 216 high under the
         * name LTR. It still equals any PaperSize built from those three values.
         */
        public static final PaperSize HALF_LETTER = new PaperSize("LTR", 140, 216);
        public static final PaperSize TATTOO_A4 = A4_210X297;
        /** The tattoo roll (TattooRollPrinter's name): the 210 mm roll that printers offer by default for TATTOO_ROLL. */
        public static final PaperSize TATTOO_STRIP = SIZE_210;
        /** The label roll (printer.paper's name): the 18 mm roll that label-roll printers offer (app.printer6's RollLabelPrinter). */
        public static final PaperSize ROLL_LABEL = SIZE_18;
        public static final PaperSize B5W_182X257 = new PaperSize("B5W", 182, 257);
        public static final PaperSize CARD_80X134 = new PaperSize("Card", 80, 134);
        public static final PaperSize CARD_80X133 = new PaperSize("Card", 80, 133);
        /**
         * Has the same 80 by 133 dimensions as CARD_80X133 but a different name, so the two are
         * not equal.
         */
        public static final PaperSize LABEL_80MM_X_133MM = new PaperSize(FORMAT_80MM_X_133MM, 80, 133);
        public static final PaperSize LABEL_80MM_X_127MM = new PaperSize(FORMAT_80MM_X_127MM, 80, 127);


        public static final PaperSize LABEL_100MM_X_150MM = new PaperSize(FORMAT_100MM_X_150MM, 100, 150);

        public static final PaperSize LABEL_50MM_X_80MM = new PaperSize(FORMAT_50MM_X_80MM, 50, 80);


        /**
         * Has the dimensions of A4_210X297 under the name "210mm×297mm", so it equals neither A4
         * nor TATTOO_A4.
         */
        public static final PaperSize A4_210X297_ALT = new PaperSize(FORMAT_210MM_X_297MM, 210, 297);
        /**
         * Height is the whole number 148 because the fields are int. The half millimetre appears
         * only in the name string.
         */
        public static final PaperSize LABEL_210MM_X_148_5MM = new PaperSize(FORMAT_210MM_X_148_5MM, 210, 148);

        public static final PaperSize LABEL_50MM_X_75MM = new PaperSize(FORMAT_50MM_X_75MM, 50, 75);
        public static final PaperSize LABEL_76MM_X_76MM = new PaperSize(FORMAT_76MM_X_76MM, 76, 76);
        public static final PaperSize LABEL_76MM_X_127MM = new PaperSize(FORMAT_76MM_X_127MM, 76, 127);

        public final String name;
        /**
         * Width in millimeter
         */
        public final int width;

        /**
         * Height in millimeter
         */
        public final int height;

        public PaperSize(String name, int width, int height) {
            this.name = name;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PaperSize paperSize = (PaperSize) o;
            // Compares the ints first, then the names with Objects.equals, which treats two null
            // names as equal. Using getClass rather than instanceof stops a subclass instance from
            // equalling a plain PaperSize.
            return width == paperSize.width && height == paperSize.height && Objects.equals(name, paperSize.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, width, height);
        }
    }

    /**
     * These fields are public and mutable, and equals and hashCode read them. Changing either one
     * after a Paper is stored in a hash set or used as a map key hides it from lookups.
     */
    public Type paperType;
    public PaperSize paperSize;

    public enum Type {
        LABEL, // 标签
        LABEL_ROLL, // 标签-卷
        WATER_TRANSFER, // 水转印
        SINGLE,
        TATTOO,
        TATTOO_ROLL,
        FOLD, // 易折贴
        MARK, // 标牌
        MARK_CARD, // 标牌卡
        ROLL // 卷筒纸
        ;
    }

    public Paper(Type paperType, PaperSize paperSize) {
        this.paperType = paperType;
        this.paperSize = paperSize;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Paper paper = (Paper) o;
        // Enum constants are singletons, so == is enough to compare the type. The size goes
        // through Objects.equals, which accepts a null paperSize on either side.
        return paperType == paper.paperType && Objects.equals(paperSize, paper.paperSize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(paperType, paperSize);
    }

}
