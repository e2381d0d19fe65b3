/*
 * Declares Retrofit endpoints for a visitor knowledge base: listing articles, voting, fetching one
 * translation and listing categories. Each suspending call returns the raw Response, so callers
 * check the HTTP status and the nullable wrapped payload.
 */
package remote.knowledgebase

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response

interface ArticleApi {
    /**
     * Query parameters left at null are dropped from the URL, so by default only the first page of
     * up to 99 articles for the android channel is requested.
     */
    @GET("/visitor/v2/{screen_name}/articles")
    suspend fun getArticles(
        @Path("screen_name") screenName: String,
        @Query("app_id") appId: String,
        @Query("department_id") departmentId: String? = null,
        @Query("category_id") categoryId: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 99,
        @Query("search_query") searchQuery: String? = null,
        @Query("language_code") languageCode: String? = null,
        @Query("include_child_category_articles") includeChildCategoryArticles: Boolean? = null,
        @Query("channel") channel: String? = "android"
    ): Response<SalesIQRestResponse<List<SalesIQArticleResponse>?>>

    /**
     * The vote content travels only in the request body, and a null article id fails Retrofit's
     * path substitution, so callers must pass one.
     */
    @POST("/visitor/v2/{screen_name}/articles/{article_id}/vote")
    suspend fun voteArticle(
        @Path("screen_name") screenName: String,
        @Path("article_id") articleId: String? = null,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<ArticleActionResponse?>>

    /**
     * Unlike the list call, the language code here fills a path segment rather than a query
     * parameter.
     */
    @GET("/visitor/v2/{screen_name}/articles/{article_id}/translations/{language_code}")
    suspend fun getArticle(
        @Path("screen_name") screenName: String,
        @Path("article_id") articleId: String? = null,
        @Path("language_code") languageCode: String? = null,
        @Query("app_id") appId: String
    ): Response<SalesIQRestResponse<SalesIQArticleResponse?>>

    /**
     * Uses the v3 path where the others use v2, requires a language code and sends the category
     * filter as parent_category_id.
     */
    @GET("/visitor/v3/{screen_name}/articlecategories")
    suspend fun getCategories(
        @Path("screen_name") screenName: String,
        @Query("app_id") appId: String,
        @Query("language_code") languageCode: String,
        @Query("department_id") departmentId: String? = null,
        @Query("parent_category_id") categoryId: String? = null
    ): Response<SalesIQRestResponse<List<ArticleCategoryResponse>?>>
}
