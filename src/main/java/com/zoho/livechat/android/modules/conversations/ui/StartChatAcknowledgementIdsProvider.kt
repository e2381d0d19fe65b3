/*
 * Returns a new, empty, unsynchronised mutable list on every call.
 */
package com.zoho.livechat.android.modules.conversations.ui

internal fun provideStartChatAcknowledgementIds(): MutableList<String> = mutableListOf()
