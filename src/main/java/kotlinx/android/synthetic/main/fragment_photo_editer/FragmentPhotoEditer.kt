// The view accessors that kotlin-android-extensions generated for layout fragment_photo_editer (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_photo_editer

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landarix.draglayout.DragView
import com.landarix.phomemo.R

/**
 * If an id is missing, findViewById returns null and the non-null declared type fails with a
 * NullPointerException. If an id is bound to another widget class, the getter's cast to the
 * declared type fails with a ClassCastException.
 */
val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_right: ImageView get() = requireView().findViewById(R.id.iv_right)
val Fragment.scrollview: ScrollView get() = requireView().findViewById(R.id.scrollview)
val Fragment.et_edittext: EditText get() = requireView().findViewById(R.id.et_edittext)
val Fragment.et_edittext2: EditText get() = requireView().findViewById(R.id.et_edittext2)
/**
 * DragView comes from the com.landarix.draglayout library, not from this app's widget package.
 */
val Fragment.drag_view: DragView get() = requireView().findViewById(R.id.drag_view)
val Fragment.iv_selectImg: View get() = requireView().findViewById(R.id.iv_selectImg)
val Fragment.cb_filter: CheckBox get() = requireView().findViewById(R.id.cb_filter)
/**
 * iv_adjust and iv_selectMore are typed CheckBox, so their checked state can be read, and their
 * layout elements must be CheckBox instances.
 */
val Fragment.iv_adjust: CheckBox get() = requireView().findViewById(R.id.iv_adjust)
val Fragment.iv_selectMore: CheckBox get() = requireView().findViewById(R.id.iv_selectMore)
