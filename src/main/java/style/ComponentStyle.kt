package style

import com.talmevia.bizuikit.common.bean.ComponentBean

/**
 * A component's style names its layout as "<columns>" or "<columns>x<rows>" (also "_" or "*" between);
 * the first number is the items a row holds.
 */
fun ComponentBean<*>?.getColumnCount(default: Int): Int =
    this?.componentStyle?.let { Regex("\\d+").find(it)?.value?.toIntOrNull() }?.takeIf { it > 0 } ?: default

/** The items one row of a non-intersecting grid holds: the style's column count, 4 when it names none. */
fun ComponentBean<*>?.getRowItemCount(): Int = getColumnCount(4)
