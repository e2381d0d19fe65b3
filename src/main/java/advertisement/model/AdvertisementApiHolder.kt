/*
 * Keeps one process-wide AdvertisementApi built through RetrofitFactory. Call initialize before
 * getApi; calling initialize again replaces the stored client.
 */
package advertisement.model

import com.talmevia.bizuikit.splash.advertisement.network.RetrofitFactory
import okhttp3.OkHttpClient

// ==================== API 单例持有者 ====================
object AdvertisementApiHolder {

    private var api: AdvertisementApi? = null

    fun getApi(): AdvertisementApi {
        // Throws until initialize has been called at least once.
        return api ?: throw IllegalStateException("AdvertisementApi not initialized")
    }

    /**
     * 初始化
     *
     * @param okHttpClient OkHttpClient 实例
     * @param baseUrl API 基础地址
     */
    fun initialize(okHttpClient: OkHttpClient, baseUrl: String) {
        api = RetrofitFactory.instance.createRetrofit(okHttpClient, baseUrl)
            .create(AdvertisementApi::class.java)
    }
}
