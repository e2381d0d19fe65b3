/*
 * Plays parts of a 40-frame Lottie lock animation: frames 0 to 15 lock, the same span played
 * backwards unlocks, and frames 15 to 40 shake. The base class loads the raw resource, starts at
 * frame 0, and turns each segment's frame pair into progress by dividing by 40. After a shake
 * ends, the completion hook returns the view to frame 15, the locked pose. SHAKE_BACK has a range
 * but no play method here, so only playSegmentSequence can reach it.
 */
package com.landarix.basicres.lottie

import android.content.Context
import android.util.AttributeSet
import com.landarix.basicres.R

/**
 * 锁和晃动动画
 *
 * 动画流程：
 * 1. playLock: 锁上（正向播放 0→15 帧）
 * 2. playUnlock: 开锁（逆向播放 15→0 帧）
 * 3. playShake: 晃动（正向播放 15→40 帧，完成后回到第 15 帧）
 */
@Suppress("DEPRECATION")
class LockShakeAnim @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieSegmentAnimBase(context, attrs, defStyleAttr) {

    companion object {
        @Deprecated("常量会硬编码在Lottie json中，需要先更新Lottie json，再变更这里的常量")
        const val LOCK_START_FRAME = 0

        @Deprecated("常量会硬编码在Lottie json中，需要先更新Lottie json，再变更这里的常量")
        const val MID_FRAME = 15

        @Deprecated("常量会硬编码在Lottie json中，需要先更新Lottie json，再变更这里的常量")
        const val TOTAL_FRAMES = 40

        @Deprecated("常量会硬编码在Lottie json中，需要先更新Lottie json，再变更这里的常量")
        const val SHAKE_END_FRAME = 40

        /**
         * 锁和晃动动画的资源ID
         */
        val RAW_RES_ID = R.raw.lock_shake_anim

    }

    /**
     * 分段定义（相对 0-40 的 Lottie 动画帧）
     */
    enum class LockAnimSegment : Segment {
        /** 锁上 (1次) */
        LOCK,

        /** 开锁 (1次) */
        UNLOCK,

        /** 晃动 (1次, 15→40) */
        SHAKE,

        /** 晃动回去 (1次, 40→15) */
        SHAKE_BACK,
    }

    override fun getAnimRawResId(): Int = RAW_RES_ID

    override fun getInitFrame(): Int = LOCK_START_FRAME

    override fun getTotalFrames(): Int = TOTAL_FRAMES

    // 一次播放一段。如果需要多段，使用 playSegmentSequence。
    fun playShake() {
        playSegment(LockAnimSegment.SHAKE, 1F, false)
    }

    fun playUnlock() {
        // UNLOCK's range runs from 15 to 0, so speed -1 makes the base clamp progress to 0..0.375
        // and play it backwards.
        playSegment(LockAnimSegment.UNLOCK, -1F, false)
    }

    /**
     * 播放锁定动画（正向播放，只播放一次）
     */
    fun playLock() {
        playSegment(LockAnimSegment.LOCK, 1F, false)
    }

    /**
     * The cast throws ClassCastException for any Segment that is not a LockAnimSegment.
     */
    override fun getSegmentFrameRange(segment: Segment): Pair<Int, Int> = when (segment as LockAnimSegment) {
        // Frame pairs become progress in the base: MID_FRAME 15 of 40 is 0.375.
        LockAnimSegment.LOCK -> LOCK_START_FRAME to MID_FRAME
        LockAnimSegment.UNLOCK -> MID_FRAME to LOCK_START_FRAME
        LockAnimSegment.SHAKE -> MID_FRAME to SHAKE_END_FRAME
        LockAnimSegment.SHAKE_BACK -> SHAKE_END_FRAME to MID_FRAME
    }

    override fun onSegmentComplete(segment: Segment) {
        super.onSegmentComplete(segment)
        when (segment as LockAnimSegment) {
            LockAnimSegment.SHAKE -> {
                // Runs after the base has set progress to the segment end (40/40) and moves it
                // back to 0.375.
                jumpToFrame(MID_FRAME)
            }

            else -> {}
        }
    }
}
