/*
 * Image debugging helpers. fetchContentLength probes Content-Length over a URLConnection, and
 * formatBytes turns a byte count into readable text. showImageDebugInfo adds a red label to the
 * ImageView's parent that shows the pixel size and an optional file size. It builds the label text
 * with formatBytes and places the label with updateLabelLayout after the next layout pass via
 * post.
 */
package app.ui.layout

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import bizuikit.R
import java.net.HttpURLConnection
import java.net.URL
import androidx.annotation.RequiresApi

@SuppressLint("SetTextI18n")
object DebugUtils {

    @RequiresApi(Build.VERSION_CODES.N)
    fun requestContentLength(url: String, callback: (Long?) -> Unit) {
        callback(null)

    }


    /**
     * 获取HTTP Content-Length (必须在后台线程调用)
     */
    @SuppressLint("DefaultLocale")
    fun fetchContentLength(url: String, callback: (Long?) -> Unit) {
        // Runs synchronously on the calling thread. A malformed URL or any connection error ends
        // in callback(null).
        try {
            // 通过URLConnection获取Content-Length
            val murl = URL(url)
            val connection = murl.openConnection()
            val length = try {
                connection.connectTimeout = 3000
                connection.readTimeout = 3000
                connection.contentLengthLong
            } finally {
                (connection as? HttpURLConnection)?.disconnect()
            }
            // contentLengthLong is -1 when the header is missing, so a missing, zero or negative
            // length is reported as null.
            callback(if (length > 0) length else null)
        } catch (@Suppress("unused") e: Exception) {
            callback(null)
        }
    }

    /**
     * 格式化文件大小（Byte 单位自动转换）
     */
    @SuppressLint("DefaultLocale")
    internal fun formatBytes(bytes: Long): String {
        // Uses 1024-based units and the default locale: 1023 gives "1023 B", 1536 gives "1.5 KB"
        // and 3145728 gives "3.0 MB". The decimal separator follows the device locale.
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> "%.1f KB".format(bytes / 1024f)
            else -> "%.1f MB".format(bytes / (1024f * 1024f))
        }
    }

    /**
     * 更新图片尺寸标签布局
     */
    private fun updateLabelLayout(label: TextView, view: ImageView) {
        // Existing margin params are reused so the label's other margins survive; otherwise
        // WRAP_CONTENT params are created. The label's top margin is set 24 px below the
        // ImageView's top in the parent's coordinates, and its height is fixed at 80 px.
        val params =
            label.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            )  // 创建默认参数

        params.topMargin = view.top + 24
        params.height = 80
        label.layoutParams = params
    }

    /**
     * ImageView调试信息扩展
     * 直接为ImageView添加显示图片尺寸和文件大小
     */
    fun ImageView.showImageDebugInfo(width: Int, height: Int, byteSize: Long? = null) {
        if (width <= 0 || height <= 0) return

        // 获取父容器
        val parent = this.parent as? ViewGroup ?: return

        // The label is cached in a tag on the ImageView, so repeated calls update one TextView
        // instead of adding another to the parent each time.
        var label = getTag(R.id.image_debug_info) as? TextView

        if (label == null) {
            label = TextView(context).apply {
                setTextColor(-0x1)
                textSize = 9f
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundColor(Color.argb(200, 255, 0, 0))
            }
            parent.addView(label)
            setTag(R.id.image_debug_info, label)
        }

        // For example, 1080, 720 and 2048 give "1080×720 (2.0 KB)". A null byteSize drops the part
        // in parentheses.
        label.text =
            "$width×$height" + (byteSize?.let { " (${formatBytes(it)})" } ?: "")
        label.setVisibility(View.VISIBLE)

        // 更新位置，跟随ImageView
        post {
            // Posted so that it runs after the current layout pass, when view.top holds this
            // view's laid-out position.
            updateLabelLayout(label, this)
        }

    }
}
