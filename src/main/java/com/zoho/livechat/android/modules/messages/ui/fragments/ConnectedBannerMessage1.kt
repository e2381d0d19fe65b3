/*
 * Builds the connected banner message for the given name by delegating to
 * Message.Banner.createConnectedBanner.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun connectedBannerMessage1(name: String): Message.Banner {
    return Message.Banner.createConnectedBanner(name)
}
