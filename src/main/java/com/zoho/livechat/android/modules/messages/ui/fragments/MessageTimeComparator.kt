/*
 * Compares elements, each cast to a nullable Message, by server time.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

// Orders messages by server time, newest first.
class MessageTimeComparator<T> : Comparator<T> {
    override fun compare(message1: T, message2: T): Int {
        // Swapping the arguments reverses the order; compareValues ranks null lowest, so null
        // times sort last, e.g. 5, 3, null.
        return compareValues((message2 as Message?)?.serverTime, (message1 as Message?)?.serverTime)
    }
}
