/*
 * Each call builds a new OverlayClickHandler that holds this factory.
 */
package com.landarix.phomemo.ui.main

import android.view.View

class OverlayClickListenerFactory(val overlay: GuideOverlayInit) : () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener {
        return OverlayClickHandler(this)
    }
}
