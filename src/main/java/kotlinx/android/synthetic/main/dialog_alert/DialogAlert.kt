// The view accessors that kotlin-android-extensions generated for layout dialog_alert (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the dialog.
package kotlinx.android.synthetic.main.dialog_alert

import android.app.Dialog
import android.widget.TextView
import com.landarix.phomemo.R

val Dialog.tv_title: TextView get() = findViewById(R.id.tv_title)
val Dialog.tv_message: TextView get() = findViewById(R.id.tv_message)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
