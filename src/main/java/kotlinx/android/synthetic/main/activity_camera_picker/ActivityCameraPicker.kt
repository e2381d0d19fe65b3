// The view accessors that kotlin-android-extensions generated for layout activity_camera_picker (Kotlin 2 no longer
// has the plugin): each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_camera_picker

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.alexvasilkov.gestures.views.GestureImageView
import com.landarix.phomemo.R
import com.landarix.phomemo.widget.cameraview.CameraView

val Activity.cv: CameraView get() = findViewById(R.id.cv)
val Activity.rl_tool_bar: View get() = findViewById(R.id.rl_tool_bar)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.iv_flash_lamp: ImageView get() = findViewById(R.id.iv_flash_lamp)
val Activity.iv_photo_album: ImageView get() = findViewById(R.id.iv_photo_album)
val Activity.iv_take_picture: ImageView get() = findViewById(R.id.iv_take_picture)
val Activity.imageCorpResultView: GestureImageView get() = findViewById(R.id.imageCorpResultView)
val Activity.bottom_toolbar: View get() = findViewById(R.id.bottom_toolbar)
val Activity.backView: View get() = findViewById(R.id.backView)
val Activity.confirmView: View get() = findViewById(R.id.confirmView)
