package com.talmevia.bizuikit.splash.advertisement.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.Retrofit

/**
 * Retrofit 工厂
 * 使用 Kotlinx Serialization 作为 JSON 转换器
 */
internal class RetrofitFactory {
    
    companion object {
        /**
         * A single shared factory; it holds no state, and each createRetrofit call builds a new
         * Retrofit.
         */
        val instance: RetrofitFactory = RetrofitFactory()
    }
    
    /**
     * 创建 Retrofit 实例
     * @param okHttpClient OkHttpClient 实例
     * @param baseUrl API 基础地址
     * @return Retrofit 实例
     */
    fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit {
        // 确保 baseUrl 以 "/" 结尾，避免 Retrofit 抛出 IllegalArgumentException
        val normalizedUrl = if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl
        // For example, base "x/api" becomes "x/api/", so relative endpoints resolve under api/
        // instead of replacing it.
        return Retrofit.Builder()
            .baseUrl(normalizedUrl)
            // 使用 Kotlinx Serialization 作为 JSON 转换器，Content-Type 为 "application/json"
            .addConverterFactory(
                getSdkJson().asConverterFactory("application/json".toMediaType())
            )
            .client(okHttpClient)
            .build()
    }
}
