/*
 * Detects and strips emoji by walking a string one code point at a time and testing each against a
 * fixed list of Unicode ranges; null or empty input yields false or an empty string.
 */
package com.landarix.basiclib.util

object EmojiUtils {

    // 判断是否包含 Emoji
    fun String?.containsEmoji(): Boolean {
        if (this.isNullOrEmpty()) return false
        var i = 0
        val length = this.length
        while (i < length) {
            val codePoint = this.codePointAt(i)
            if (isEmojiCodePoint(codePoint)) {
                return true
            }
            // Advances by one or two chars so a surrogate pair is read as one code point: in "a😀"
            // i goes 0, 1, then 3.
            i += Character.charCount(codePoint)
        }
        return false
    }

    // 判断一个码点是否是 Emoji（基于 Unicode 范围）
    fun isEmojiCodePoint(codePoint: Int): Boolean {
        // 常见的 Emoji Unicode 范围
        return (codePoint in 0x1F600..0x1F64F) ||  // 表情符号
                (codePoint in 0x1F300..0x1F5FF) ||  // 其他符号
                (codePoint in 0x1F680..0x1F6FF) ||  // 交通与地图符号
                (codePoint in 0x2600..0x26FF) ||    // 杂项符号
                (codePoint in 0x2700..0x27BF) ||    // 装饰符
                (codePoint in 0xFE00..0xFE0F) ||    // 变体选择符
                (codePoint in 0x1F900..0x1F9FF) ||  // 补充符号和象形文字
                (codePoint in 0x1FA70..0x1FAFF)     // 扩展符号和象形文字-A
    }

    // 移除所有 Emoji
    fun String?.removeEmoji(): String {
        if (this.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        var i = 0
        while (i < this.length) {
            val codePoint = this.codePointAt(i)
            // Variation selectors FE00–FE0F count as emoji here, so they are dropped along with
            // the symbols they follow.
            if (!isEmojiCodePoint(codePoint)) {
                sb.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        return sb.toString()
    }
}
