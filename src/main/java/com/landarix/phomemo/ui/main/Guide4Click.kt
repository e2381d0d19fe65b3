/*
 * Builds a new Guide4ClickListener bound to this factory each time it is invoked.
 */
package com.landarix.phomemo.ui.main

import android.view.View

class Guide4Click(val overlay: Guide4Overlay) : () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener = Guide4ClickListener(this)
}
