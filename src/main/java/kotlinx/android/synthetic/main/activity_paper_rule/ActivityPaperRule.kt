// The view accessors that kotlin-android-extensions generated for layout activity_paper_rule (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_paper_rule

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.landarix.phomemo.R
import com.landarix.phomemo.widget.Ruler

val Activity.iv_back: ImageView? get() = findViewById(R.id.iv_back)
val Activity.tv_title: TextView? get() = findViewById(R.id.tv_title)
val Activity.iv_right: ImageView? get() = findViewById(R.id.iv_right)
val Activity.length_value: EditText get() = findViewById(R.id.length_value)
val Activity.reduce: ImageView? get() = findViewById(R.id.reduce)
val Activity.add: ImageView? get() = findViewById(R.id.add)
val Activity.ruler: Ruler get() = findViewById(R.id.ruler)
