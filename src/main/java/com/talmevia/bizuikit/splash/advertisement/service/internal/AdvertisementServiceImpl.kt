/*
 * Holds the single splash-ad service that the rest of the app calls. configure() reads the
 * settings into state, opens the MMKV store, builds the repository, selector and resource manager
 * around one shared tracking store, and then refreshes the ad list in the background. Fetching,
 * loading, click reporting and cache clearing all go through those components. Most calls need
 * configure() to have run first, because the components are lateinit fields.
 */
package com.talmevia.bizuikit.splash.advertisement.service.internal

import android.annotation.SuppressLint
import android.util.Log
import advertisement.model.AdvertisementApi
import advertisement.model.AdvertisementApiHolder
import com.talmevia.bizuikit.splash.advertisement.cache.AdvertisementCacheMMKV
import com.talmevia.bizuikit.splash.advertisement.cache.AdvertisementMmkvStore
import com.talmevia.bizuikit.splash.advertisement.cache.AdvertisementTrackingMMKV
import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementEnvironment
import com.talmevia.bizuikit.splash.advertisement.network.sdkJson
import com.talmevia.bizuikit.splash.advertisement.renderer.AdvertisementRenderer
import com.talmevia.bizuikit.splash.advertisement.renderer.AdvertisementRendererImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import advertisement.Advertisement
import advertisement.AdvertisementConfig
import advertisement.AdvertisementEventListener
import advertisement.Result2
import okhttp3.OkHttpClient
import app.ads.AdvertisementService

/**
 * 启动页广告服务的实现。
 */
@SuppressLint("StaticFieldLeak")
object AdvertisementServiceImpl : AdvertisementService {

    /**
     * Exposes the object itself as a static field, so Java callers can reach the instance without
     * going through INSTANCE.
     */
    @JvmField
    val DEFAULT: AdvertisementService = this

    private const val LOG_TAG = "AdvertisementService"
    private const val FETCH_TIMEOUT_MS = 3_000L

    /**
     * The SupervisorJob keeps one failed background job from cancelling the others started on this
     * scope. The IO dispatcher suits the disk and network work done here.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val json = sdkJson
    private val state = AdvertisementSettings()

    /**
     * These three fields are set in configure(). Reading one before that throws
     * UninitializedPropertyAccessException, so fetchAdvertisements() and loadAdvertisement() fail
     * if called too early. reportClick() hides the error inside runCatching.
     */
    private lateinit var repository: AdvertisementRepository
    private lateinit var selector: AdvertisementSelector
    private lateinit var resourceManager: AdvertisementResourceManager

    override fun isAdvertisementEnabled(): Boolean {
        return state.enabled
    }

    /**
     * Returns at once. The click is recorded on the background scope, and any failure, including
     * an unconfigured repository, is dropped without a log.
     */
    override fun reportClick(advertisementId: String) {
        scope.launch {
            runCatching {
                repository.recordClick(state.requestConfig.userId, advertisementId)
            }
        }
    }

    override suspend fun fetchAdvertisements(): Result2<List<Advertisement>> {
        return repository.fetchAdvertisements(
            requestConfig = state.requestConfig,
            sn = state.channel,
        )
    }

    /**
     * The order matters. state.init must run first because context, httpClient and environment
     * come from it, and the MMKV store must be opened before the cache and tracking stores are
     * created. requireNotNull throws if the config gave no HTTP client.
     */
    override fun configure(
        config: AdvertisementConfig
    ) {
        state.init(config)
        AdvertisementMmkvStore.initialize(state.context)
        val cacheStore = AdvertisementCacheMMKV()
        val trackingStore = AdvertisementTrackingMMKV()
        val apiService = buildService(
            client = requireNotNull(state.httpClient),
            environment = state.environment,
        )
        repository = AdvertisementRepository(
            apiService = apiService,
            cacheDao = cacheStore,
            trackingDao = trackingStore,
            json = json,
        )
        // The selector receives the same tracking store instance that the repository writes to.
        selector = AdvertisementSelector(trackingStore)
        resourceManager = AdvertisementResourceManager(
            context = state.context,
            scope = scope,
        )
        launchProcessAdvertisementUpdate()
    }

    override val listener: AdvertisementEventListener?
        get() = state.listener

    override val advertisementId: () -> String
        get() = state.skipTextProvider

    /**
     * Each read of this property builds a new renderer.
     */
    override val renderer: AdvertisementRenderer
        get() = AdvertisementRendererImpl(this)

