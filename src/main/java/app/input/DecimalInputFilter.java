/*
 * Android input filter that rebuilds the text the edit would produce and checks it as a whole. The
 * text is accepted when it reads as an optionally negative decimal with at most decimalDigits
 * fraction digits, using either a dot or a comma as separator. Returning null keeps the typed
 * text, and returning an empty string drops it.
 */
package app.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 限制输入框只能输入小数
 */
public class DecimalInputFilter implements InputFilter {
    public final Pattern integerPattern;
    public final Pattern commaPattern;

    /**
     * 创建输入过滤器
     *
     * @param decimalDigits 小数位数
     */
    public DecimalInputFilter(int decimalDigits) {
        // 1、匹配 123
        // 2、匹配 123.123
        // 3、匹配 .123
        integerPattern = Pattern.compile("^-?(\\d+(\\.\\d{0," + decimalDigits + "})?|\\.\\d{1," + decimalDigits + "})$");
        // 以逗号作为小数点的写法
        commaPattern = Pattern.compile("^-?(\\d+(,\\d{0," + decimalDigits + "})?|,\\d{1," + decimalDigits + "})$");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 完整字符串
        StringBuilder prefix = new StringBuilder().append(dest.toString().substring(0, dstart)).append(source.subSequence(start, end));
        // Example with decimalDigits 2: dest "1.2", cursor at 3 and source "5" give "1.25", which
        // matches and is kept. Typing another "5" gives "1.255", which is rejected.
        String complete = prefix.append(dest.toString().substring(dend)).toString();
        // 逗号换成点
        String completeDot = complete.replace(',', '.');

        if (integerPattern.matcher(completeDot).matches()) {
            // 合法输入
        } else if (complete.contains(",") && !commaPattern.matcher(complete).matches()) {
            // 在此之外的都是非法输入，包括点和逗号混在一起的
            return "";
        } else if (complete.contains(".") && !integerPattern.matcher(complete).matches()) {
            return "";
        } else if (dest.toString().contains(".") || dest.toString().contains(",")) {
            // 已经有点（逗号）了，不允许再输入点（逗号）
            boolean arleady = true;
            if (source.toString().equals(".") && arleady) {
                return "";
            } else if (source.toString().equals(",") && arleady) {
                return "";
            }
        }
        // Text with no dot or comma that fails the pattern, such as a lone "-", also reaches this
        // line and is kept.
        return null;
    }
}
