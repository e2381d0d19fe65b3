/*
 * Holds the fixed pixel size of a badge view plus mutable margins and edge-alignment flags that
 * say where it sits. With the defaults it has zero margins and is aligned to the start and top
 * edges.
 */
package com.talmevia.bizuikit.common.bean

import androidx.annotation.Keep

@Keep
data class BadgeViewConfig(val widthPx: Int,
                           val heightPx: Int,
                           var marginStart: Int = 0,
                           var marginTop: Int = 0,
                           var marginEnd: Int = 0,
                           var marginBottom: Int = 0,
                           var alignStart: Boolean = true,
                           var alignTop: Boolean = true,
                           var alignEnd: Boolean = false,
                           var alignBottom: Boolean = false)
