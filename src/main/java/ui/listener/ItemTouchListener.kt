/*
 * Callback interface for dismissing or moving list items by position.
 */
package ui.listener

interface ItemTouchListener {
    fun onItemDismissed(position: Int)
    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
