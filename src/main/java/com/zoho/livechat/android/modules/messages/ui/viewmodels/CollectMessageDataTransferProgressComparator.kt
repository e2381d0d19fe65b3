package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

/**
 * Treats two progress lists as equal when they have the same size and every old entry
 * has a new entry with the same message id and progress.
 */
internal object CollectMessageDataTransferProgressComparator : (List<MessageProgress>, List<MessageProgress>) -> Boolean {
    override fun invoke(
        old: List<MessageProgress>,
        new: List<MessageProgress>,
    ): Boolean {
        // Needed because the all/any test alone would accept a longer new list.
        if (old.size != new.size) return false

        // Order is ignored: [a:10, b:20] equals [b:20, a:10].
        return old.all { oldProgress ->
            new.any {
                oldProgress.messageId == it.messageId && oldProgress.progress == it.progress
            }
        }
    }
}
