// The view accessors that kotlin-android-extensions generated for layout fragment_image_editer, read on an inflated
// view of it (Kotlin 2 no longer has the plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_image_editer.view

import android.view.View
import android.widget.ImageView
import com.landarix.phomemo.R

val View.iv_rotate: ImageView get() = findViewById(R.id.iv_rotate)
val View.iv_cut: ImageView get() = findViewById(R.id.iv_cut)
