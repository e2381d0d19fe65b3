// The view accessors that kotlin-android-extensions generated for layout fragment_paper_rule (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_paper_rule

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landarix.phomemo.R
import com.landarix.phomemo.widget.Ruler

val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_right: ImageView get() = requireView().findViewById(R.id.iv_right)
val Fragment.img_ruler_logo: ImageView get() = requireView().findViewById(R.id.img_ruler_logo)
val Fragment.length_value: EditText get() = requireView().findViewById(R.id.length_value)
val Fragment.reduce: ImageView get() = requireView().findViewById(R.id.reduce)
val Fragment.add: ImageView get() = requireView().findViewById(R.id.add)
val Fragment.ruler: Ruler get() = requireView().findViewById(R.id.ruler)
