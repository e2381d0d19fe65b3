/*
 * Passes a click to the step's request handler first, then calls showGuideIfNeed on the fragment.
 */
package com.landarix.phomemo.ui.main

import android.view.View

class GuideClickListener(
    private val step: GuideStep
) : View.OnClickListener {
    override fun onClick(v: View?) {
        step.setup.request.onClickListener.onClick(v)
        step.setup.request.fragment.showGuideIfNeed()
    }
}
