package com.landarix.phomemo.data.entity

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A question of the printer's FAQ list (`getFAQList`), a question row of its list; its answers (`detailList`) are
 * the rows shown below it while it is expanded.
 */
class FAQuestion(var title: String? = null, var detailList: List<AnswerDetail>? = null) :
    AbstractExpandableItem<FAQuestion.AnswerDetail>(), MultiItemEntity {
    override fun getItemType(): Int = 1

    /** An answer row of a question. */
    class AnswerDetail(var detailContent: String? = null) : MultiItemEntity {
        override fun getItemType(): Int = 2
    }
}
