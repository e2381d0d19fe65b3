// The view accessors that kotlin-android-extensions generated for layout fragment_photoimage_param (Kotlin 2 no
// longer has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_photoimage_param

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.landarix.phomemo.R
import com.landarix.phomemo.widget.viewpager.NoScrollViewPager

val Fragment.viewpager: NoScrollViewPager get() = requireView().findViewById(R.id.viewpager)
val Fragment.iv_confirm: ImageView get() = requireView().findViewById(R.id.iv_confirm)
