/*
 * Declares the contract for an advertisement service: suspend calls that load one ad or a list
 * wrapped in Result2, click reporting by id, a single event listener slot, a renderer for display,
 * and setup through a config and an environment. The companion hands out the default
 * implementation.
 */
package app.ads

import advertisement.Advertisement
import advertisement.AdvertisementConfig
import advertisement.AdvertisementEventListener
import advertisement.Result2
import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementEnvironment
import com.talmevia.bizuikit.splash.advertisement.renderer.AdvertisementRenderer
import com.talmevia.bizuikit.splash.advertisement.service.internal.AdvertisementServiceImpl

/**
 * 广告服务接口
 */
interface AdvertisementService {
    
    // ========== 基础服务 ==========
    
    /**
     * 加载广告
     */
    suspend fun loadAdvertisement(): Result2<Advertisement>  
    
    /**
     * 获取广告列表
     */
    suspend fun fetchAdvertisements(): Result2<List<Advertisement>>  
    
    /**
     * 报告点击
     */
    fun reportClick(advertisementId: String)
    
    /**
     * 设置监听器
     */
    fun setListener(listener: AdvertisementEventListener?)

    // ========== UI 集成 ==========
    
    /**
     * 获取用于显示广告的渲染器
     */
    val renderer: AdvertisementRenderer
    
    // ========== 配置扩展 ==========
    
    /**
     * 配置服务
     */
    fun configure(config: AdvertisementConfig)
    
    /**
     * 设置环境
     */
    fun setEnvironment(environment: AdvertisementEnvironment)
    
    /**
     * A function, not a stored value, so each call reads the status again as a String.
     */
    val statusFlow: () -> String
    
    /**
     * Maps an Int argument to a String.
     */
    val errorFlow: (Int) -> String
    
    /**
     * Invoked to read the current advertisement id as a String.
     */
    val advertisementId: () -> String

    /**
     * 获取监听器
     */
    val listener: AdvertisementEventListener?
    
    /**
     * 是否启用广告
     */
    fun isAdvertisementEnabled(): Boolean
    
    companion object {
        /**
         * Each read goes through the getter and returns the AdvertisementServiceImpl object
         * itself, so every caller shares that one implementation.
         */
        val DEFAULT: AdvertisementService
            get() = AdvertisementServiceImpl
    }
}
