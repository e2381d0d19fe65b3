/*
 * Sorts messages with the newest server time first by comparing b's time against a's; null
 * messages or times sort last.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class ServerTimeDescendingComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues((b as Message?)?.serverTime, (a as Message?)?.serverTime)
}
