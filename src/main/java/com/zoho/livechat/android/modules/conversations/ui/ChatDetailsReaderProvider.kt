/*
 * Creates a new LongPreferenceReader over ConversationsHelper's shared common preferences
 * repository per call.
 */
package com.zoho.livechat.android.modules.conversations.ui

import evlanix.LongPreferenceReader

internal fun provideGetChatDetails() = LongPreferenceReader(ConversationsHelper.commonPreferencesRepository)
