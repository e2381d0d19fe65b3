/*
 * Six advertisement failure cases form a sealed Exception hierarchy, so a when over
 * AdvertisementError can cover every case without an else branch. Five cases wrap an underlying
 * exception and report its message, while NoAdvertisementAvailable carries its own non-null
 * message.
 */
package com.talmevia.bizuikit.splash.advertisement.model

import java.io.IOException

/**
 * 广告错误类型
 */
sealed class AdvertisementError : Exception() {
    data class NetworkError(val exception: IOException) : AdvertisementError() {
        /**
         * This forwards the wrapped exception's message, so it is null whenever that message is
         * null.
         */
        override val message: String?
            get() = exception.message
    }
    
    data class ParseError(val exception: Exception) : AdvertisementError() {
        override val message: String?
            get() = exception.message
    }
    
    data class NoAdvertisementAvailable(override val message: String) : AdvertisementError()
    
    data class DownloadError(val throwable: Throwable) : AdvertisementError() {
        override val message: String?
            get() = throwable.message
    }
    
    data class TimeoutError(val exception: kotlinx.coroutines.TimeoutCancellationException) : AdvertisementError() {
        override val message: String?
            get() = exception.message
    }
    
    data class UnknownError(val throwable: Throwable) : AdvertisementError() {
        override val message: String?
            get() = throwable.message
    }
}
