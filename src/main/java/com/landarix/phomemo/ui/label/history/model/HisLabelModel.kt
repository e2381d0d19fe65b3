/*
 * Records one history entry: a label with its time, tags, flags and type.
 */
package com.landarix.phomemo.ui.label.history.model

data class HisLabelModel (
    var time:Long = 0,
    var tag : MutableSet<String> = mutableSetOf(),
    var labelModel: LabelModel? = null,
    var isDelete: Boolean = false,
    var isSelect: Boolean = false,
    var type: Int = 0,
    ) {
    /**
     * Codes 1 to 6 pair M02S, P3100 or M02PRO with save or print; the default type 0 matches none.
     */
    companion object{
        const val TYPE_M02S_SAVE = 1
        const val TYPE_M02S_PRINT = 2
        const val TYPE_P3100_SAVE = 3
        const val TYPE_P3100_PRINT = 4
        const val TYPE_M02PRO_SAVE = 5
        const val TYPE_M02PRO_PRINT = 6
    }
}
