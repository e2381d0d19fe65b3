/*
 * Exposure listener that asks each exposed QYFlexRowLayout to refresh its own exposure and ignores
 * every other view.
 */
package com.landarix.phomemo.view.fragment

import android.view.View
import app.ui.layout.ExposureTracker
import com.talmevia.bizuikit.component.row.QYFlexRowLayout

class FlexRowResetCallback : ExposureTracker.ExposureListener {

    override fun onExposed(position: Int, view: View) {
        if (view is QYFlexRowLayout) {
            view.refreshExposure()
        }
    }
}
