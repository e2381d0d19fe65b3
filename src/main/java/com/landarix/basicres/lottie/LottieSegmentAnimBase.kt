/*
 * Base view that plays named parts of one Lottie composition. Subclasses supply the resource,
 * initial frame, total frames and a frame range per segment. playSegment turns frames into
 * progress, limits the view's min and max progress to that range, sets speed, attaches a one-shot
 * listener and plays. A natural end snaps to the end progress and reports true; a cancel reports
 * false. playSegmentSequence chains segments by replacing onAnimSegmentComplete with a closure
 * that posts the next index on a main-thread handler, and stopAnimation clears those posts.
 */
package com.landarix.basicres.lottie

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

/**
 * Lottie 分段动画基类
 *
 * 支持能力：
 * 1. 分段播放：通过 playSegment 播放动画的特定片段
 * 2. 分段定义：通过 Segment 接口定义动画片段，帧范围由子类提供
 * 3. 序列播放：通过 playSegmentSequence 按顺序播放多个动画片段
 * 4. 状态管理：通过 AnimState 管理动画的播放状态（空闲、播放中、暂停）
 * 5. 动画控制：支持暂停、恢复、停止、重置等动画控制操作
 * 6. 帧控制：支持设置初始帧、获取总帧数、根据帧号计算进度
 * 7. 播放速度控制：支持设置片段播放速度，包括正向和逆向播放
 * 8. 进度监听：通过回调实现片段完成通知，支持自定义处理逻辑
 * 9. 资源加载：自动异步加载 Lottie 资源，加载失败时抛出异常
 * 10. 停留时间：支持设置片段间延迟时间
 */
