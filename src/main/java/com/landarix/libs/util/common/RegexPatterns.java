/*
 * Holds compiled regular expressions for text checks; only allowedCharsPattern is public.
 */
package com.landarix.libs.util.common;

import java.util.regex.Pattern;

public abstract class RegexPatterns {

    private final static Pattern emojiPattern = Pattern.compile("^(◎.*◎)$");

    /**
     * Matches '1' followed by ten digits, e.g. 12345678901, or five digits.
     */
    private final static Pattern sharePattern = Pattern.compile("^1\\d{10}|\\d{5}");

    private final static Pattern pricePattern = Pattern.compile("\\d*(\\.?)(\\d*?)");
    private final static Pattern longPricePattern = Pattern.compile("^\\d{0,9}(\\.\\d{0,9})?$");

    /**
     * 毫米与英寸
     */
    private final static Pattern MMATTERN = Pattern.compile("(\\d+\\.?\\d+)mm", Pattern.CASE_INSENSITIVE);
    /**
     * Both unit patterns need at least two digits before the unit, ignoring case: 12mm and 1.5IN
     * match, while 5mm does not.
     */
    private final static Pattern INPATTERN = Pattern.compile("(\\d+\\.?\\d+)in", Pattern.CASE_INSENSITIVE);

    /**
     * 白名单字符
     */
    public final static Pattern allowedCharsPattern = Pattern.compile(
            // 字母、数字、下划线与连字符
            "[A-Za-z0-9_\\-" +
                    // 全中文
                    "\\u4e00-\\u9fa5" +
                    // 通用标点符号
                    "\\p{P}" +
                    // 空格
                    "\\x20" +
                    "]+"
    );


}
