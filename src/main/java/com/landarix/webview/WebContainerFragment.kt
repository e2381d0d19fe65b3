/*
 * Hosts a web page in a fragment, with a header that shows the page title and a close icon that
 * finishes the host activity. Back presses step back through the web history first. newInstance
 * stores the URL and full-screen flag in the arguments, and onViewCreated reads them, registers an
 * insets listener and loads the page. The first status-bar inset report rewires the constraints
 * once per view: in full-screen mode the web view runs under the header and the header background
 * fades in as the page scrolls; otherwise the web view sits below the header.
 */
package com.landarix.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.landarix.lib_feature_webview.databinding.FragmentWebContainerBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.state.ProviderHolder
import contract.PageActionListener
import kotlin.math.min

class WebContainerFragment : Fragment(), PageActionListener {

    private var _binding: FragmentWebContainerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view work must stay inside
     * that window.
     */
    private val binding get() = _binding!!

    private var url: String? = null
    /**
     * Reset in onDestroyView so that a newly inflated view gets the layout change again.
     */
    private var insetsApplied = false
    private var fullScreen = false

    // Full screen: the web view starts at the top of the parent, under the header,
    // and the header background grows by the status bar height and fades in on scroll.
    private fun applyStatusBarInset(statusBarHeight: Int) {
        // The insets listener can fire many times, and the height below is added to, not set. This
        // guard makes the change run once per inflated view.
        if (insetsApplied) return
        insetsApplied = true

        val cs = ConstraintSet()
        cs.clone(binding.rootLayout)

        if (fullScreen) {
            // The web view's top is pinned to the parent, so the page draws beneath the header and
            // the status bar.
            cs.clear(binding.webView.id, ConstraintSet.TOP)
            cs.connect(binding.webView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)

            cs.clear(binding.contentLayout.id, ConstraintSet.BOTTOM)
            cs.connect(binding.contentLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)

            // The background is stretched to cover the status bar; it starts invisible and
            // onPageScrolled reveals it.
            binding.placeholderView.layoutParams.height += statusBarHeight
            binding.placeholderView.alpha = 0f

            (binding.errorGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        } else {
            cs.clear(binding.webView.id, ConstraintSet.TOP)
            // The web view's top is chained to the header's bottom, so the two never overlap.
            cs.connect(binding.webView.id, ConstraintSet.TOP, binding.contentLayout.id, ConstraintSet.BOTTOM, 0)

            cs.clear(binding.contentLayout.id, ConstraintSet.TOP)
            cs.connect(binding.contentLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)

            binding.placeholderView.alpha = 1f
        }

        cs.applyTo(binding.rootLayout)
    }

    override fun onPageScrolled(scrollX: Float, scrollY: Float, percentage: Float) {
        if (!fullScreen) return
        // Alpha grows linearly with scroll: scrollY 150 gives 150/300 = 0.5, and scrollY 600 is
        // capped at 1.
        binding.placeholderView.alpha = min(1f, scrollY / SCROLL_THRESHOLD)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWebContainerBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is released before the binding is cleared, because the binding getter
        // throws once _binding is null.
        binding.webView.release()
        _binding = null
        insetsApplied = false
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        url = arguments?.getString(KEY_URL)
        // If the flag is missing, the page uses the non-full-screen layout.
        fullScreen = arguments?.getBoolean(KEY_FULL) ?: false

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, ins ->
            applyStatusBarInset(ins.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            // The insets are returned as they arrived, so the listener only reads the status-bar
            // height.
            ins
        }

        binding.webView.run {
            setAppConfigProvider(ProviderHolder.state.appConfig)
            setPageActionListener(this@WebContainerFragment)
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    binding.titleText.text = title
                }
            }

            url?.let {
                JSHookAop.loadUrl(this, it)
                // The analytics hook receives the URL just before the real load, and both run only
                // when a URL was passed.
                loadUrl(it)
            }
        }

        binding.iconImage.setOnClickListener {
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    // Disabling first stops this callback from catching its own re-dispatch, so
                    // the next handler (by default, the activity closing) runs.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setHeaderVisible(visible: Boolean) {
        // With GONE, ConstraintLayout collapses the header, so a web view chained to its bottom
        // moves up to fill the space.
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val KEY_URL = "INTENT_KEY_URL"
        const val KEY_FULL = "INTENT_KEY_FULL"
        const val SCROLL_THRESHOLD = 300

        /**
         * The arguments set here are what onViewCreated reads; the page stays blank without a URL.
         */
        fun newInstance(url: String, fullScreen: Boolean) : WebContainerFragment {
            val fragment = WebContainerFragment()
            val bundle = Bundle()
            bundle.putString(KEY_URL, url)
            bundle.putBoolean(KEY_FULL, fullScreen)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
