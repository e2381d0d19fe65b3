/*
 * Converts remote article responses into local article entities for storage by flattening nested
 * JSON fields into strings or single values. The list form maps each response independently.
 */
package knowledgebase.mapper

import utils.asObjectOrNull
import utils.asStringOrNull
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse

/**
 * Category id and name are read separately from the same category object. Titles, channels,
 * creator, modifier, language and stats are stored as their toString text. Rated is always null on
 * an entity built here.
 */
internal fun SalesIQArticleResponse.toArticleEntity() =
    ArticleEntity(
        id = id,
        categoryId = category
            ?.asObjectOrNull()
            ?.get("id")
            ?.asStringOrNull(),
        categoryName = category
            ?.asObjectOrNull()
            ?.get("name")
            ?.asStringOrNull(),
        title = title,
        titles = titles?.toString(),
        type = type,
        enabled = enabled,
        channels = channels?.toString(),
        creator = creator?.toString(),
        modifier = modifier?.toString(),
        departmentId = departmentId,
        language = language?.toString(),
        createdTime = createdTime,
        modifiedTime = modifiedTime,
        publicUrl = publicUrl,
        publishedTitle = publishedTitle,
        stats = stats?.toString(),
        content = content,
        rated = null
    )

internal fun List<SalesIQArticleResponse>.toArticleEntities() = map { it.toArticleEntity() }
