package com.landarix.basiclib.util;

import com.landarix.basiclib.manager.LocaleHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LengthUtils {
    public static final float MM_PER_INCH = 25.4f;

    /**
     * 格式化数字，整数不显示小数点，有小数部分则保留两位小数
     * @param value 要格式化的数值
     * @return 格式化后的字符串
     */
    public static String formatNumber(double value) {
        // 检查是否为整数
        if (value - Math.floor(value) < 1e-10) {
            // Tolerance check: 3.0 prints as 3, while 2.5 prints as 2.50.
            return String.valueOf((int) value);
        } else {
            // Locale-aware, so the decimal separator follows LocaleHelper, e.g. 2,50 in German.
            return String.format(LocaleHelper.getLocale(),"%.2f", value);
        }
    }

    public static int gcd(int a, int b) {
        a = Math.abs(a);
        b = Math.abs(b);
        // Euclid's algorithm on absolute values, e.g. gcd(1920, 1080) is 120. gcd(0, 0) is 0, so
        // callers must rule out zero before dividing.
        return b == 0 ? a : gcd(b, a % b);
    }

    /**
     * 英寸转毫米
     * @param inch
     * @return
     */
    public static float inchToMm(float inch){
        return inch* MM_PER_INCH;
    }


    /**
     * 英寸转毫米
     * @param inch
     * @param keepDecimals 小数点保留位数
     * @return
     */
    public static float inchToMmRounded(float inch, int keepDecimals){
        float mm = inch* MM_PER_INCH;
        float factor = (float) Math.pow(10,keepDecimals);
        // Example: 1 inch with 1 decimal is 25.4 mm; with 0 decimals it is 25.
        return Math.round(mm*factor)/factor;
    }
    /**
     * 毫米转英寸
     * @param mm
     * @return
     */
    public static float mmToInch(float mm){
        return mm/ MM_PER_INCH;
    }

    /**
     * 毫米转英寸
     * @param mm 毫米
     * @param keepDecimals 小数点保留位数
     * @return
     */
    public static float mmToInchRounded(float mm, int keepDecimals){
        float inch = mm/ MM_PER_INCH;
        float factor = (float) Math.pow(10,keepDecimals);
        // Example: 100 mm is 3.937 inch, so keepDecimals 2 gives 3.94.
        return Math.round(inch*factor)/factor;
    }

    /**
     * 按指定小数位数四舍五入，并去除末尾的0
     * @param value
     * @param decimalPlaces
     */
    public static String formatDecimal(double value,int decimalPlaces){
        if (decimalPlaces <= 0){
            // Non-positive places truncate toward zero instead of rounding, e.g. 2.7 gives 2.
            return  String.valueOf((int)value);
        }
        // BigDecimal.valueOf uses the shortest decimal form of the double, so 2.675 to 2 places
        // gives 2.68.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(decimalPlaces,RoundingMode.HALF_UP);
        bd = bd.stripTrailingZeros();
        // toPlainString avoids exponent form after stripping: 100.0 gives 100, not 1E+2.
        return bd.toPlainString();
    }

}
