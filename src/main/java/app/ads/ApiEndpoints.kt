/*
 * Holds three base URLs, test, pre and production, as compile-time constants.
 */
package app.ads

/**
 * API 接口地址常量
 */
object ApiEndpoints {
    const val testUrl = "https://api-test.data-service.example/"
    const val preUrl = "https://api-pre.data-service.example/"
    const val productionUrl = "https://api.data-service.example/"
}
