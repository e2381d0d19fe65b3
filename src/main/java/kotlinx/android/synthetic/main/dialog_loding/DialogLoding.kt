// The view accessors that kotlin-android-extensions generated for layout dialog_loding (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the dialog.
package kotlinx.android.synthetic.main.dialog_loding

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import com.landarix.phomemo.R

val Dialog.iv_loading_dialog_icon: ImageView get() = findViewById(R.id.iv_loading_dialog_icon)
val Dialog.tv_loading_dialog_msg: TextView get() = findViewById(R.id.tv_loading_dialog_msg)
val Dialog.iv_loading_dialog_close: ImageView get() = findViewById(R.id.iv_loading_dialog_close)
