/*
 * Declares the Retrofit endpoint that asks the server for a matching advertisement and returns the
 * raw HTTP response.
 */
package advertisement.model

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

// ==================== API 接口定义 ====================
interface AdvertisementApi {

    /**
     * Every argument except sn goes into the query string, while sn is sent as a request header.
     */
    @GET("component/api/ad/match")
    suspend fun matchAdvertisement(
        @Query("application") application: String,
        @Query("lang") lang: String,
        @Query("model") model: String,
        @Query("userId") userId: String,
        @Query("version") version: String,
        @Header("sn") sn: String
    ): Response<AdvertisementResponse>

}
