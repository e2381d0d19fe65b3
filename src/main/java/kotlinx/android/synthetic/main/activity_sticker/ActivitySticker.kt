// The view accessors that kotlin-android-extensions generated for layout activity_sticker (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_sticker

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.landarix.draglayout.DragView
import com.landarix.phomemo.R
import io.github.mthli.knife.KnifeText

/**
 * drag_view reads R.id.drag_view, the same id and type as the photo editor accessor of that name.
 * Which view comes back depends only on the layout the receiving activity shows.
 */
val Activity.drag_view: DragView get() = findViewById(R.id.drag_view)
/**
 * edittext and edittext2 must be KnifeText views in the layout, because the getter casts to the
 * declared type. An edit field of any other class at either id fails with ClassCastException on
 * read.
 */
val Activity.edittext: KnifeText get() = findViewById(R.id.edittext)
val Activity.edittext2: KnifeText get() = findViewById(R.id.edittext2)
val Activity.sticker_bg: FrameLayout get() = findViewById(R.id.sticker_bg)
val Activity.framelayout: FrameLayout get() = findViewById(R.id.framelayout)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_history: ImageView get() = findViewById(R.id.iv_history)
val Activity.iv_horizontal: ImageView get() = findViewById(R.id.iv_horizontal)
val Activity.iv_print: ImageView get() = findViewById(R.id.iv_print)
val Activity.iv_keyboard: ImageView get() = findViewById(R.id.iv_keyboard)
val Activity.btn_save_draft: TextView get() = findViewById(R.id.btn_save_draft)
val Activity.btn_qrcode: TextView get() = findViewById(R.id.btn_qrcode)
val Activity.cb_text: CheckBox get() = findViewById(R.id.cb_text)
val Activity.cb_image: CheckBox get() = findViewById(R.id.cb_image)
val Activity.cb_table: CheckBox get() = findViewById(R.id.cb_table)
/**
 * The checkbox accessors return only the view, so their checked state is read from the view at
 * call time and nothing is held here.
 */
val Activity.cb_emoji: CheckBox get() = findViewById(R.id.cb_emoji)
