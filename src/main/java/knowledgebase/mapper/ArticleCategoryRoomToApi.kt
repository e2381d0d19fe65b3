/*
 * Turns stored category entities back into UI category objects field by field, for single items
 * and for lists.
 */
package knowledgebase.mapper

import utils.longOrZero
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory

/**
 * Only articlesModifiedTime is converted, through longOrZero; every other field is copied as is.
 */
internal fun ArticleCategoryEntity.toResourceCategory() =
    ResourceCategory(
        id = id,
        articlesCount = articlesCount,
        articlesModifiedTime = articlesModifiedTime.longOrZero(),
        childrenCount = childrenCount,
        departmentId = departmentId,
        order = order,
        parentCategoryId = parentCategoryId,
        name = name
    )

internal fun List<ArticleCategoryEntity>.toResourceCategories() = map { it.toResourceCategory() }
