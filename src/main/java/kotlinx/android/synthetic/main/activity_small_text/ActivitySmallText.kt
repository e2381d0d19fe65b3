// The view accessors that kotlin-android-extensions generated for layout activity_small_text (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_small_text

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.landarix.phomemo.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_right: ImageView get() = findViewById(R.id.iv_right)
val Activity.iv_right_1: ImageView get() = findViewById(R.id.iv_right_1)
val Activity.edit_text: EditText get() = findViewById(R.id.edit_text)
