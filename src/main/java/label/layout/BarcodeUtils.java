/*
 * Prepares one-dimensional barcode data for a label: it filters and pads user input per barcode
 * type, computes the modulo-10 check digit for the numeric types, encodes content into ZXing
 * module arrays and picks caption sizes from the label's content width. The type string drives
 * every switch. As a result, formatBarcodeContent, truncateContent and getInputFilters must agree
 * on the data lengths 12, 7 and 11 for EAN-13/JAN-13, EAN-8 and UPC-A. Caption sizing reads the
 * label's cross-axis space from LabelLayout.getContentWidth, and all methods are static with no
 * shared state.
 */
package label.layout;

import android.graphics.Paint;
import android.text.InputFilter;
import android.text.TextPaint;

import app.input.CharacterFilter;

import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;

public class BarcodeUtils {
    /**
     * heightRatio is line height per unit of text size, taken from a 100-unit TextPaint, so width
     * / 5 / heightRatio is the size whose line fills a fifth of the content width. Example:
     * content width 300 px and heightRatio 1.2 give 300 / 5 / 1.2 = 50, and the result is clamped
     * to 20..100.
     */
    public static int calcTextSize(Label label) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(100f);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float heightRatio = (fontMetrics.descent - fontMetrics.ascent) / textPaint.getTextSize();
        int textWidth = 100;
        int targetTextWidth = Math.round(LabelLayout.getContentWidth(label) / 5f / heightRatio);
        return Math.min(Math.max(20, targetTextWidth), textWidth);
    }

    /**
     * Clamps the element's existing caption size in place: the cap lets the line take two thirds
     * of the content width (at most 100), and the floor is 20. Math.min runs last, so a narrow
     * label beats the floor: content width 24 px and heightRatio 1.2 give 24 / 3 * 2 / 1.2 = 13,
     * and the size becomes 13.
     */
    public static void adjustTextSize(Label label, BarcodeElement barcodeElement) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(100f);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float heightRatio = (fontMetrics.descent - fontMetrics.ascent) / textPaint.getTextSize();
        int textWidth = 100;
        int targetTextWidth = Math.round(LabelLayout.getContentWidth(label) / 3f * 2 / heightRatio);
        int maxTextSize = Math.min(targetTextWidth, textWidth);
        int minTextSize = 20;
        barcodeElement.textSize = Math.min(Math.max(minTextSize, barcodeElement.textSize), maxTextSize);
    }

    public static String normalizeText(String content) {
        return filterChars(content, "");
    }

    /**
     * Lowercase input survives because filterChars upper-cases first, so "ab#1" becomes "AB1".
     */
    public static String filterCode39(String content) {
        String validChar = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
        return filterChars(content, validChar);
    }

    /**
     * The whole input is upper-cased before testing, and each char is kept only if it occurs in
     * validChar, so the result is never longer than the upper-cased input.
     */
    public static String filterChars(String content, String validChar) {
        String upper = content.toUpperCase();
        StringBuilder upperBuf = new StringBuilder(upper);
        // 从后向前移除，避免删除后下标错位
        for (int i = upper.length() - 1; i >= 0; i--) {
            if (validChar.indexOf(upper.charAt(i)) < 0) {
                upperBuf.replace(i, i + 1, "");
            }
        }
        return upperBuf.toString();
    }

    /**
     * Returns the bar/space module pattern from the matching ZXing writer; unlisted types,
     * including "UPC-A", fall through to the EAN-13 writer. An IllegalArgumentException from a
     * writer, for example on content of the wrong length or charset, yields a zero-length array,
     * so callers must treat an empty result as nothing to draw.
     */
    public static boolean[] encodeBarcode(String content, String barcodeType) {
        try {
            switch (barcodeType) {
                case "Code128":
                    return new Code128Writer().encode(content);
                case "Code39":
                    return new Code39Writer().encode(content);
                case "Codabar":
                    return new CodaBarWriter().encode("" + content + "");
                case "EAN-8":
                    return new EAN8Writer().encode(content);
                case "EAN-13":
                case "JAN-13":
                    return new EAN13Writer().encode(content);
                default:
                    return new EAN13Writer().encode("" + content);
            }
        } catch (IllegalArgumentException e) {
            return new boolean[]{};
        }
    }

    /**
     * 补全内容
     *
     * @param barcodeType 条码类型
     * @param content     条码内容
     * @return 处理后的条码内容
     */
    public static String formatBarcodeContent(String barcodeType, String content) {
        // Numeric types are forced to their data length and get the computed check digit appended:
        // EAN-8 input "123" becomes "1230000" plus 6, giving "12300006". Code39 drops characters
        // it cannot encode, and Code128 and unlisted types pass through unchanged.
        String code;
        switch (barcodeType) {
            case "EAN-13":
                // EAN-13：内容固定为 12 位数字
                code = padAndTrimDigits(content, 12);
                return code + calcChecksum(code);
            case "JAN-13":
                // JAN-13：内容固定为 12 位数字
                code = padAndTrimDigits(content, 12);
                return code + calcChecksum(code);
            case "EAN-8":
                // EAN-8：内容固定为 7 位数字
                code = padAndTrimDigits(content, 7);
                return code + calcChecksum(code);
            case "UPC-A":
                // UPC-A：内容固定为 11 位数字
                code = padAndTrimDigits(content, 11);
                return code + calcChecksum(code);
            case "Code39":
                // Code39：内容为 {空格, $, +, %, A~Z, 0~9, -, ., /} 的组合
                return filterChars(content, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");
            case "Codabar":
                return filterChars(content, "");
            case "Code128":
            default:
                return content;
        }
    }

    /**
     * 生成一维码校验位
     *
     * @param barcodeType 条码类型
     * @return 校验结果
     */
    public static String createCheckPlaceholder(String barcodeType) {
        // Only the four numeric types get a value from calcChecksum; other types return
        // currentResult as initialised.
        String currentResult = "";
        switch (barcodeType) {
            case "EAN-13":
                currentResult = "" + calcChecksum("");
                break;
            case "JAN-13":
                currentResult = "" + calcChecksum("");
                break;
            case "EAN-8":
                currentResult = "" + calcChecksum("");
                break;
            case "UPC-A":
                currentResult = "" + calcChecksum("");
                break;
            default:
                break;
        }
        return currentResult;
    }

    /**
     * 补齐一维码内容
     *
     * @param content 内容
     * @param count   最小长度
     * @return 补齐后的内容
     */
    public static String padAndTrimDigits(String content, int count) {
        // Pads with '0' up to count, cuts to exactly count chars, and only then strips non-digits.
        // For example, "5" with count 7 gives "5000000", while "12A4567" with count 4 is cut to
        // "12A4" and returned as "124".
        StringBuilder countBuf = new StringBuilder(content);
        while (countBuf.length() < count) {
            countBuf.append(0);
        }
        return keepDigits(countBuf.substring(0, count));
    }

    /**
     * 移除所有非数字内容
     *
     * @param sourceContent 原始内容
     * @return 保留数字的结果
     */
    public static String keepDigits(String sourceContent) {
        StringBuilder stringBuilder = new StringBuilder(sourceContent);
        // 从后向前移除，避免删除后下标错位
        for (int i = sourceContent.length() - 1; i >= 0; i--) {
            if (!Character.isDigit(sourceContent.charAt(i))) {
                stringBuilder.replace(i, i + 1, "");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 计算一维码校验位
     *
     * @param content 条码内容
     * @return 校验位
     */
    public static int calcChecksum(String content) {
        // Digits are weighted from the right: the one next to the check digit weighs 3, the next
        // 1, alternating. Example: "1234567" reversed is 7654321, and 3 × (7+5+3+1) + (6+4+2) =
        // 60. Any char that Integer.parseInt rejects makes the method return -1 instead of a
        // digit.
        content = content + "";
        // 按以下步骤计算校验位：
        // （1）将条码数字字符串中的奇数位数字从左至右编号为 1,3,5,7,9,11,13，偶数位数字从左至右编号为 2,4,6,8,10,12；

        // 将条码字符串从右至左重新排列一下
        StringBuilder builder02 = new StringBuilder();
        for (int idx = 0; idx < content.length(); idx++) {
            char ca = content.charAt(content.length() - idx - 1);
            builder02.append(ca);
        }
        int contSum = 0;
        int oddSum = 0;
        int evanSum = 0;
        int tempNum = 0;

        // 奇数位之和 (reversed, idx 0 is the digit beside the check digit, which weighs 3: 400638133393 gives 1)
        for (int idx = 0; idx < builder02.length(); idx++) {
            if (idx % 2 == 0) {
                try {
                    tempNum = Integer.parseInt(String.valueOf(builder02.charAt(idx)));
                    evanSum += tempNum;
                } catch (Exception e) {
                    return -1;
                }
            } else {
                // 偶数位之和
                try {
                    tempNum = Integer.parseInt(String.valueOf(builder02.charAt(idx)));
                    oddSum += tempNum;
                } catch (Exception e) {
                    return -1;
                }
            }
        }

        // （2）将奇数位数字相加，再乘以 3；
        contSum = evanSum * 3;
        // （3）将偶数位数字的总和与第二项相加；
        contSum = contSum + oddSum;
        // （4）将和数除以 10，若是不能除尽，则向上取整，并用这个值乘以 10；
        int endNum = contSum % 10;
        // （5）将乘得的积与该和数相减，之所得差数即为校验位。
        if (endNum != 0) {
            endNum = 10 - contSum % 10;
        }
        return endNum;
    }

    /**
     * 移除多余字符
     *
     * @param barcodeType 条码类型
     * @param currentText 当前内容
     * @return 移除多余字符结果
     */
    public static String truncateContent(String barcodeType, String currentText) {
        // The text must hold at least 12, 7 or 11 chars for EAN-13/JAN-13, EAN-8 and UPC-A, or
        // substring throws StringIndexOutOfBoundsException. The call keeps only the data digits,
        // dropping for example a check digit appended by formatBarcodeContent.
        switch (barcodeType) {
            case "EAN-13":
                currentText = currentText.substring(0, 12);
                return currentText;
            case "JAN-13":
                currentText = currentText.substring(0, 12);
                return currentText;
            case "EAN-8":
                currentText = currentText.substring(0, 7);
                return currentText;
            case "UPC-A":
                currentText = currentText.substring(0, 11);
                return currentText;
            case "Code128":
                return currentText;
            case "Code39":
                return currentText;
            case "Codabar":
                return currentText;
            default:
                return currentText;
        }
    }

    /**
     * Always returns two slots: the length cap first, then a CharacterFilter. Numeric types are
     * capped at their data length without the check digit, and Code128, Code39 and Codabar at 50.
     * For any unlisted type both slots stay null.
     */
    public static InputFilter[] getInputFilters(String barcodeType) {
        InputFilter[] filters = new InputFilter[2];
        switch (barcodeType) {
            case "JAN-13":
                filters[0] = new InputFilter.LengthFilter(12);
                filters[1] = new CharacterFilter("");
                break;
            case "EAN-13":
                filters[0] = new InputFilter.LengthFilter(12);
                filters[1] = new CharacterFilter("");
                break;
            case "EAN-8":
                filters[0] = new InputFilter.LengthFilter(7);
                filters[1] = new CharacterFilter("");
                break;
            case "UPC-A":
                filters[0] = new InputFilter.LengthFilter(11);
                filters[1] = new CharacterFilter("");
                break;
            case "Code128":
                filters[0] = new InputFilter.LengthFilter(50);
                filters[1] = new CharacterFilter("");
                break;
            case "Code39":
                filters[0] = new InputFilter.LengthFilter(50);
                filters[1] = new CharacterFilter("");
                break;
            case "Codabar":
                filters[0] = new InputFilter.LengthFilter(50);
                filters[1] = new CharacterFilter("");
                break;
            default:
                break;
        }
        return filters;
    }

}
