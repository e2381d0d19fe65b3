/*
 * Preloads, checks and clears the cached resources of splash advertisements, treating a URL ending
 * in ".json" as a Lottie animation and any other URL as an image for the shared image loader,
 * keyed by the ad id. preloadResources asks isResourceCached for each ad and downloads only the
 * ones not cached. Every library call is wrapped in runCatching, so one failing resource never
 * stops the others.
 */
package com.talmevia.bizuikit.splash.advertisement.service.internal

import advertisement.Advertisement
import android.content.Context
import app.image.loader.ImageLoaderHolder
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class AdvertisementResourceManager(
    private val context: Context,
    private val scope: CoroutineScope,
) {

    /**
     * Each library is cleared in its own runCatching, so a failure in the image loader still lets
     * the Lottie cache be cleared.
     */
    fun clearCache() {
        runCatching {
            ImageLoaderHolder.loader.clearCache(context, null)
        }
        runCatching {
            LottieCompositionFactory.clearCache(context)
        }
    }

    /**
     * Despite the name, this removes the ad's cached resource rather than storing it; errors are
     * swallowed.
     */
    fun cacheAdvertisement(advertisement: Advertisement) {
        runCatching {
            if (!advertisement.imageUrl.endsWith(".json")) {
                ImageLoaderHolder.loader.clearCache(context, advertisement.id)
            } else {
                // Lottie has no per-key removal, so this clears every animation; the active ads are
                // preloaded after the expired ones are handled.
                LottieCompositionFactory.clearCache(context)
            }
        }
    }

    fun cacheAdvertisements(advertisements: List<Advertisement>) {
        advertisements.forEach(::cacheAdvertisement)
    }

    suspend fun downloadResource(advertisement: Advertisement): Result<Unit> =
        withContext(scope.coroutineContext.minusKey(Job)) {
            runCatching { downloadResourceInternal(advertisement) }
        }

    private suspend fun downloadResourceInternal(advertisement: Advertisement) {
        // ".json" resources are Lottie animations; everything else goes through the image loader
        if (advertisement.imageUrl.endsWith(".json")) {
            val loadSuccess = withContext(Dispatchers.IO) {
                LottieCompositionFactory.fromUrlSync(
                    context,
                    advertisement.imageUrl,
                    advertisement.id
                ).value != null
            }
            // A null composition counts as failure and is thrown so downloadResource reports it.
            if (!loadSuccess) throw Exception("Lottie preload failed")
        } else {
            ImageLoaderHolder.loader.preloadImage(
                context = context,
                url = advertisement.imageUrl,
                cacheKey = advertisement.id
            )
        }
    }

    suspend fun isResourceCached(advertisement: Advertisement): Boolean {
        return runCatching {
            if (advertisement.imageUrl.endsWith(".json")) {
                // Lottie ads always count as uncached, so preloadResources downloads them every
                // time.
                false
            } else {
                ImageLoaderHolder.loader.isImageCached(
                    context = context,
                    url = advertisement.imageUrl,
                    cacheKey = advertisement.id
                )
            }
        }.getOrDefault(false)
    }

    suspend fun preloadResources(advertisements: List<Advertisement>) {
        // Ads are handled one after another, and a failed download is ignored, so later ads are
        // still tried.
        advertisements.forEach { ad ->
            if (!isResourceCached(ad)) {
                downloadResource(ad)
            }
        }
    }

}
