// The view accessors that kotlin-android-extensions generated for layout fragment_timing (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_timing

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.allen.library.SuperTextView
import com.landarix.phomemo.R

val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.timer_0: SuperTextView get() = requireView().findViewById(R.id.timer_0)
val Fragment.timer_10: SuperTextView get() = requireView().findViewById(R.id.timer_10)
val Fragment.timer_30: SuperTextView get() = requireView().findViewById(R.id.timer_30)
val Fragment.timer_60: SuperTextView get() = requireView().findViewById(R.id.timer_60)
val Fragment.timer_180: SuperTextView get() = requireView().findViewById(R.id.timer_180)
val Fragment.timer_300: SuperTextView get() = requireView().findViewById(R.id.timer_300)
val Fragment.timer_600: SuperTextView get() = requireView().findViewById(R.id.timer_600)
