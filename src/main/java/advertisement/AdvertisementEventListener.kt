/*
 * Callbacks that receive the Advertisement when it loads, fails, is shown or is closed.
 */
package advertisement

interface AdvertisementEventListener {
    fun onAdLoaded(advertisement: Advertisement)
    fun onAdFailed(advertisement: Advertisement)
    fun onAdShown(advertisement: Advertisement)
    fun onAdClosed(advertisement: Advertisement)
}
