// The view accessors that kotlin-android-extensions generated for layout activity_label_edit (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_label_edit

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.label.labeledit.widget.EditAreaScrollView
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView

/**
 * Each accessor is a getter, not a stored field. Every read calls the activity's findViewById
 * again, so code that reads one accessor many times repeats the lookup each time.
 */
val Activity.rl_title_bar: RelativeLayout get() = findViewById(R.id.rl_title_bar)
/**
 * iv_back has namesakes in other synthetic packages, but all of them read R.id.iv_back. The view
 * returned depends only on the layout the receiving activity holds, not on which package is
 * imported.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_print_size: TextView get() = findViewById(R.id.tv_print_size)
/**
 * findViewById takes its type from the declared property type, so the view at editAreaScrollView
 * must be an EditAreaScrollView. Any other class at that id fails with ClassCastException when
 * read.
 */
val Activity.editAreaScrollView: EditAreaScrollView get() = findViewById(R.id.editAreaScrollView)
val Activity.cl_menu_container: ViewGroup get() = findViewById(R.id.cl_menu_container)
val Activity.rl_item_menu: RelativeLayout get() = findViewById(R.id.rl_item_menu)
val Activity.iv_delete: ImageView get() = findViewById(R.id.iv_delete)
val Activity.rl_label_container: RelativeLayout get() = findViewById(R.id.rl_label_container)
val Activity.labelCustomView: LabelCustomView get() = findViewById(R.id.labelCustomView)
val Activity.panelLayout: LabelEditPanelLayout get() = findViewById(R.id.panelLayout)
val Activity.tv_connect_state: TextView get() = findViewById(R.id.tv_connect_state)
val Activity.fl_width: FrameLayout get() = findViewById(R.id.fl_width)
val Activity.fl_length: FrameLayout get() = findViewById(R.id.fl_length)
val Activity.iv_move_to_last: ImageView get() = findViewById(R.id.iv_move_to_last)
val Activity.iv_move_to_next: ImageView get() = findViewById(R.id.iv_move_to_next)
