/*
 * An RxJava Action that, when run, removes the sticky PictureBean event from RxBus, so later
 * subscribers no longer receive it.
 */
package com.landarix.phomemo.ui.print.sticker

import com.landarix.phomemo.ui.material.model.entity.PictureBean
import com.landarix.phomemo.utils.RxBus
import io.reactivex.functions.Action

internal object ClearStickyPictureAction : Action {
    override fun run() {
        RxBus.getInstance()
                .removeStickyEvent(PictureBean::class.java)
    }
}
