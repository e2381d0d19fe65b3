/*
 * Recomputes the activity's label width and length whenever the label view changes size, dividing
 * pixels by dotNum and rounding up. It then writes them with an "mm" suffix into the width, length
 * and combined size texts. For the US locale an inch value is added in front.
 */
package com.landarix.phomemo.ui.label.labeledit

import android.widget.TextView

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView

import java.util.Locale

import kotlin.math.ceil

class SizeChangeListener(private val activity: LabelEditActivity) : LabelCustomView.OnSizeChangeListener {
    override fun onSizeChange(w: Int, h: Int) {
        activity.findViewById<LabelCustomView>(R.id.labelCustomView).post {
            // Width comes from the view height h, and length from the view's length property. For
            // example, h 385 with dotNum 8 gives ceil(48.125) = 49.
            activity.mLabelWidth = ceil(h.toFloat() / activity.findViewById<LabelCustomView>(R.id.labelCustomView).dotNum).toInt()
            activity.mLabelLength = ceil(activity.findViewById<LabelCustomView>(R.id.labelCustomView).length.toFloat() /
                    activity.findViewById<LabelCustomView>(R.id.labelCustomView).dotNum).toInt()
            var inWidth = ""
            var inHeight = ""
            var w = "${activity.mLabelWidth}mm"
            var h = "${activity.mLabelLength}mm"
            if (AppLanguageHelper.getSelectedLocale() == Locale.US) {
                // The factor turns the millimetre value into inches, so 49 becomes "1.93in./49mm".
                inWidth = String.format("%.2f", activity.mLabelWidth * 0.039370f)
                w = "${inWidth}in./$w"
                inHeight = String.format("%.2f", activity.mLabelLength * 0.039370f)
                h = "${inHeight}in./$h"
            }
            activity.findViewById<TextView>(R.id.tv_width).text = "${activity.getString(R.string.Key_Width)}：$w"
            activity.findViewById<TextView>(R.id.tv_length).text = "${activity.getString(R.string.Key_Length)}：$h"
            // Built from the two texts just set, so it must come after them.
            activity.findViewById<TextView>(R.id.tv_print_size).text = String.format("%s  %s", activity.findViewById<TextView>(R.id.tv_width).text, activity.findViewById<TextView>(R.id.tv_length).text)

        }
    }

}
