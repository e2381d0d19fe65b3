// The view accessors that kotlin-android-extensions generated for layout dialog_new_tag (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the dialog.
package kotlinx.android.synthetic.main.dialog_new_tag

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R

/**
 * These read from the dialog's window, so they find views only once the dialog's content holds the
 * new tag layout. Each read repeats the lookup.
 */
val Dialog.lin_root: LinearLayout get() = findViewById(R.id.lin_root)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_determine: TextView get() = findViewById(R.id.tv_determine)
val Dialog.et_input: EditText get() = findViewById(R.id.et_input)
/**
 * The three tag slots are nine separate ids with no indexed form: fl_tag1 to fl_tag3, ev_insert_1
 * to ev_insert_3 and iv_insert_1 to iv_insert_3. Walking all three slots means naming each
 * accessor.
 */
val Dialog.fl_tag1: FrameLayout get() = findViewById(R.id.fl_tag1)
val Dialog.fl_tag2: FrameLayout get() = findViewById(R.id.fl_tag2)
val Dialog.fl_tag3: FrameLayout get() = findViewById(R.id.fl_tag3)
/**
 * ev_insert_1 to ev_insert_3 are typed TextView. An EditText at those ids also satisfies that
 * type, since EditText extends TextView.
 */
val Dialog.ev_insert_1: TextView get() = findViewById(R.id.ev_insert_1)
val Dialog.ev_insert_2: TextView get() = findViewById(R.id.ev_insert_2)
val Dialog.ev_insert_3: TextView get() = findViewById(R.id.ev_insert_3)
val Dialog.iv_insert_1: ImageView get() = findViewById(R.id.iv_insert_1)
val Dialog.iv_insert_2: ImageView get() = findViewById(R.id.iv_insert_2)
val Dialog.iv_insert_3: ImageView get() = findViewById(R.id.iv_insert_3)
val Dialog.rv_tags: RecyclerView get() = findViewById(R.id.rv_tags)
val Dialog.lin_point_collect: LinearLayout get() = findViewById(R.id.lin_point_collect)
