// The view accessors that kotlin-android-extensions generated for layout fragment_label_box (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_label_box

import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landarix.phomemo.R

val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.iv_item_style: ImageView get() = requireView().findViewById(R.id.iv_item_style)
val Fragment.tv_manage_history: TextView get() = requireView().findViewById(R.id.tv_manage_history)
val Fragment.rg_bottom_bar: RadioGroup get() = requireView().findViewById(R.id.rg_bottom_bar)
