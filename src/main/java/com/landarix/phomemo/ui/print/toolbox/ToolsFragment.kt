/*
 * Builds the toolbox screen: it inflates the layout, sets the title, and wires the back icon to
 * finish() and two rows to start the banner and paper ruler activities. Listeners are attached in
 * onViewCreated because they need the inflated view.
 */
package com.landarix.phomemo.ui.print.toolbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperTextView
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseFragment

class ToolsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        avedInstanceState: Bundle?
    ): View? {
        // Passing container with attachToRoot false lets the layout's params resolve against the
        // parent, while the fragment system attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() is non-null here because onCreateView has already returned the inflated
        // view.
        requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Toolbox)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        requireView().findViewById<SuperTextView>(R.id.banner_stv).setOnSuperTextViewClickListener(object : SuperTextView.OnSuperTextViewClickListener{
            override fun onClickListener(v: SuperTextView) {
                // requireContext() throws if the fragment is detached; clicks only arrive while
                // the view is attached.
                startActivity(BannerActivity.newIntent(requireContext()))
            }

        })
        requireView().findViewById<SuperTextView>(R.id.paper_ruler_stv).setOnSuperTextViewClickListener(object : SuperTextView.OnSuperTextViewClickListener{
            override fun onClickListener(v: SuperTextView) {
                startActivity(PaperRuleActivity.newIntent(requireContext()))

            }

        })
    }
}
