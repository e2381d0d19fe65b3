/*
 * Maps stored category entities to the domain Category type, either one entity at a time or a
 * whole list.
 */
package knowledgebase.mapper

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/**
 * Unlike the UI mapping, this one keeps the enabled flag and drops articlesModifiedTime.
 */
internal fun ArticleCategoryEntity.toDomainCategory() =
    SalesIQResource.Category(
        id = id,
        articlesCount = articlesCount,
        childrenCount = childrenCount,
        departmentId = departmentId,
        enabled = enabled,
        order = order,
        parentCategoryId = parentCategoryId,
        name = name
    )

internal fun List<ArticleCategoryEntity>.toDomainCategories() = map { it.toDomainCategory() }
