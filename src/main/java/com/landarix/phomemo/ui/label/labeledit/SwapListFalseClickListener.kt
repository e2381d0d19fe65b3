/*
 * Click handler that calls the adapter helper's swapList(false), then uses post to refresh the
 * item menu with true after the list change.
 */
package com.landarix.phomemo.ui.label.labeledit

import android.view.View

import com.landarix.phomemo.R
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView

class SwapListFalseClickListener(private val activity: LabelEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<LabelCustomView>(R.id.labelCustomView).adapterHelper.swapList(false)
        activity.findViewById<LabelCustomView>(R.id.labelCustomView).post {
            activity.showOrRefreshItemMenu(true)
        }
    }
}
