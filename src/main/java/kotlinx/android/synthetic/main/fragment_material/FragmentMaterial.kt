// The view accessors that kotlin-android-extensions generated for layout fragment_material (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_material

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.widget.tablayout.ImageTabLayoutIndicator
import com.landarix.phomemo.widget.viewpager.ScrollableViewPager

val Fragment.fl_title_bar: FrameLayout get() = requireView().findViewById(R.id.fl_title_bar)
val Fragment.tl_group: TabLayout get() = requireView().findViewById(R.id.tl_group)
val Fragment.vp_group: ScrollableViewPager get() = requireView().findViewById(R.id.vp_group)
val Fragment.indicator: ImageTabLayoutIndicator get() = requireView().findViewById(R.id.indicator)
