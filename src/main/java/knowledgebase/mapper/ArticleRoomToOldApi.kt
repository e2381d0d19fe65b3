/*
 * Converts stored article entities into the SalesIQArticle model, pulling view, like and dislike
 * counts out of the stats JSON.
 */
package knowledgebase.mapper

import utils.asIntOrNull
import utils.asObjectOrNull
import utils.intOrZero
import utils.longOrZero
import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction

internal fun ArticleEntity.toSalesIQArticle(): SalesIQArticle {
    // Stats is keyed by ArticleAction values. If stats is not an object or a key is missing, the
    // count stays null until intOrZero is applied below.
    val articleStats = stats.asObjectOrNull()
    val viewCount = articleStats?.get(ArticleAction.Viewed.value)?.asIntOrNull()
    val likeCount = articleStats?.get(ArticleAction.Liked.value)?.asIntOrNull()
    val dislikeCount = articleStats?.get(ArticleAction.Disliked.value)?.asIntOrNull()

    // articleVote is fixed at -1 whatever the entity holds. The modifier JSON text goes into lUser
    // unparsed, and the created and modified times become the published and updated times.
    return SalesIQArticle(
        id = id,
        title = title,
        categoryId = categoryId,
        categoryName = categoryName,
        viewCount = viewCount.intOrZero(),
        likeCount = likeCount.intOrZero(),
        dislikeCount = dislikeCount.intOrZero(),
        departmentId = departmentId,
        publishedTime = createdTime.longOrZero(),
        updatedTime = modifiedTime.longOrZero(),
        content = content,
        articleVote = -1,
        lUser = modifier
    )
}

internal fun List<ArticleEntity>.toSalesIQArticles() = map { it.toSalesIQArticle() }
