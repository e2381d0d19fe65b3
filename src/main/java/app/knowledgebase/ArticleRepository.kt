/*
 * Declares the knowledge base's article data contract: syncing articles and categories, reading
 * them once or as Flows, and recording per-article actions. Every member wraps its outcome in
 * SalesIQResult, so callers unwrap it first, and for Flow-returning members they then collect the
 * Flow. Suspend members cover syncing, remote fetches and actions, while the plain ones return
 * cached flags or observable streams.
 */
package app.knowledgebase

import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import kotlinx.coroutines.flow.Flow
import result.SalesIQResult

/**
 * Internal, so only code in the same module can implement or call it.
 */
internal interface ArticleRepository {

    fun isArticlesSynced(): SalesIQResult<Boolean>

    /**
     * departmentId and languageCode default to null, but categoryId, searchQuery and isInitialCall
     * have no defaults and must always be passed, even when null.
     */
    suspend fun syncArticles(
        departmentId: String? = null,
        categoryId: String?,
        searchQuery: String?,
        isInitialCall: Boolean,
        languageCode: String? = null,
    ): SalesIQResult<Boolean>

    /**
     * Returns a one-shot list for the given page and limit rather than a Flow; categoryId defaults
     * to null but searchKey must be passed.
     */
    suspend fun getArticlesFromRemote(
        departmentId: String? = null,
        categoryId: String? = null,
        searchKey: String?,
        page: Int,
        limit: Int,
        includeChildCategoryResources: Boolean,
    ): SalesIQResult<List<Resource>>

    suspend fun getArticleResource(
        articleId: String,
        fetchWithDefaultLanguageIfArticlesNotExists: Boolean,
    ): SalesIQResult<Resource>

    fun observeArticleResource(articleId: String): SalesIQResult<Flow<Resource>>

    fun getDepartments(): SalesIQResult<List<ResourceDepartment>>

    fun getResourceItems(): SalesIQResult<List<SalesIQResource.b_2>>

    suspend fun syncArticleCategories(
        departmentId: String? = null,
        parentCategoryId: String?,
        hasNoArticles: Boolean
    ): SalesIQResult<Boolean>

    /**
     * A call that passes only parentCategoryId resolves to this Flow overload, because the suspend
     * overload requires fetchFromRemote, which has no default.
     */
    fun getArticleCategories(
        parentCategoryId: String?,
        departmentId: String? = null,
        searchKey: String? = null
    ): SalesIQResult<Flow<List<SalesIQResource.a_2>>>

    /**
     * The Flow emits nullable Data, so collectors must handle null emissions.
     */
    fun observeArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data?>>

    suspend fun getArticleCategories(
        parentCategoryId: String?,
        departmentId: String? = null,
        fetchFromRemote: Boolean
    ): SalesIQResult<List<ResourceCategory>>

    fun getArticles(
        categoryId: String?,
        departmentId: String? = null,
        searchKey: String? = null,
        shouldIgnoreCategoryCheck: Boolean,
        shouldSearchFromAll: Boolean
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>>

    fun getRelatedArticles(
        exceptionalIds: List<String>,
        searchKey: String? = null
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>>

    fun getRecentlyViewedArticles(
        departmentId: String? = null,
        categoryId: String?,
        fetchOnlyFromChildCategories: Boolean = false,
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>>

    suspend fun isArticleAvailable(
        articleId: String, fetchFromRemoteIfNotExist: Boolean
    ): SalesIQResult<Boolean>

    suspend fun clearArticles(): SalesIQResult<Unit>

    fun hasArticlesSynced(): SalesIQResult<Boolean>

    fun isKnowledgeBaseEmpty(): SalesIQResult<Boolean>

    suspend fun performArticleAction(
        articleId: String,
        languageCode: String?,
        action: ArticleAction
    ): SalesIQResult<Unit>

    suspend fun removeArticle(
        articleId: String
    ): SalesIQResult<Unit>

    suspend fun markArticleViewed(
        articleId: String
    ): SalesIQResult<Unit>

    /**
     * Takes the same paging parameters as getArticlesFromRemote minus the child-category flag, but
     * returns SalesIQArticle items instead of Resource.
     */
    suspend fun getArticlesFromRemoteForOldApi(
        departmentId: String? = null,
        categoryId: String? = null,
        searchKey: String?,
        page: Int,
        limit: Int
    ): SalesIQResult<List<SalesIQArticle>>

    fun isArticleCacheValid(): SalesIQResult<Boolean>

    /**
     * Elements of the emitted list are nullable.
     */
    fun getAllArticles(): SalesIQResult<Flow<List<SalesIQResource.Data?>>>

    suspend fun markArticleRead(articleId: String): SalesIQResult<Unit>

    fun isSearchEnabled(): SalesIQResult<Boolean>

    fun getLastSyncedAt(): SalesIQResult<String>

}
