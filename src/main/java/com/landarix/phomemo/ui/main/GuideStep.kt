package com.landarix.phomemo.ui.main

import android.view.View

/**
 * Each call returns a new click listener bound to this overlay [setup].
 */
class GuideStep(val setup: GuideSetup) : () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener = GuideClickListener(this)
}
