/*
 * Connects an ExposureTracker to a RecyclerView so that each exposed item that is a
 * QYFlexRowLayout gets refreshExposure called; other views are ignored.
 */
package app.ui.layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talmevia.bizuikit.component.row.QYFlexRowLayout

internal object ExposureBinder {

    fun attachTracker(recyclerView: RecyclerView, tracker: ExposureTracker) {
        tracker.setExposureListener(object : ExposureTracker.ExposureListener {
            override fun onExposed(position: Int, view: View) {
                refreshRowLayout(view)
            }
        })
        // Removing first stops a repeated attach from registering the same tracker twice.
        recyclerView.removeOnScrollListener(tracker)
        recyclerView.addOnScrollListener(tracker)
    }

    private fun refreshRowLayout(view: View) {
        (view as? QYFlexRowLayout)?.refreshExposure()
    }
}
