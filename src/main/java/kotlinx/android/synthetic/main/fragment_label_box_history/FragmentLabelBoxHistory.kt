// The view accessors that kotlin-android-extensions generated for layout fragment_label_box_history (Kotlin 2 no
// longer has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_label_box_history

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.widget.tablayout.ImageTabLayoutIndicator

val Fragment.tl_history_type: TabLayout get() = requireView().findViewById(R.id.tl_history_type)
val Fragment.vp_history_list: ViewPager get() = requireView().findViewById(R.id.vp_history_list)
val Fragment.indicator: ImageTabLayoutIndicator get() = requireView().findViewById(R.id.indicator)
