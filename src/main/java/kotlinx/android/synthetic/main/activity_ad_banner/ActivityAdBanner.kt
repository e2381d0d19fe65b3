// The view accessors that kotlin-android-extensions generated for layout activity_ad_banner (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_ad_banner

import android.app.Activity
import android.widget.TextView
import com.landarix.phomemo.R
import com.stx.xhb.xbanner.XBanner

val Activity.xbanner: XBanner get() = findViewById(R.id.xbanner)
val Activity.iv_stop: TextView get() = findViewById(R.id.iv_stop)