abstract class LottieSegmentAnimBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /**
     * 分段定义接口
     */
    interface Segment

    /**
     * 动画状态枚举
     */
    enum class AnimState {
        /** 空闲状态（动画完成或未开始） */
        IDLE,

        /** 播放中状态（动画正在播放） */
        PLAYING,

        /** 暂停状态（动画被暂停，可继续） */
        PAUSED,
    }

    /**
     * Called with true when a segment ends naturally, and with false on cancel or a rejected frame
     * range; a sequence overwrites whatever the caller set.
     */
    var onAnimSegmentComplete: ((Segment, Boolean) -> Unit)? = null

    /**
     * Main-looper handler for delayed sequence steps; its whole queue is cleared by stopAnimation
     * and playSegmentSequence.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var animState: AnimState = AnimState.IDLE
    val currentAnimState: AnimState
        get() = animState

    /**
     * 整个 lottie 动画加载完成后触发
     */
    var onAnimLoaded: (() -> Unit)? = null

    init {
        // Runs before any subclass initialiser, so a subclass's getAnimRawResId must not read its
        // own instance fields.
        resetAnimation()
        loadComposition()
    }

    /**
     * 分段播放完成后、播放下一段前的停留时间(ms)，子类可覆盖
     */
    open fun getSegmentDelay(segment: Segment): Long = 0

    fun resetAnimation() {
        repeatCount = LottieDrawable.INFINITE
        // Ends with repeatCount 0, so each playAnimation runs the clamped range once.
        repeatCount = 0
        progress = 0f
    }

    /**
     * 设置动画帧
     */
    fun jumpToFrame(frame: Int) {
        // For example, frame 15 of 40 gives progress 0.375.
        progress = toProgress(frame, getTotalFrames())
    }

    open fun onSegmentComplete(segment: Segment) {}

    fun pauseSegment() {
        // Pending sequence posts on the handler are left in place.
        pauseAnimation()
        animState = AnimState.PAUSED
    }

    /**
     * 播放指定分段动画
     *
     * @param segments 分段动画列表（即按顺序播放）
     * @param speeds 对应的播放速度
     * @param index 当前播放的片段索引
     */
    fun playSegmentAt(segments: List<Segment>, speeds: List<Float>, index: Int) {
        // Past the last index the chain stops.
        if (index >= segments.size) {
            return
        }

        // 播放当前片段
        playSegment(segments[index], speeds[index], true)

        // 设置完成回调，播放下一个片段
        onAnimSegmentComplete = { _, complete ->
            if (complete) {
                // Waits the finished segment's own delay; a false result (cancel) ends the chain.
                handler.postDelayed({
                    playSegmentAt(segments, speeds, index + 1)
                }, getSegmentDelay(segments[index]))
            }
        }
    }

    /**
     * 顺序播放多个分段动画
     */
    fun playSegmentSequence(segments: List<Segment>, speeds: List<Float>) {
        require(segments.size == speeds.size) { "分段列表和速度列表长度必须一致" }
        // Drops pending steps of an earlier sequence so two chains don't interleave.
        handler.removeCallbacksAndMessages(null)
        playSegmentAt(segments, speeds, 0)
    }

    /**
     * 播放指定分段动画
     *
     * @param segment 分段动画
     * @param speed 播放速度 (-1为逆向播放，1为正向播放)
     * @param continuePlaying 是否继续播放（不停止当前动画）
     */
    fun playSegment(segment: Segment, speed: Float = 1f, continuePlaying: Boolean = false) {
        // 停止当前动画（如果是新的播放序列）
        if (animState != AnimState.IDLE && !continuePlaying) {
            // Cancelling fires the previous listener's cancel branch, reporting false for the old
            // segment.
            stopAnimation()
        }

        val range = getSegmentFrameRange(segment)
        val (startFrame, endFrame) = range
        val totalFrames = getTotalFrames()

        // 验证帧范围
        if (startFrame < 0 || endFrame > totalFrames) {
            // Only start below 0 or end above the total is rejected, so a descending pair like 15
            // to 0 passes; the callback hears false before the exception.
            onAnimSegmentComplete?.invoke(segment, false)
            throw IllegalArgumentException("帧范围超出动画总帧数：start=$startFrame, end=$endFrame, total=$totalFrames")
        }

        val startProgress = toProgress(startFrame, totalFrames)
        val endProgress = toProgress(endFrame, totalFrames)

        animState = AnimState.PLAYING
        this@LottieSegmentAnimBase.speed = speed
        // Min progress must not exceed max, so a descending range with negative speed swaps the
        // bounds: UNLOCK 15 to 0 gives min 0 and max 0.375.
        if (speed < 0 && startFrame > endFrame) {
            // 逆向播放
            setMinProgress(endProgress)
            setMaxProgress(startProgress)
        } else {
            // 正向播放
            setMinProgress(startProgress)
            setMaxProgress(endProgress)
        }

        // Each call adds its own listener, which removes itself on end or cancel so listeners
        // don't pile up.
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // For a reversed segment endProgress is the lower bound.
                progress = endProgress // 设置到终点
                animState = AnimState.IDLE
                onAnimSegmentComplete?.invoke(segment, true)
                // The external callback runs before the subclass hook.
                onSegmentComplete(segment)

                removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
                animState = AnimState.IDLE
                onAnimSegmentComplete?.invoke(segment, false)

                removeAnimatorListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        playAnimation()
    }

    /**
     * 加载 Lottie 动画资源
     */
    fun loadComposition() {
        // Loads asynchronously; success sets the composition, notifies onAnimLoaded, then jumps to
        // the initial frame, while failure throws through onLoadFailure.
        LottieCompositionFactory.fromRawRes(context, getAnimRawResId())
            .addListener {
                setComposition(it)
                onAnimLoaded?.invoke()

                // 设置初始帧
                jumpToFrame(getInitFrame())
            }
            .addFailureListener { e -> onLoadFailure(e) }
    }

    fun resume() {
        // Sets PLAYING regardless of the state before the call.
        resumeAnimation()
        animState = AnimState.PLAYING
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        // Removes every pending post; cancelAnimation then fires the active listener's cancel
        // branch.
        handler.removeCallbacksAndMessages(null)
        cancelAnimation()
        animState = AnimState.IDLE
    }

    /**
     * 计算动画进度值
     *
     * @param frame 当前帧号
     * @param totalFrames 总帧数
     * @return 进度值（0.0-1.0）
     */
    fun toProgress(frame: Int, totalFrames: Int): Float {
        // A zero total returns 0 instead of dividing by zero.
        return if (totalFrames == 0) 0f else frame.toFloat() / totalFrames.toFloat()
    }

    // =====================
    // 以下方法由子类实现
    // =====================
    /**
     * Lottie 动画的初始帧
     */
    abstract fun getInitFrame(): Int

    /**
     * 动画总帧数
     */
    abstract fun getTotalFrames(): Int

    /**
     * 获取 Lottie 动画资源 id
     */
    abstract fun getAnimRawResId(): Int

    /**
     * 获取分段的帧范围 (start, end)
     */
    abstract fun getSegmentFrameRange(segment: Segment): Pair<Int, Int>

    companion object {
        @JvmStatic
        fun onLoadFailure(e: Throwable): Nothing = throw RuntimeException("加载Lottie动画失败：$e", e)
    }
}
