/*
 * Builds a CommonPreferencesRepository from the application held by MobilistenInitProvider,
 * throwing NullPointerException if that application has not been set yet.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal fun provideCommonPreferencesRepository(): CommonPreferencesRepository = CommonPreferencesRepository.create(MobilistenInitProvider.application!!)
