/*
 * Shows a sticker element as a child BitmapView holding a bitmap loaded from the element's
 * stickerUrl, mirrored horizontally when the element's isFlip is set. The constructor loads the
 * bitmap once. updateBitmap reloads it only when isNeedUpdateStickerIcon is raised, then clears
 * that flag. renderBitmap scales the held bitmap to a target width for output. The two bottom
 * corner handles are used as buttons: the left one reports onClick and the right one reports
 * onLongPress, each when the touch is released without moving past mTouchSlop. Both handlers share
 * the down point and pointer id.
 */
package com.landarix.lw.view.widge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.util.Pair
import android.view.MotionEvent
import android.view.ViewGroup
import com.landarix.basicres.view.widget.BitmapView
import com.landarix.lw.model.entity.element.LWStickerElement
import app.build.ResourceIds
import app.printer2.PrintImageUtils
import lw.files.LwFileHelper

@SuppressLint("ViewConstructor")
class LWStickerElementView(context: Context, scale: Int, element: LWStickerElement) :
    LWElementView(context, scale, element) {

    interface OnStickerEventListener {
        fun onClick(ele: LWStickerElementView)
        fun onLongPress()
    }

    /**
     * Both handle icons are decoded once per view, and the getter overrides below hand them to the
     * base class.
     */
    private val leftBottomBitmap: Bitmap = BitmapFactory.decodeResource(
        resources, ResourceIds.drawable.leftBottomIcon
    )
    private val rightBottomBitmap: Bitmap = BitmapFactory.decodeResource(
        resources, ResourceIds.drawable.rightBottomIcon
    )

    override fun getLeftBottomBitmap(): Bitmap = leftBottomBitmap

    override fun getRightBottomBitmap(): Bitmap = rightBottomBitmap
    /**
     * Null whenever no sticker bitmap is held. In that case renderBitmap returns null and
     * getContentWH reports 0 by 0.
     */
    val stickerBitmap: Bitmap?
        get() = mBitmap
    val ivSticker: BitmapView = BitmapView(context)

    private var mBitmap: Bitmap? = null

    var eventListener: OnStickerEventListener? = null

    /**
     * Both handlers write mActivePointerId and mDownPoint, so the state of a gesture on one handle
     * is replaced by an ACTION_DOWN on the other.
     */
    private var mTapStart = false
    private var mLongPressStart = false
    private var mActivePointerId = -1
    private val mDownPoint = PointF()

    init {
        ivSticker.setScaleType(1)
        // A null stickerUrl is passed on as an empty string.
        mBitmap = LwFileHelper.loadStickerBitmap(element.stickerUrl ?: "")
        ivSticker.setBitmap(mBitmap)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(ivSticker, params)
        // Here this only applies the flip unless the element already has isNeedUpdateStickerIcon
        // set, because the bitmap was loaded just above.
        updateBitmap(true)
    }

    override fun renderBitmap(scale: Int): Bitmap? {
        // The parent must be a ViewGroup because of the cast below.
        val bitmap = mBitmap ?: return null
        val ele = mElement as LWStickerElement
        val pw = (parent as ViewGroup).width.toFloat()
        // ele.width is a fraction of the parent's width, measured from the child when unset.
        // Example: parent 1000 px and ivSticker 500×300 give 0.5; with scale 384, w = 192 and h =
        // 384/1000×300 = 115.2, which truncates to 115.
        val width = ele.width ?: (ivSticker.width / pw)
        val w = width * scale
        val h = (scale.toFloat() / pw * ivSticker.height)
        return PrintImageUtils.resizeImage(bitmap, w.toInt(), h.toInt())
    }

    override fun getContentWH(): Pair<Int, Int> =
        if (mBitmap != null) Pair(ivSticker.width, ivSticker.height) else Pair(0, 0)

    override fun updateBitmap(refresh: Boolean) {
        val ele = mElement as LWStickerElement
        // The flag is cleared only after the reload, so each raise of isNeedUpdateStickerIcon
        // causes exactly one load.
        if (ele.isNeedUpdateStickerIcon) {
            mBitmap = LwFileHelper.loadStickerBitmap(ele.stickerUrl ?: "")
            ivSticker.setBitmap(mBitmap)
            ele.isNeedUpdateStickerIcon = false
        }
        // A scaleX of -1 mirrors the child about its pivot instead of changing the bitmap, so
        // renderBitmap still outputs the unmirrored image.
        ivSticker.scaleX = if ((mElement as LWStickerElement).isFlip) -1f else 1f
    }

    override fun onLeftBottomTouch(event: MotionEvent): Boolean {
        val index = event.actionIndex
        val pid = event.getPointerId(index)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mActivePointerId = pid
                mDownPoint.set(event.x, event.y)
                mTapStart = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (mTapStart) {
                    // Squared distances avoid a square root. Example: with a slop of 8, a move of
                    // (6, 6) gives 72, which is not below 64, so the tap ends.
                    val dx = event.x - mDownPoint.x
                    val dy = event.y - mDownPoint.y
                    // Moving beyond the touch slop cancels the tap
                    if (!(dx * dx + dy * dy < mTouchSlop * mTouchSlop)) {
                        mTapStart = false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mTapStart) {
                    // mTapStart stays set after the click until the next ACTION_DOWN assigns it
                    // again.
                    eventListener?.onClick(this)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The tap ends only when the lifted pointer is the one that started it.
                if (mTapStart && pid == mActivePointerId) {
                    mTapStart = false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                mTapStart = false
            }
        }
        return super.onLeftBottomTouch(event)
    }

    /**
     * Same tracking as onLeftBottomTouch, but reports onLongPress. No elapsed time is checked, so
     * a quick release within the slop also reports it.
     */
    override fun onRightBottomTouch(event: MotionEvent): Boolean {
        val index = event.actionIndex
        val pid = event.getPointerId(index)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mActivePointerId = pid
                mDownPoint.set(event.x, event.y)
                mLongPressStart = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (mLongPressStart) {
                    val dx = event.x - mDownPoint.x
                    val dy = event.y - mDownPoint.y
                    if (!(dx * dx + dy * dy < mTouchSlop * mTouchSlop)) {
                        mLongPressStart = false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mLongPressStart) {
                    eventListener?.onLongPress()
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (mLongPressStart && pid == mActivePointerId) {
                    mLongPressStart = false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                mLongPressStart = false
            }
        }
        return super.onLeftBottomTouch(event)
    }
}
