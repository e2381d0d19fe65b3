/*
 * Label dimensions in millimetres, kept both as originally given and as currently oriented, with
 * display names built from each pair.
 */
package com.landarix.lw.model.entity

data class LabelSize(
        val id: Int,
        var originWidth: Int,
        var originHeight: Int,
        val iconRes: Int,
        var isSelected: Boolean = false) {

    var width = originWidth

    var height = originHeight

    /**
     * Computed once at construction and refreshed only by reset and rotate; assigning width or
     * height directly leaves it stale.
     */
    var name: String = "${width}x${height}mm"

    var originName = "${originWidth}x${originHeight}mm"

    /**
     * Compares widths only, so a square label such as 50x50 never reports as rotated.
     */
    fun isRotate(): Boolean {
        return originWidth != width
    }

    fun reset() {
        width = originWidth
        height = originHeight
        name = "${width}x${height}mm"
    }

    fun rotate() {
        // also returns the old height after setting height to the old width, so 40x30 becomes
        // 30x40.
        width = height.also { height = width }
        name = "${width}x${height}mm"
    }

}
