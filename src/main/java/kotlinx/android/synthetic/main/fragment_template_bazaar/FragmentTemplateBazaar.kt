// The view accessors that kotlin-android-extensions generated for layout fragment_template_bazaar (Kotlin 2 no
// longer has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_template_bazaar

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.landarix.phomemo.R

val Fragment.tab_layout: TabLayout get() = requireView().findViewById(R.id.tab_layout)
val Fragment.view_pager: ViewPager get() = requireView().findViewById(R.id.view_pager)
val Fragment.rl_content: ViewGroup get() = requireView().findViewById(R.id.rl_content)