    /**
     * Runs in the background and returns at once. Without state set up, it only logs a warning.
     * Any error, such as a missing HTTP client, is logged rather than thrown.
     */
    fun clearCache() {
        scope.launch {
            try {
                if (!state.isInitialized) {
                    Log.w(LOG_TAG, "context 未初始化，跳过缓存清除")
                } else {
                    AdvertisementMmkvStore.initialize(state.context)
                    // The repository may not exist yet if configure() was never called
                    if (!::repository.isInitialized) {
                        val apiService = buildService(
                            client = requireNotNull(state.httpClient),
                            environment = state.environment,
                        )
                        // The repository built here is stored in the field, so a later configure()
                        // replaces it.
                        repository = AdvertisementRepository(
                            apiService = apiService,
                            cacheDao = AdvertisementCacheMMKV(),
                            trackingDao = AdvertisementTrackingMMKV(),
                            json = json,
                        )
                    }
                    repository.clearAll()
                    if (::resourceManager.isInitialized) {
                        resourceManager.clearCache()
                    } else {
                        // A resource manager made only for this call clears the files when
                        // configure() has not built one.
                        AdvertisementResourceManager(
                            context = state.context,
                            scope = scope,
                        ).clearCache()
                    }
                }
            } catch (error: Throwable) {
                Log.e(LOG_TAG, "清除缓存时发生错误", error)
            }
        }
    }

    /**
     * Each call makes a new loader with a 3000 ms download timeout, taken from FETCH_TIMEOUT_MS.
     */
    override suspend fun loadAdvertisement(): Result2<Advertisement> {
        return AdvertisementLoader(
            selector = selector,
            configStore = state,
            resourceManager = resourceManager,
            repository = repository,
            userId = state.requestConfig.userId,
            downloadTimeoutMs = FETCH_TIMEOUT_MS,
        ).load()
    }

    override fun setEnvironment(environment: AdvertisementEnvironment) {
        // Without an HTTP client, the call returns before the new environment is stored in state.
        val httpClient = state.httpClient ?: return
        state.environment = environment
        val apiService = buildService(
            client = httpClient,
            environment = environment,
        )
        // If the repository does not exist yet, the environment saved in state is used when
        // configure() builds it.
        if (::repository.isInitialized) {
            repository.setApiService(apiService)
        }
    }

    override val statusFlow: () -> String
        get() = state.adTagTextProvider

    override val errorFlow: (Int) -> String
        get() = state.skipWithCountdownTextProvider

    override fun setListener(listener: AdvertisementEventListener?) {
        state.listener = listener
    }

    /**
     * Sets up the shared AdvertisementApiHolder with this client and base URL, then returns its
     * API.
     */
    private fun buildService(
        client: OkHttpClient,
        environment: AdvertisementEnvironment,
    ): AdvertisementApi {
        // The system property api.host (the start command, the tests) points the ads at that server.
        val baseUrl = System.getProperty("api.host")?.let { "$it/" } ?: when (environment) {
            AdvertisementEnvironment.PRODUCTION -> "https://api.example/"
            AdvertisementEnvironment.TEST -> "https://api-test.example/"
            AdvertisementEnvironment.UAT -> "https://api-pre.example/"
        }
        AdvertisementApiHolder.initialize(
            okHttpClient = client,
            baseUrl = baseUrl,
        )
        return AdvertisementApiHolder.getApi()
    }

    /**
     * A result other than Success is ignored silently. Only thrown exceptions are logged.
     */
    private fun launchProcessAdvertisementUpdate() = scope.launch {
        runCatching {
            when (val result = repository.fetchAdvertisements(
                requestConfig = state.requestConfig,
                sn = state.channel,
            )) {
                is Result2.Success -> processAdvertisementUpdate(result.data)
                else -> Unit
            }
        }.onFailure { error ->
            Log.e(
                LOG_TAG,
                "Failed to fetch advertisements during initialization: ${error.message}",
                error,
            )
        }
    }

    /**
     * Saves the fresh list and reads back the whole cache, so ads saved earlier are also sorted
     * into active and expired. Expired entries are then deleted from the repository, and only the
     * active ones have their resources preloaded.
     */
    private suspend fun processAdvertisementUpdate(advertisementList: List<Advertisement>) {
        repository.saveAdvertisements(advertisementList)
        val cachedAdvertisements = repository.getAllCachedAdvertisements()
        val (valid, expired) = selector.partitionByActive(cachedAdvertisements)
        repository.deleteExpiredAdvertisements(expired)
        resourceManager.cacheAdvertisements(expired)
        resourceManager.preloadResources(valid)
    }
}
