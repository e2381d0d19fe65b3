// The view accessors that kotlin-android-extensions generated for layout fragment_print_new (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_print_new

import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landarix.phomemo.R

/**
 * Every getter looks up its view again through requireView(), so these accessors work only while
 * the fragment's view exists. A result stored in a field can outlive that view.
 */
val Fragment.rl_title: RelativeLayout get() = requireView().findViewById(R.id.rl_title)
val Fragment.rl_device: RelativeLayout get() = requireView().findViewById(R.id.rl_device)
val Fragment.lin_view: LinearLayout get() = requireView().findViewById(R.id.lin_view)
val Fragment.iv_title: ImageView get() = requireView().findViewById(R.id.iv_title)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.tv_show_bottom_dialog: TextView get() = requireView().findViewById(R.id.tv_show_bottom_dialog)
val Fragment.tv_connect: TextView get() = requireView().findViewById(R.id.tv_connect)
val Fragment.gl_lay: GridLayout get() = requireView().findViewById(R.id.gl_lay)
/**
 * tv_label_box through tv_today_distany, and ll_ocr, are declared LinearLayout, so code can treat
 * these entries as containers. If an element's type changes in the layout but not here, every read
 * throws a ClassCastException.
 */
val Fragment.tv_label_box: LinearLayout get() = requireView().findViewById(R.id.tv_label_box)
val Fragment.edit_paper_strips: LinearLayout get() = requireView().findViewById(R.id.edit_paper_strips)
val Fragment.wrong_subject_book: LinearLayout get() = requireView().findViewById(R.id.wrong_subject_book)
val Fragment.word_printing: LinearLayout get() = requireView().findViewById(R.id.word_printing)
val Fragment.tv_model_market: LinearLayout get() = requireView().findViewById(R.id.tv_model_market)
val Fragment.tv_type_small_text: LinearLayout get() = requireView().findViewById(R.id.tv_type_small_text)
val Fragment.tv_print_web: LinearLayout get() = requireView().findViewById(R.id.tv_print_web)
val Fragment.tv_tool_box: LinearLayout get() = requireView().findViewById(R.id.tv_tool_box)
val Fragment.tv_today_distany: LinearLayout get() = requireView().findViewById(R.id.tv_today_distany)
val Fragment.ll_ocr: LinearLayout get() = requireView().findViewById(R.id.ll_ocr)
/**
 * layout_p1000 is the only FrameLayout accessor in this file.
 */
val Fragment.layout_p1000: FrameLayout get() = requireView().findViewById(R.id.layout_p1000)
/**
 * These four names repeat accessors in fragment_pager, where layout_empty is a plain View. Because
 * the types differ, code moved between the two screens must import the package of the layout it
 * inflates.
 */
val Fragment.layout_empty: RelativeLayout get() = requireView().findViewById(R.id.layout_empty)
val Fragment.iv_search: ImageView get() = requireView().findViewById(R.id.iv_search)
val Fragment.tv_retry: TextView get() = requireView().findViewById(R.id.tv_retry)
val Fragment.tv_reconnect: TextView get() = requireView().findViewById(R.id.tv_reconnect)
