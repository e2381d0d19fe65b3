/*
 * Chooses a splash advertisement by checking each ad's start–end window against the current clock
 * and its per-user tracking record. selectBestAdvertisement first applies the time window, then
 * loads or creates tracking entries in the shared tracking store, then applies the frequency and
 * click rules.
 */
package com.talmevia.bizuikit.splash.advertisement.service.internal

import advertisement.Advertisement
import com.talmevia.bizuikit.splash.advertisement.cache.AdvertisementTrackingEntity
import com.talmevia.bizuikit.splash.advertisement.cache.AdvertisementTrackingMMKV

internal class AdvertisementSelector(
    private val trackingDao: AdvertisementTrackingMMKV
) {
    /**
     * A time string that won't parse counts as 0, so an unparseable end time leaves no current
     * time inside the window.
     */
    fun getEndTime(advertisement: Advertisement): Long = advertisement.endTime.toLongOrNull() ?: 0L
    fun getStartTime(advertisement: Advertisement): Long = advertisement.startTime.toLongOrNull() ?: 0L
    /**
     * Both bounds are inclusive, e.g. start 1000 and end 2000 still count as active at 2000.
     */
    fun isActive(advertisement: Advertisement, currentTime: Long): Boolean =
        currentTime in getStartTime(advertisement)..getEndTime(advertisement)
    fun partitionByActive(advertisements: List<Advertisement>): Pair<List<Advertisement>, List<Advertisement>> {
        // One timestamp is read for the whole list, so every ad is judged at the same instant.
        val now = System.currentTimeMillis()
        val active = ArrayList<Advertisement>()
        val expired = ArrayList<Advertisement>()
        for (ad in advertisements) { if (isActive(ad, now)) active.add(ad) else expired.add(ad) }
        return active to expired
    }
    // Picks the highest-weight active ad that is neither clicked nor over its exposure limit.
    suspend fun selectBestAdvertisement(
        advertisements: List<Advertisement>,
        userId: String
    ): Advertisement? {
        val now = System.currentTimeMillis()
        val activeAds = advertisements.filter { isActive(it, now) }
        val adWithStatus = activeAds.map { ad ->
            val tr = trackingDao.getTracking(userId, ad.id) ?: run {
                val created = AdvertisementTrackingEntity(userId = userId, adId = ad.id)
                trackingDao.insertOrUpdate(created)
                created
            }
            ad to tr
        }
        val eligible = adWithStatus.filter { (ad, entity) ->
            entity.exposureCount < ad.frequency && !entity.isClicked
        }
        // Returns null when nothing is eligible; on equal weights the earliest ad in list order
        // wins.
        return eligible.maxByOrNull { it.first.weight }?.first
    }
}
