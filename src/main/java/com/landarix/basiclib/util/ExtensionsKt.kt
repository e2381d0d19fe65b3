/*
 * Small standalone extension helpers for view visibility, rounding and formatting numbers, dp/px
 * conversion, string cleanup, null-or-empty checks, throttled clicks and toasts. The dp/px pair
 * uses the system display metrics rather than any particular Context.
 */
package com.landarix.basiclib.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 将 View 的可见性切换为 VISIBLE 或 GONE
 * 如果当前是 VISIBLE 则设为 GONE，否则设为 VISIBLE
 */
fun View.toggleVisibility() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/**
 * 将浮点数四舍五入到保留两位小数，规则采用HALF_UP（四舍五入）
 *
 * @return 四舍五入后的浮点数
 */
fun Float.roundToTwoDecimals(): Float {
    // Going through toString keeps the digits the float prints, so 1.005f becomes 1.01 instead of
    // rounding its binary value; the result is converted back to the nearest Float.
    val bd = BigDecimal(this.toString())
    val rounded = bd.setScale(2, RoundingMode.HALF_UP)
    return rounded.toFloat()
}

fun View.show2() {
    visibility = View.VISIBLE
}

/**
 * 将字符串首字母大写
 * 如果字符串为空或空字符串，则返回原字符串
 */
fun String.capitalize(): String {
    if (this.isEmpty()) return this
    // Only the first character changes; "mIXED" becomes "MIXED".
    return this[0].uppercase() + this.substring(1)
}

/**
 * 条目首字母大写并规范空格显示
 *
 * 步骤：
 * 1. 规范化空格（去除首尾多余、合并中间多个空格）
 * 2. 将每个单词首字母大写（Title Case）
 */
fun String.capitalizeItem(): String {
    // "  a   b " becomes "A B"; an empty or all-blank string splits into one empty word and
    // returns "".
    return this.trim()
        .split(Regex("\\s+"))  // 以一个或多个空白字符分割
        .joinToString(" ") { it.capitalize() }  // 每个单词首字母大写后用一个空格重新拼接
}

// 遍历非空集合
fun <T> Collection<T>?.forEachItem(action: (T) -> Unit) {
    this?.let { collection ->
        if (collection.isEmpty()) return@let
        for (item in collection) {
            action(item)
        }
    }
}

// 扩展函数：格式化 Double 保留 2 位小数
@SuppressLint("DefaultLocale")
fun Double.formatTwoDecimals(): String {
    // Uses the default locale, so the separator may be a comma; 2.5 gives "2.50".
    return String.format("%.2f", this)
}

/**
 * 将 dp 值转换为 px
 *
 * @return 转换后的像素值
 */
fun Float.dpToPx(): Float {
    // Scales by the system density, e.g. at 2.75 the value 10f becomes 27.5f.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}

fun Int.dpToPxInt(): Int {
    // The Int result truncates, so 27.5 px becomes 27.
    return this.toFloat().dpToPx().toInt()
}

/**
 * 将 px 值转换为 dp
 *
 * @return 转换后的 dp 值
 */
fun Float.pxToDp(): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    // Inverse of dpToPx: 27.5f at density 2.75 gives 10f.
    return this / displayMetrics.density
}

/**
 * 将 View 的可见性设置为 GONE。
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

fun View.isInvisible(): Boolean {
    return visibility == View.INVISIBLE
}

fun String?.isNullOrBlank(): Boolean {
    return this == null || this.isBlank()
}

fun String?.isStringNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun <T> Collection<T>?.isCollectionNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun String.isDigitsOnly(): Boolean {
    // The + requires at least one digit, so "" returns false.
    return this.matches(Regex("\\d+"))
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * 从字符串中提取所有数字字符并拼接成新的字符串。
 *
 * 例如："3463-12" -> "346312"
 *
 * @return 仅包含数字的字符串
 */
fun String.extractDigits(): String {
    val sb = StringBuilder()
    for (char in this) {
        // Char.isDigit accepts any Unicode decimal digit, not only ASCII 0–9.
        if (char.isDigit()) {
            sb.append(char)
        }
    }
    return sb.toString()
}

// 扩展函数，简化非 null 判断
inline fun <T> T?.ifNotNull(block: (T) -> Unit) {
    this?.let { nonNullValue -> block(nonNullValue) }
}

// 通用防抖点击扩展函数
fun View.setThrottledClickListener(intervalMillis: Long = 500L, onClick: (View) -> Unit) {
    // Replaces any listener already set; each call starts a listener with its own timestamp.
    setOnClickListener(DebouncedClickListener(intervalMillis, onClick))
}

// Int 扩展函数，将整型转换为布尔值
fun Int.intToBoolean(): Boolean {
    // Any nonzero value, negatives included, maps to true.
    return this != 0
}

// Boolean 扩展函数，将布尔值转换为整型
fun Boolean.booleanToInt(): Int {
    return if (this) 1 else 0
}

fun Context.showShortToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showLongToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
