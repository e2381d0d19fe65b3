/*
 * Configures a tourguide ToolTip from a GuideRequest: no shadow, a custom layout inflated against
 * the target's root view, the request's gravity and its text.
 */
package com.landarix.phomemo.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import tourguide.tourguide.ToolTip

class GuideToolTipConfigurator(
    private val request: GuideRequest
) : (ToolTip) -> Unit {
    override fun invoke(toolTip: ToolTip) {
        toolTip.shadow { false }

        val inflater = LayoutInflater.from(request.fragment.context)
        val root = request.playOn.rootView as ViewGroup
        // With attachToRoot false, the root only supplies layout parameters and the view is not
        // added to it.
        val customView = inflater.inflate(
            request.customViewRid,
            root,
            false
        ) as ViewGroup
        toolTip.setCustomView(customView)

        toolTip.gravity { request.gravity }
        toolTip.setText(request.fragment.getString(request.contentRid))
    }
}
