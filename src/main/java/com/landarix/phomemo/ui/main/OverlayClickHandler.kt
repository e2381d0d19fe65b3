/*
 * Handles overlay clicks by reaching the fragment through the factory and overlay chain. It cleans
 * up the fragment's tour guide, stores IS_CHANGE_MACHINE, then starts MainFragment's guide unless
 * MAIN_RBMATERAL_SHOWED_GUIDE_3 is set.
 */
package com.landarix.phomemo.ui.main

import android.view.View

import com.landarix.phomemo.App
import com.landarix.phomemo.extensions.put

class OverlayClickHandler(private val overlayListener: OverlayClickListenerFactory) : View.OnClickListener {
    override fun onClick(v: View?) {
        val self = overlayListener.overlay.host.fragment

        self.tourGuideEncyclopedias.cleanUp()

        App.instance.preferences.put("IS_CHANGE_MACHINE", true)

        // Continue with the main guide if it has not been shown yet
        if (!App.instance.preferences.getBoolean("MAIN_RBMATERAL_SHOWED_GUIDE_3", false)) {
            // Requires the parent fragment to be a MainFragment; any other parent, or none, makes
            // this cast throw.
            val p = self.parentFragment as MainFragment
            p.initGuide()
        }
    }
}
