/*
 * Contract for showing an advertisement in a view tied to a lifecycle owner, with an optional
 * listener that can be cleared with null and a destroy step.
 */
package com.talmevia.bizuikit.splash.advertisement.renderer

import androidx.lifecycle.LifecycleOwner
import com.talmevia.bizuikit.splash.advertisement.view.AdvertisementView

interface AdvertisementRenderer {

    suspend fun showAdvertisement(view: AdvertisementView, lifecycleOwner: LifecycleOwner): AdvertisementResult

    fun setListener(listener: AdvertisementListener?)

    fun destroy()

}
