/*
 * Data class that carries only a nullable seq number.
 */
package com.talmevia.bizuikit.common.bean

import androidx.annotation.Keep

/**
 * Keep stops ProGuard from renaming or stripping this class.
 */
@Keep
data class EmptyItemBean(val seq: Int?);
