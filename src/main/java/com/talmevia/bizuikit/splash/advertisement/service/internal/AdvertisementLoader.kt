/*
 * Loads one splash advertisement end to end under a single time limit. It fetches candidates from
 * the repository using the stored request config and channel, asks the selector to pick one for
 * this user, makes sure that ad's resource is cached or downloaded, and then records an
 * impression. The helper steps report failure by throwing an AdvertisementError. load turns
 * anything thrown into Result2.Error through handleError, so callers receive a Result2 rather than
 * an exception.
 */
package com.talmevia.bizuikit.splash.advertisement.service.internal

import advertisement.Advertisement
import advertisement.Result2
import android.util.Log
import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementError
import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal class AdvertisementLoader(
    private val selector: AdvertisementSelector,
    private val configStore: AdvertisementSettings,
    private val resourceManager: AdvertisementResourceManager,
    private val repository: AdvertisementRepository,
    private val userId: String,
    private val downloadTimeoutMs: Long,
) {
    companion object {
        private const val TAG = "AdvertisementLoader"
    }

    /**
     * 加载广告资源：获取、选择流 + 资源缓存 + 下载 + 记录印象。
     * 任何异常都会被转换到 Result2.Error，返回非空广告。
     */
    suspend fun load(): Result2<Advertisement> {
        return try {
            val ad =
                withTimeout(downloadTimeoutMs) {
                    val ads = fetchAndValidateAdvertisements()
                    val selected = selectBestAdvertisement(ads)
                    ensureResourceAvailable(selected)
                    // The impression is recorded only after the resource is available, so an ad
                    // whose download fails is not counted.
                    repository.recordImpression(userId, selected.id)
                    selected
                }
            Result2.Success(ad)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * 获取广告列表并校验可用性。
     */
    private suspend fun fetchAndValidateAdvertisements(): List<Advertisement> {
        val ret = repository.fetchAdvertisements(configStore.requestConfig, configStore.channel)
        // Any non-Success result is reported as a NetworkError, whatever its actual cause.
        if (ret !is Result2.Success) {
            Log.e(TAG, "Failed to fetch advertisements")
            throw AdvertisementError.NetworkError(IOException("Failed to fetch advertisements"))
        }
        if (ret.data.isEmpty()) {
            throw AdvertisementError.NoAdvertisementAvailable("No advertisements available")
        }
        return ret.data
    }

    /**
     * 基于广告策略选择最适合展示的广告。
     */
    private suspend fun selectBestAdvertisement(advertisements: List<Advertisement>): Advertisement {
        return selector.selectBestAdvertisement(advertisements, userId)
            ?: throw AdvertisementError.NoAdvertisementAvailable("No eligible advertisements")
    }

    /**
     * 确保广告已缓存；若缺失则执行下载。
     */
    private suspend fun ensureResourceAvailable(selected: Advertisement) {
        // Ads that are already cached skip the download entirely.
        if (resourceManager.isResourceCached(selected)) return
        val ok = resourceManager.downloadResource(selected).isSuccess
        if (!ok) {
            Log.e(TAG, "Resource download failed for ad: ${selected.id}")
        }
        if (!ok) {
            val message = "Download failed for ad: ${selected.id}"
            Log.e(TAG, message)
            throw AdvertisementError.DownloadError(Exception(message))
        }
    }

    /**
     * 异常处理：统一转换为 Result2.Error。
     */
    internal fun handleError(e: Throwable): Result2<Advertisement> {
        Log.e(TAG, "Failed to load advertisement: ${e.message}", e)
        // Timeouts become TimeoutError, and errors already typed as AdvertisementError pass
        // through unchanged. Anything else is wrapped as UnknownError.
        return when (e) {
            is TimeoutCancellationException -> Result2.Error(AdvertisementError.TimeoutError(e))
            is AdvertisementError -> Result2.Error(e)
            else -> Result2.Error(AdvertisementError.UnknownError(e))
        }
    }
}
