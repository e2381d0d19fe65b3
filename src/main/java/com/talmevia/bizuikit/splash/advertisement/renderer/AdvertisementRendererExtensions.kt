/*
 * Lets Java callers, which cannot call suspend functions, start showAdvertisement and get its
 * result by callback; JvmName fixes the class name Java sees.
 */
@file:JvmName("AdvertisementRendererKt")

package com.talmevia.bizuikit.splash.advertisement.renderer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talmevia.bizuikit.splash.advertisement.view.AdvertisementView
import kotlinx.coroutines.launch

fun AdvertisementRenderer.showInJava(
    view: AdvertisementView,
    lifecycleOwner: LifecycleOwner,
    advertisementShowResultCallback: ResultCallback
) {
    // The owner's destruction cancels this scope, so the callback is normally skipped if that
    // happens before a result arrives.
    lifecycleOwner.lifecycleScope.launch {
        val advertisementResult = showAdvertisement(view, lifecycleOwner)
        advertisementShowResultCallback.onResult(advertisementResult)
    }
}
