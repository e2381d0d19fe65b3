// The view accessors that kotlin-android-extensions generated for layout fragment_pager (Kotlin 2 no longer has the
// plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_pager

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.landarix.phomemo.R

/**
 * Each getter calls requireView(), so reading it before the fragment's view exists or after the
 * view is destroyed throws IllegalStateException. Every read repeats the findViewById lookup
 * instead of caching the view.
 */
val Fragment.rl_root: RelativeLayout get() = requireView().findViewById(R.id.rl_root)
val Fragment.mTabLayout: TabLayout get() = requireView().findViewById(R.id.mTabLayout)
val Fragment.mViewPager: ViewPager get() = requireView().findViewById(R.id.mViewPager)
val Fragment.tv_back: View get() = requireView().findViewById(R.id.tv_back)
val Fragment.ll_history: View get() = requireView().findViewById(R.id.ll_history)
val Fragment.ll_newlabel: View get() = requireView().findViewById(R.id.ll_newlabel)
val Fragment.iv_change: ImageView get() = requireView().findViewById(R.id.iv_change)
val Fragment.tv_reconnect: TextView get() = requireView().findViewById(R.id.tv_reconnect)
/**
 * This is a plain View here but a RelativeLayout in fragment_print_new. layout_empty, iv_search,
 * tv_retry and tv_reconnect exist in both packages, so a file importing both must qualify them.
 */
val Fragment.layout_empty: View get() = requireView().findViewById(R.id.layout_empty)
val Fragment.iv_search: ImageView get() = requireView().findViewById(R.id.iv_search)
val Fragment.tv_retry: TextView get() = requireView().findViewById(R.id.tv_retry)
