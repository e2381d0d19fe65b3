/*
 * Callback contract for reporting either a loaded advertisement or a failure with no details.
 */
package com.talmevia.bizuikit.splash.advertisement.renderer

import advertisement.Advertisement

interface AdvertisementListener {
    fun onAdvertisementLoaded(advertisement: Advertisement)
    fun onError()
}
