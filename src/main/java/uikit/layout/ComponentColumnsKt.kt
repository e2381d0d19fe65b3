/*
 * Maps a component's style string to a column count from 1 to 5, and derives an index from its
 * componentType.
 */
package uikit.layout

import com.talmevia.bizuikit.common.bean.ComponentBean

const val ONE_ROW_ONE_COLUMNS = "one_row_one_columns"
const val ONE_ROW_TWO_COLUMNS = "one_row_two_columns"
const val ONE_ROW_THREE_COLUMNS = "one_row_three_columns"
const val ONE_ROW_FOUR_COLUMNS = "one_row_four_columns"
const val ONE_ROW_FIVE_COLUMNS = "one_row_five_columns"

/**
 * 根据 ComponentBean 的 componentStyle 获取列数
 */
fun ComponentBean<*>?.getStyleColumns(defaultColumns: Int = 1): Int {
    // A null bean returns defaultColumns, and so does any style not in the five constants.
    this ?: return defaultColumns

    return when (this.componentStyle) {
        ONE_ROW_ONE_COLUMNS -> 1
        ONE_ROW_TWO_COLUMNS -> 2
        ONE_ROW_THREE_COLUMNS -> 3
        ONE_ROW_FOUR_COLUMNS -> 4
        ONE_ROW_FIVE_COLUMNS -> 5
        else -> defaultColumns
    }
}

/**
 * 根据 ComponentBean 的 componentType 获取索引
 */
fun ComponentBean<*>?.getComponentTypeIndex(defaultColumns: Int = 1): Int {
    // The index is componentType minus 2, e.g. type 5 gives 3 and type 1 gives -1; a null bean or
    // null type returns defaultColumns.
    return this?.componentType?.minus(2) ?: defaultColumns
}
