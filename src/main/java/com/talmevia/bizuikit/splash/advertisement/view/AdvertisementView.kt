/*
 * A ConstraintLayout that inflates its own binding and renders whatever RendererState it is given
 * through applyState. Idle resets the view, Loading and Error hide it, and Displaying shows either
 * a Lottie animation or a static image, together with the ad tag and the skip label. Labels come
 * from replaceable text providers, and setClickListeners forwards taps to the caller. The binding
 * is dropped on detach, and every access uses a safe call, so later calls do nothing.
 */
package com.talmevia.bizuikit.splash.advertisement.view

import advertisement.Advertisement
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmevia.bizuikit.splash.advertisement.databinding.AdvertisementViewBinding
import com.talmevia.bizuikit.splash.advertisement.renderer.RendererState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.image.loader.ImageLoaderHolder
import kotlin.jvm.JvmOverloads

/**
 * Advertisement View Component
 * 
 * Manages the display of advertisement content including:
 * - Static image display
 * - Animated content (Lottie)
 * - Ad tag and countdown timer display
 * - Click and skip interaction handling
 */
class AdvertisementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set in init and cleared in onDetachedFromWindow. Every use goes through ?., so work after
     * detaching is skipped rather than throwing.
     */
    private var binding: AdvertisementViewBinding? = null

    // Configuration properties
    var hideViewInIdle: Boolean = false
    /**
     * These defaults apply until setTextProviders replaces all three.
     */
    var skipTextProvider: () -> String = { "跳过" }
    var skipWithCountdownTextProvider: (Int) -> String = { "跳过 $it" }
    var adTagTextProvider: () -> String = { "广告" }

    init {
        // With attachToParent set to true, the inflated layout is added as this view's children.
        binding = AdvertisementViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
    * Reset view to initial state.
    */
    fun reset() {
        resetAll()
    }

    /**
     * Reset all view components
     */
    fun resetAll() {
        // Stops any animation and puts the skip label back to its plain form, without a countdown.
        stopAnimation()
        resetSkipText()
    }

    override fun onDetachedFromWindow() {
        resetAll()
        // Cleared only after resetAll, which still needs the binding to stop the animation and
        // reset the text.
        binding = null
        super.onDetachedFromWindow()
    }

    private fun stopAnimation() {
        binding?.lottieView?.apply {
            cancelAnimation()
            pauseAnimation()
        }
    }

    private fun showAdvertisement(advertisement: Advertisement, countdown: Int) {
        showMedia(advertisement)

        binding?.titleText?.let {
            // An adTag of 0 hides the tag, and any other value shows it. The text is set in both
            // cases.
            it.visibility = if (advertisement.adTag != 0L) View.VISIBLE else View.GONE
            it.text = adTagTextProvider()
        }

        // Animated content gets the plain skip label. Other content shows the remaining count; for
        // example, a countdown of 3 passes through skipWithCountdownTextProvider, which by default
        // gives "跳过 3".
        if (advertisement.imageUrl.contains(".json")) {
            binding?.skipText?.text = skipTextProvider()
        } else {
            renderCountdown(advertisement, countdown)
        }
    }

    private fun renderCountdown(advertisement: Advertisement, remaining: Int) {
        // Repeats the animation check, so a direct call can never replace the plain label on
        // Lottie content.
        if (advertisement.imageUrl.contains(".json")) {
            return
        }
        binding?.skipText?.text = skipWithCountdownTextProvider(remaining)
    }

    private fun resetSkipText() {
        binding?.skipText?.text = skipTextProvider()
    }

    fun applyState(state: RendererState) {
        when (state) {
            is RendererState.Idle -> {
                resetAll()
                // When hideViewInIdle is false, Idle leaves visibility as it was.
                if (hideViewInIdle) {
                    this.visibility = GONE
                }
            }
            is RendererState.Loading -> {
                this.visibility = GONE
            }
            is RendererState.Displaying -> {
                this.visibility = VISIBLE
                showAdvertisement(state.advertisement, state.countdown)
            }
            is RendererState.Error -> {
                this.visibility = GONE
            }
        }
    }

    fun setClickListeners(onAdClick: () -> Unit, onSkipClick: () -> Unit) {
        // The caller's callback runs before the click is reported to the tracking helper.
        binding?.rootLayout?.setOnClickListener { view -> onAdClick(); SensorsDataAutoTrackHelper.trackViewOnClick(view) }
        binding?.skipText?.setOnClickListener { view -> onSkipClick(); SensorsDataAutoTrackHelper.trackViewOnClick(view) }
    }

    /**
     * 注入可配置的文案提供者。
     */
    fun setTextProviders(
        skipTextProvider: () -> String,
        skipWithCountdownTextProvider: (Int) -> String,
        adTagTextProvider: () -> String
    ) {
        this.skipTextProvider = skipTextProvider
        this.skipWithCountdownTextProvider = skipWithCountdownTextProvider
        this.adTagTextProvider = adTagTextProvider
    }

    private fun showMedia(advertisement: Advertisement) {
        val url = advertisement.imageUrl

        // Both media views are hidden first, so that at most one becomes visible afterwards.
        binding?.adImage?.visibility = View.GONE
        binding?.lottieView?.visibility = View.GONE

        // The check matches ".json" anywhere in the URL. So "banner.json" goes to Lottie, and
        // "banner.png" goes to the image loader.
        if (url.contains(".json")) {
            binding?.lottieView?.apply {
                visibility = View.VISIBLE
                try {
                    // The ad id is passed as Lottie's cache key for the animation loaded from this
                    // URL.
                    setAnimationFromUrl(advertisement.imageUrl, advertisement.id)
                    playAnimation()
                } catch (e: Throwable) {
                    // Hide the animation if it fails to load
                    cancelAnimation()
                    // If setting up the animation throws, both media views stay hidden.
                    visibility = View.GONE
                }
            }
        } else {
            binding?.adImage?.apply {
                visibility = View.VISIBLE
                ImageLoaderHolder.loader.loadImage(this@AdvertisementView.context, this, url, 0f)
            }
        }
    }
}
