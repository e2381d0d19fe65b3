/*
 * Builds local category entities from remote category responses for one language. Counts, ids,
 * order and the enabled flag are copied, and the name is chosen by language code. The list form
 * applies the same language to every element.
 */
package knowledgebase.mapper

import utils.asObjectOrNull
import utils.asStringOrNull
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse

internal fun ArticleCategoryResponse.toArticleCategoryEntity(languageCode: String) =
    ArticleCategoryEntity(
        id = id,
        // Name is taken from the translation whose language code matches
        name = nameTranslations
            ?.asObjectOrNull()
            ?.entrySet()
            ?.find {
                // Matching is exact string equality on each translation's language_code. If no
                // entry matches, find returns null and the stored name is null, with no fallback
                // to another translation.
                it.value
                    .asObjectOrNull()
                    ?.get("language_code")
                    ?.asStringOrNull() == languageCode
            }
            ?.value
            ?.asObjectOrNull()
            ?.get("name")
            ?.asStringOrNull(),
        articlesCount = articlesCount,
        articlesModifiedTime = articlesModifiedTime,
        childrenCount = childrenCount,
        departmentId = departmentId,
        enabled = enabled,
        order = order,
        parentCategoryId = parentCategoryId
    )

internal fun List<ArticleCategoryResponse>.toArticleCategoryEntities(languageCode: String) =
    map { it.toArticleCategoryEntity(languageCode) }
