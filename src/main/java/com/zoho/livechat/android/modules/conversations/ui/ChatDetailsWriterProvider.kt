/*
 * Creates a new UserPreferenceWriter over ConversationsHelper's shared common preferences
 * repository per call.
 */
package com.zoho.livechat.android.modules.conversations.ui

import evlanix.UserPreferenceWriter

internal fun provideSaveChatDetails() = UserPreferenceWriter(ConversationsHelper.commonPreferencesRepository)
