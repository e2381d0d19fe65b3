// The view accessors that kotlin-android-extensions generated for layout fragment_small_text (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_small_text

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landarix.phomemo.R

val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_right: ImageView get() = requireView().findViewById(R.id.iv_right)
val Fragment.iv_right_1: ImageView get() = requireView().findViewById(R.id.iv_right_1)
val Fragment.edit_text: EditText get() = requireView().findViewById(R.id.edit_text)
val Fragment.tv_sul: TextView get() = requireView().findViewById(R.id.tv_sul)
