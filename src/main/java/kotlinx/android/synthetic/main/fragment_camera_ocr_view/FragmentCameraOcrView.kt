// The view accessors that kotlin-android-extensions generated for layout fragment_camera_ocr_view (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_camera_ocr_view

import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.landarix.phomemo.R
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView

val Fragment.cameraView: CameraView get() = requireView().findViewById(R.id.cameraView)
val Fragment.focusView: FocusView get() = requireView().findViewById(R.id.focusView)
val Fragment.iv_takeshot: ImageView get() = requireView().findViewById(R.id.iv_takeshot)
val Fragment.cb_light_control: CheckBox get() = requireView().findViewById(R.id.cb_light_control)
val Fragment.iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
val Fragment.iv_imgscan: ImageView get() = requireView().findViewById(R.id.iv_imgscan)
