// The view accessors that kotlin-android-extensions generated for layout fragment_image_filter, read on an inflated
// view of it (Kotlin 2 no longer has the plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_image_filter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R

val View.recyclerview: RecyclerView get() = findViewById(R.id.recyclerview)
