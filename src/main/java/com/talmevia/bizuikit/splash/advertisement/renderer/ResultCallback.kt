/*
 * Single-method callback, so Java lambdas can receive an AdvertisementResult.
 */
package com.talmevia.bizuikit.splash.advertisement.renderer

// for java
fun interface ResultCallback {
    fun onResult(result: AdvertisementResult)
}
