/*
 * Handles a double-click on a QR code sticker by clearing the activity's check state and opening
 * an edit dialog prefilled with the sticker's text. On confirm, the new text and the same view go
 * to loadQrCode.
 */
package com.landarix.phomemo.ui.print.sticker

import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.ui.EditViewDialogFragment

/**
 * 双击显示
 *  @className QrCodeDoubleClickListener
 *  @packageName com.landarix.phomemo.ui.print.sticker
 */
class QrCodeDoubleClickListener(private val activity: StickerActivity) :
    MoveLayout.OnMoveLayoutDoubleClickListener {
    override fun onDoubleClick(view: MoveLayout) {
        activity.clearCheck()
        val fragment = EditViewDialogFragment()
        fragment.setOnConfirm {
            activity.loadQrCode(it, view)
        }
        fragment.setText((view.tag as Sticker.QrCode).text)
        fragment.show(activity.supportFragmentManager!!)
    }
}
