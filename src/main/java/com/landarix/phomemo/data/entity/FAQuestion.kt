package com.landarix.phomemo.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A question of the printer's FAQ list (`getFAQList`), a question row of its list.
 */
class FAQuestion(var title: String? = null) : MultiItemEntity {
    override fun getItemType(): Int = 1
}
