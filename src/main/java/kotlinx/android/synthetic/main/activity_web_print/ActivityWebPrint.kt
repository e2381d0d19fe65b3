// The view accessors that kotlin-android-extensions generated for layout activity_web_print (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_web_print

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R

/**
 * Every accessor runs a new findViewById on each read. Code that touches web_view several times
 * per event repeats the lookup each time.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_help: ImageView get() = findViewById(R.id.iv_help)
val Activity.rl_main: RelativeLayout get() = findViewById(R.id.rl_main)
/**
 * et_main_url and et_web_url are separate ids, as are iv_main_search and iv_web_search, and
 * iv_main_clear and iv_web_clear. The accessors return different views, so a listener set through
 * one does not reach the other.
 */
val Activity.et_main_url: EditText get() = findViewById(R.id.et_main_url)
val Activity.iv_main_search: ImageView get() = findViewById(R.id.iv_main_search)
val Activity.iv_main_clear: ImageView get() = findViewById(R.id.iv_main_clear)
val Activity.tv_manage: TextView get() = findViewById(R.id.tv_manage)
val Activity.rv_common_website: RecyclerView get() = findViewById(R.id.rv_common_website)
val Activity.rl_web: RelativeLayout get() = findViewById(R.id.rl_web)
val Activity.tv_web_cancel: TextView get() = findViewById(R.id.tv_web_cancel)
val Activity.et_web_url: EditText get() = findViewById(R.id.et_web_url)
val Activity.iv_web_search: ImageView get() = findViewById(R.id.iv_web_search)
val Activity.iv_web_clear: ImageView get() = findViewById(R.id.iv_web_clear)
val Activity.web_view: WebView get() = findViewById(R.id.web_view)
val Activity.go_back: ImageView get() = findViewById(R.id.go_back)
val Activity.go_forward: ImageView get() = findViewById(R.id.go_forward)
val Activity.iv_text_size: ImageView get() = findViewById(R.id.iv_text_size)
val Activity.iv_print: ImageView get() = findViewById(R.id.iv_print)
val Activity.view_text_size_choose: View get() = findViewById(R.id.view_text_size_choose)
/**
 * large and small are also declared in the word detail accessors, with the same ids and types. The
 * receiving activity's own layout decides which views they find.
 */
val Activity.large: TextView get() = findViewById(R.id.large)
val Activity.small: TextView get() = findViewById(R.id.small)
/**
 * view_print_choose is typed as a bare View, so a caller that needs a subclass's methods must cast
 * it itself.
 */
val Activity.view_print_choose: View get() = findViewById(R.id.view_print_choose)
val Activity.tv_print_current: TextView get() = findViewById(R.id.tv_print_current)
val Activity.tv_print_all: TextView get() = findViewById(R.id.tv_print_all)
