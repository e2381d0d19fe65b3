// The view accessors that kotlin-android-extensions generated for layout activity_banner (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_banner

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_right: ImageView get() = findViewById(R.id.iv_right)
val Activity.font_setting: CheckBox get() = findViewById(R.id.font_setting)
val Activity.horizontal: RadioButton get() = findViewById(R.id.horizontal)
val Activity.vertical: RadioButton get() = findViewById(R.id.vertical)
val Activity.recyclerview: RecyclerView get() = findViewById(R.id.recyclerview)
val Activity.font_layout: LinearLayout get() = findViewById(R.id.font_layout)
val Activity.edit_text: EditText get() = findViewById(R.id.edit_text)
val Activity.text_count: TextView get() = findViewById(R.id.text_count)
