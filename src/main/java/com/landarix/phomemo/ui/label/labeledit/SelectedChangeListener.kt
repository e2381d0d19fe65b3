/*
 * Reacts to a selection change in the label view. It scrolls the edit area to the selected item,
 * shows or hides the item menu, and switches the bottom panel to match the selected entity's kind.
 * An index of -1 means nothing is selected.
 */
package com.landarix.phomemo.ui.label.labeledit

import android.view.View
import android.widget.RelativeLayout

import com.landarix.phomemo.R
import com.landarix.phomemo.ui.label.labeledit.widget.EditAreaScrollView
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity

class SelectedChangeListener(private val activity: LabelEditActivity) : LabelAdapterHelper.OnSelectedChangeListener {
    override fun onSelectedChange(itemIndex: Int) {
        if (itemIndex != -1) {
            // Deferred with post, so the selected view and its position are read on a later turn
            // of the UI queue. If the view is null then, both the scroll and the menu are skipped.
            activity.findViewById<LabelCustomView>(R.id.labelCustomView).post {
                val selectedItemView = activity.findViewById<LabelCustomView>(R.id.labelCustomView).adapterHelper.selectedItemView
                if (selectedItemView != null) {
                    val innerLeft = activity.findViewById<EditAreaScrollView>(R.id.editAreaScrollView).getInnerViewLeft(selectedItemView)
                    // The target x is the item's left inside the scroll content minus the
                    // container's left. For example, an item at 500 with the container at 40
                    // scrolls to 460, and y stays 0.
                    activity.findViewById<EditAreaScrollView>(R.id.editAreaScrollView).smoothScrollTo(
                        innerLeft - activity.findViewById<RelativeLayout>(R.id.rl_label_container).left,
                        0
                    )
                    // Folded labels never get the item menu shown or hidden here, in either
                    // branch.
                    if (!activity.findViewById<LabelCustomView>(R.id.labelCustomView).isFoldLabel) {
                        activity.showOrRefreshItemMenu(false)
                    }
                }
            }
        } else {
            if (!activity.findViewById<LabelCustomView>(R.id.labelCustomView).isFoldLabel) {
                activity.findViewById<RelativeLayout>(R.id.rl_item_menu).visibility = View.GONE
            }
        }
        // This runs immediately for every index, including -1. Text and sticker entities open
        // their panels; anything else, null included, closes the panel.
        val selectedEntity = activity.findViewById<LabelCustomView>(R.id.labelCustomView).adapterHelper.selectedEntity
        if (selectedEntity is LabelTextEntity) {
            activity.findViewById<LabelEditPanelLayout>(R.id.panelLayout).onTextEntitySelected()
        } else if (selectedEntity is LabelStickerEntity) {
            activity.findViewById<LabelEditPanelLayout>(R.id.panelLayout).onStickerEntitySelected()
        } else {
            activity.findViewById<LabelEditPanelLayout>(R.id.panelLayout).closeActionPanel()
        }
    }
}
