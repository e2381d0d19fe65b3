// Stand-in for Fotoapparat (a camera library; no registry here serves it): the view the camera's preview is drawn in,
// and the view that shows where it focuses.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout

/** Hands the camera a surface for its preview once the surface exists. */
interface CameraRenderer {
    fun getPreview(ready: (SurfaceHolder) -> Unit)
}

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), CameraRenderer {
    private val surface = SurfaceView(context)
    private var created = false
    private val waiting = mutableListOf<(SurfaceHolder) -> Unit>()

    init {
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                created = true
                waiting.toList().forEach { it(holder) }
                waiting.clear()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                created = false
            }
        })
    }

    override fun getPreview(ready: (SurfaceHolder) -> Unit) {
        if (created) ready(surface.holder) else waiting.add(ready)
    }
}

class FocusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
