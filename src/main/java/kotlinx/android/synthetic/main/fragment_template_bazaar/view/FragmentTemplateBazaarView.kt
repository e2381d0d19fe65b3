// The view accessors that kotlin-android-extensions generated for layout fragment_template_bazaar, on its root
// view (Kotlin 2 no longer has the plugin).
package kotlinx.android.synthetic.main.fragment_template_bazaar.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.landarix.phomemo.R

val View.ivBack: ImageView get() = findViewById(R.id.ivBack)
val View.title: TextView get() = findViewById(R.id.title)
