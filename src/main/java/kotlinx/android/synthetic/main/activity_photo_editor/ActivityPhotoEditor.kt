// The view accessors that kotlin-android-extensions generated for layout activity_photo_editor (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_photo_editor

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.landarix.draglayout.DragView
import com.landarix.phomemo.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_right: ImageView get() = findViewById(R.id.iv_right)
val Activity.scrollview: ScrollView get() = findViewById(R.id.scrollview)
val Activity.et_edittext: EditText get() = findViewById(R.id.et_edittext)
val Activity.et_edittext2: EditText get() = findViewById(R.id.et_edittext2)
val Activity.drag_view: DragView get() = findViewById(R.id.drag_view)
val Activity.iv_selectImg: View get() = findViewById(R.id.iv_selectImg)
val Activity.cb_filter: CheckBox get() = findViewById(R.id.cb_filter)
val Activity.iv_adjust: CheckBox get() = findViewById(R.id.iv_adjust)
val Activity.iv_selectMore: CheckBox get() = findViewById(R.id.iv_selectMore)
