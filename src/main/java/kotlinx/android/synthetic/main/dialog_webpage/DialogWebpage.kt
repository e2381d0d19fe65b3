// The view accessors that kotlin-android-extensions generated for layout dialog_webpage (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the dialog.
package kotlinx.android.synthetic.main.dialog_webpage

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.landarix.phomemo.R

val Dialog.et_link: EditText get() = findViewById(R.id.et_link)
val Dialog.et_name: EditText get() = findViewById(R.id.et_name)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
