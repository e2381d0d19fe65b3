/*
 * Forwards each received text to the activity's loadQrCode, using the move layout fixed at
 * construction.
 */
package com.landarix.phomemo.ui.print.sticker

import com.landarix.draglayout.MoveLayout

class QrCodeTextHandler(private val activity: StickerActivity, private val movelayout: MoveLayout) :
    (String) -> Unit {

    override fun invoke(text: String) {
        activity.loadQrCode(text, movelayout)
    }

}
