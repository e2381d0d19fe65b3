/*
 * Dismisses the active tour guide, stores the IS_LABEL_BOX flag, and then may chain into the next
 * guide.
 */
package com.landarix.phomemo.ui.main

import android.view.View

import com.landarix.phomemo.App
import com.landarix.phomemo.extensions.put

class Guide4ClickListener(val click: Guide4Click) : View.OnClickListener {
    override fun onClick(view: View?) {
        click.overlay.guide.fragment.tourGuideSourch.cleanUp()

        App.instance.preferences.put("IS_LABEL_BOX", true)
        // initGuide3 runs only while IS_CHANGE_MACHINE is false or unset.
        if (App.instance.preferences.getBoolean("IS_CHANGE_MACHINE", false) == false) {
            click.overlay.guide.fragment.initGuide3()
        }
    }
}
