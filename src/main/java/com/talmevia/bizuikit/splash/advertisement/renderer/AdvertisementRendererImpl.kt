/*
 * Runs one splash advertisement session at a time. showAdvertisement binds the view, loads an ad
 * from the service, publishes RendererState values through a StateFlow that the view collects
 * while started, and suspends on a CompletableDeferred until a load error, a click, a skip, the
 * end of the countdown or destroy completes it. complete publishes Idle, resolves the pending
 * deferred and then calls reset, which cancels the countdown and view jobs and clears the ad and
 * the impression flag. Statistics go to the service's listener, while the optional
 * AdvertisementListener hears about loads and errors.
 */
package com.talmevia.bizuikit.splash.advertisement.renderer

import app.ads.AdvertisementService
import advertisement.Advertisement
import advertisement.AdvertisementEventListener
import advertisement.Result2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementError
import com.talmevia.bizuikit.splash.advertisement.view.AdvertisementView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class AdvertisementRendererImpl(
    private val service: AdvertisementService,
) : AdvertisementRenderer {
    /**
     * Single source of UI state; the view only sees it through the collector started in
     * showAdvertisement.
     */
    private val stateFlow = MutableStateFlow<RendererState>(RendererState.Idle)
    private var listener: AdvertisementListener? = null

    /**
     * Non-null only while a showAdvertisement call is waiting; it also serves as the busy flag for
     * new calls.
     */
    private var pendingResult: CompletableDeferred<AdvertisementResult>? = null
    private var countdownJob: Job? = null
    private var viewJob: Job? = null
    private var advertisement: Advertisement? = null
    /**
     * Cleared by reset, so the impression is reported at most once per session.
     */
    private var impressionReported = false

    override fun setListener(listener: AdvertisementListener?) {
        this.listener = listener
    }

    override fun destroy() {
        // With nothing pending this still publishes Idle and runs reset, stopping any countdown
        // and view collection.
        complete(AdvertisementResult.Hidden)
    }

    override suspend fun showAdvertisement(
        view: AdvertisementView,
        lifecycleOwner: LifecycleOwner,
    ): AdvertisementResult {
        // 已有进行中的展示
        if (pendingResult != null) return AdvertisementResult.Hidden

        bindView(view)
        // Runs in the lifecycle scope's context, so ending that scope cancels the wait below.
        return withContext(lifecycleOwner.lifecycleScope.coroutineContext) {
            // UI 观察
            viewJob?.cancel()
            // Any earlier collector is cancelled first so two collectors never apply states to
            // views.
            viewJob =
                lifecycleOwner.lifecycleScope.launch {
                    stateFlow
                        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect(view::applyState)
                }

            // 结果回调
            val deferred = CompletableDeferred<AdvertisementResult>()
            pendingResult = deferred
            deferred.invokeOnCompletion { if (!deferred.isCompleted) reset() }

            try {
                showLoading()
                when (val result = service.loadAdvertisement()) {
                    is Result2.Success -> {
                        advertisement = result.data
                        showAdvertisement(result.data, lifecycleOwner)
                    }
                    is Result2.Error -> {
                        val message =
                            when (result.exception) {
                                is AdvertisementError.NetworkError ->
                                    "Network error: ${result.exception.cause?.message}"
                                is AdvertisementError.TimeoutError -> "Request timeout"
                                is AdvertisementError.DownloadError -> "Resource download failed"
                                is AdvertisementError.NoAdvertisementAvailable -> "No advertisements available"
                                else -> "Failed to load advertisement"
                            }
                        showError(message)
                        // Completing here makes the await below return NoAdvertisementShow at
                        // once; the Error state stays published because nothing resets it on this
                        // path.
                        deferred.complete(AdvertisementResult.NoAdvertisementShow)
                    }
                }
                deferred.await()
            } catch (e: Exception) {
                // A CancellationException from the await also lands here, since it is an
                // Exception, so a cancelled session returns Hidden.
                showError("Unexpected error: ${e.message}")
                reset()
                AdvertisementResult.Hidden
            } finally {
                // Cleared on every exit path so a later call is not rejected as already in
                // progress.
                pendingResult = null
            }
        }
    }

    private fun bindView(view: AdvertisementView) {
        view.setTextProviders(
            skipTextProvider = service.advertisementId,
            skipWithCountdownTextProvider = service.errorFlow,
            adTagTextProvider = service.statusFlow,
        )
        view.hideViewInIdle = isHideViewInIdle
        // A click before an ad has loaded does nothing, since advertisement is still null.
        view.setClickListeners(
            onAdClick = { advertisement?.let(::finishWithAd) },
            onSkipClick = ::skip,
        )
    }

    private fun reset() {
        // The also block runs even when the job is null, because only cancel is a safe call, so
        // the field is always cleared.
        countdownJob?.cancel().also { countdownJob = null }
        viewJob?.cancel().also { viewJob = null }
        advertisement = null
        impressionReported = false
        stateFlow.value = RendererState.Idle
    }

    private fun complete(result: AdvertisementResult) {
        // Idle is published before the caller is resumed; reset then publishes Idle again and
        // cancels the jobs.
        showIdle()
        pendingResult?.complete(result)
        reset()
    }

    private val callback: AdvertisementEventListener?
        get() = service.listener

    private val isHideViewInIdle: Boolean
        get() = service.isAdvertisementEnabled()

    private fun finishWithAd(advertisement: Advertisement) {
        reportLoaded(advertisement)
        service.reportClick(advertisement.id)
        listener?.onAdvertisementLoaded(advertisement)
        // Completes with the ad and its jumpUrl after the click is reported to the service by id.
        complete(AdvertisementResult.Clicked(advertisement, advertisement.jumpUrl))
    }

    private fun skip() {
        // Reports only when an ad has loaded; the listener's onError is called on every skip.
        advertisement?.run(::reportDismissed)
        listener?.onError()
        complete(AdvertisementResult.Skipped)
    }

    // AdvertisementEventListener 上报统计数据
    private fun reportClicked(advertisement: Advertisement) {
        // Forwards to onAdFailed on the service's listener; this is called only when the countdown
        // runs out.
        callback?.onAdFailed(advertisement)
    }

    private fun reportLoaded(advertisement: Advertisement) {
        callback?.onAdLoaded(advertisement)
    }

    // 仅上报一次
    private fun reportImpressionOnce(advertisement: Advertisement) {
        if (!impressionReported) {
            callback?.onAdClosed(advertisement)
            impressionReported = true
        }
    }

    private fun reportDismissed(advertisement: Advertisement) {
        callback?.onAdShown(advertisement)
    }

    // 状态更新
    private fun showError(errorMessage: String) {
        setState(RendererState.Error(errorMessage))
    }

    private fun showIdle() {
        setState(RendererState.Idle)
    }

    private fun showLoading() {
        setState(RendererState.Loading)
    }

    private fun showAdvertisement(
        advertisement: Advertisement,
        lifecycleOwner: LifecycleOwner,
    ) {
        setState(
            RendererState.Displaying(
                advertisement = advertisement,
                countdown = advertisement.showTime,
            )
        )
        // Must come before the countdown starts so the impression is sent while the ad is
        // displayed.
        reportImpressionOnce(advertisement)
        startCountdown(advertisement.showTime, lifecycleOwner)
    }

    private fun setState(state: RendererState) {
        stateFlow.value = state
    }

    private fun startCountdown(
        duration: Int,
        lifecycleOwner: LifecycleOwner,
    ) {
        // Cancelling the old job keeps a restarted countdown from ticking twice.
        countdownJob?.cancel()
        countdownJob =
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // For showTime 3 the view shows 3, 2 and 1, each for 1000 ms, and the session
                // completes after about 3 s; a showTime of 0 or less skips the loop and completes
                // at once.
                for (remaining in duration downTo 1) {
                    val currentState = stateFlow.value
                    // Updates only while still displaying, so a state that has moved on is not
                    // overwritten by a tick.
                    if (currentState is RendererState.Displaying) {
                        setState(currentState.copy(countdown = remaining))
                    }
                    delay(TICK_INTERVAL_MS)
                }
                // 倒计时结束，自动完成
                advertisement?.run(::reportClicked)
                // reset inside complete cancels this same job, which does no harm because this is
                // its last step.
                complete(AdvertisementResult.Completed)
            }
    }

    companion object {
        const val TICK_INTERVAL_MS = 1000L
    }
}
