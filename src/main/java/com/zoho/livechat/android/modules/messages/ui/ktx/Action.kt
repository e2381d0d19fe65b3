/*
 * Message actions; ActionAdapter shows one row per constant, in this order.
 */
package com.zoho.livechat.android.modules.messages.ui.ktx

enum class Action {
    Reply,
    Edit,
    Copy,
    Delete
}
