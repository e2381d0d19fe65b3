// The view accessors that kotlin-android-extensions generated for layout fragment_draft_box (Kotlin 2 no longer has
// the plugin), the form read from a view: each looks its view up by id under that view.
package kotlinx.android.synthetic.main.fragment_draft_box.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R

val View.tv_filter: TextView get() = findViewById(R.id.tv_filter)
val View.tv_manger: TextView get() = findViewById(R.id.tv_manger)
val View.ry_view: RecyclerView get() = findViewById(R.id.ry_view)
val View.con_layout: View get() = findViewById(R.id.con_layout)
val View.tv_reset: TextView get() = findViewById(R.id.tv_reset)
val View.tv_determine: TextView get() = findViewById(R.id.tv_determine)
val View.label_ry_view: RecyclerView get() = findViewById(R.id.label_ry_view)
val View.lin_nodata: View get() = findViewById(R.id.lin_nodata)
val View.iv_no_data: ImageView get() = findViewById(R.id.iv_no_data)
val View.tv_nocontent: TextView get() = findViewById(R.id.tv_nocontent)
val View.bottom_layout: View get() = findViewById(R.id.bottom_layout)
val View.box_allclick: CheckBox get() = findViewById(R.id.box_allclick)
val View.tv_delete_label: TextView get() = findViewById(R.id.tv_delete_label)
