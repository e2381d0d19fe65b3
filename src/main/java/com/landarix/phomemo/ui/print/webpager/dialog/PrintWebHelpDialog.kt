package com.landarix.phomemo.ui.print.webpager.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.landarix.phomemo.R

/**
 * The web print screen's help: how a page is printed (open a site or type an address, then print the part on
 * screen or the whole page), closed by its button. Written from the web print screen.
 */
class PrintWebHelpDialog : DialogFragment() {

    companion object {
        fun getInstance(): PrintWebHelpDialog = PrintWebHelpDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        root.addView(TextView(context).apply { setText(R.string.Key_PrintWebHelp) })
        root.addView(TextView(context).apply {
            setText(android.R.string.ok)
            setPadding(0, pad, 0, 0)
            setOnClickListener { dismiss() }
        })
        return root
    }
}
