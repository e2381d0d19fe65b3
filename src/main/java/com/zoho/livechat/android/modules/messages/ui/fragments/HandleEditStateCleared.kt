/*
 * On a null value, hides the input shadow and resets the input offset; non-null values change
 * nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import views.ShapeUtils

internal suspend fun ChatFragment.handleEditStateCleared(value: String?) {
    if (value == null) {
        chatViewHolder.run {
            ShapeUtils.hideView(shadowView)
        }
        setInputOffset(0.0f)
    }
}
