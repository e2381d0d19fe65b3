/*
 * An object whose double-click handler deliberately does nothing, for sticker layouts.
 */
package com.landarix.phomemo.ui.print.sticker

import com.landarix.draglayout.MoveLayout

object EmptyDoubleClickListener : MoveLayout.OnMoveLayoutDoubleClickListener {
    override fun onDoubleClick(layout: MoveLayout) {
    }
}
