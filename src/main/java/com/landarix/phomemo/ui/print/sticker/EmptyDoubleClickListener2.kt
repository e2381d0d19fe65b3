/*
 * A second object whose double-click handler does nothing, for sticker layouts.
 */
package com.landarix.phomemo.ui.print.sticker

import com.landarix.draglayout.MoveLayout

object EmptyDoubleClickListener2 : MoveLayout.OnMoveLayoutDoubleClickListener {
    override fun onDoubleClick(layout: MoveLayout) {
    }
}
