package remote.knowledgebase

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import okhttp3.RequestBody
import pt.a_2
import pt.f_2
import pt.o_2
import pt.s_2
import pt.t_2
import retrofit2.Response

interface ArticleApi {
    /**
     * Paging starts at page 1. With no extra arguments, one call asks for up to 99 articles for
     * the android channel.
     */
    @f_2("/visitor/v2/{screen_name}/articles")
    suspend fun getArticles(
        @s_2("screen_name") screenName: String,
        @t_2("app_id") appId: String,
        @t_2("department_id") departmentId: String? = null,
        @t_2("category_id") categoryId: String? = null,
        @t_2("page") page: Int = 1,
        @t_2("limit") limit: Int = 99,
        @t_2("search_query") searchQuery: String? = null,
        @t_2("language_code") languageCode: String? = null,
        @t_2("include_child_category_articles") includeChildCategoryArticles: Boolean? = null,
        @t_2("channel") channel: String? = "android"
    ): Response<SalesIQRestResponse<List<SalesIQArticleResponse>?>>

    /**
     * The vote content travels only in requestBody, and no app_id parameter is sent with it.
     */
    @o_2("/visitor/v2/{screen_name}/articles/{article_id}/vote")
    suspend fun voteArticle(
        @s_2("screen_name") screenName: String,
        @s_2("article_id") articleId: String? = null,
        @a_2 requestBody: RequestBody
    ): Response<SalesIQRestResponse<ArticleActionResponse?>>

    /**
     * languageCode picks which translation of the article is fetched.
     */
    @f_2("/visitor/v2/{screen_name}/articles/{article_id}/translations/{language_code}")
    suspend fun getArticle(
        @s_2("screen_name") screenName: String,
        @s_2("article_id") articleId: String? = null,
        @s_2("language_code") languageCode: String? = null,
        @t_2("app_id") appId: String
    ): Response<SalesIQRestResponse<SalesIQArticleResponse?>>

    /**
     * Categories use the v3 path while articles use v2, and languageCode is required here but
     * optional for getArticles.
     */
    @f_2("/visitor/v3/{screen_name}/articlecategories")
    suspend fun getCategories(
        @s_2("screen_name") screenName: String,
        @t_2("app_id") appId: String,
        @t_2("language_code") languageCode: String,
        @t_2("department_id") departmentId: String? = null,
        @t_2("parent_category_id") categoryId: String? = null
    ): Response<SalesIQRestResponse<List<ArticleCategoryResponse>?>>
}
