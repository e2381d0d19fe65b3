/*
 * Converts remote category responses into UI category objects by copying the plain fields and
 * pulling a display name out of the translations JSON. The list form maps each element through the
 * single-item form.
 */
package knowledgebase.mapper

import utils.asObjectOrNull
import utils.asStringOrNull
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory

/**
 * Each step of the name chain is null-safe, so a missing translations object, no entries or no
 * name key gives a null name instead of throwing.
 */
internal fun ArticleCategoryResponse.toResourceCategory() =
    ResourceCategory(
        id = id,
        articlesCount = articlesCount,
        articlesModifiedTime = articlesModifiedTime,
        childrenCount = childrenCount,
        departmentId = departmentId,
        order = order,
        parentCategoryId = parentCategoryId,
        // Name is taken from the first available translation
        name = nameTranslations
            ?.asObjectOrNull()
            ?.entrySet()
            ?.firstOrNull()
            ?.value
            ?.asObjectOrNull()
            ?.get("name")
            ?.asStringOrNull()
    )

internal fun List<ArticleCategoryResponse>.toResourceCategories() = map { it.toResourceCategory() }
