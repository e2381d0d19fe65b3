// The view accessors that kotlin-android-extensions generated for layout activity_word_detail (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_word_detail

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.landarix.phomemo.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_right: ImageView get() = findViewById(R.id.iv_right)
val Activity.webView: WebView get() = findViewById(R.id.webView)
val Activity.cd_text_size_setting: CheckBox get() = findViewById(R.id.cd_text_size_setting)
val Activity.view_text_size_choose: View get() = findViewById(R.id.view_text_size_choose)
val Activity.large: TextView get() = findViewById(R.id.large)
val Activity.small: TextView get() = findViewById(R.id.small)
val Activity.verticalplate: TextView get() = findViewById(R.id.verticalplate)
