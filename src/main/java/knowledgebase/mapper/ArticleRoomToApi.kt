/*
 * Rebuilds UI resource objects from stored article entities by parsing the JSON text columns back
 * into typed objects with the supplied Gson instance.
 */
package knowledgebase.mapper

import utils.parseJsonString
import com.google.gson.Gson
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource

/**
 * A null text column skips parsing and stays null. Creator and modifier also pass through
 * appendBaseUrlWithImageUrl after parsing. ratedType is parsed with no null check. When
 * forceSetContentAsNull is true, the stored content is replaced by null.
 */
internal fun ArticleEntity.toResource(gson: Gson, forceSetContentAsNull: Boolean = false) =
    Resource(
        id = id,
        category = Resource.Category(
            id = categoryId,
            name = categoryName
        ),
        title = title,
        departmentId = departmentId,
        language = language?.let { gson.parseJsonString(it, Resource.Language::class.java) },
        creator = creator
            ?.let { gson.parseJsonString(it, Resource.User::class.java) }
            ?.appendBaseUrlWithImageUrl(),
        modifier = modifier
            ?.let { gson.parseJsonString(it, Resource.User::class.java) }
            ?.appendBaseUrlWithImageUrl(),
        createdTime = createdTime,
        modifiedTime = modifiedTime,
        publicUrl = publicUrl,
        stats = stats?.let { gson.parseJsonString(it, Resource.Stats::class.java) },
        content = if (forceSetContentAsNull) null else content,
        action = gson.parseJsonString(ratedType, Resource.ArticleAction::class.java)
    )

/**
 * The list form always drops content, so lists carry metadata only and the article body needs the
 * single-item call.
 */
internal fun List<ArticleEntity>.toResources(gson: Gson) = map { it.toResource(gson, forceSetContentAsNull = true) }
