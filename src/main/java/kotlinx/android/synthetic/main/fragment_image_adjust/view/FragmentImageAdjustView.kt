// The view accessors that kotlin-android-extensions generated for layout fragment_image_adjust, read on an inflated
// view of it (Kotlin 2 no longer has the plugin): each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_image_adjust.view

import android.view.View
import com.landarix.phomemo.R
import com.warkiz.widget.IndicatorSeekBar

val View.bsb_light: IndicatorSeekBar get() = findViewById(R.id.bsb_light)
val View.bsb_contrast: IndicatorSeekBar get() = findViewById(R.id.bsb_contrast)
