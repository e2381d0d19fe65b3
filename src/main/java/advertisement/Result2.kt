/*
 * Result type: Success wraps a value and Error wraps an AdvertisementError.
 */
package advertisement

import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementError

sealed class Result2<out T> {
    data class Success<T>(val data: T) : Result2<T>()
    /**
     * Error extends Result2<Nothing>, so because of covariance it fits any Result2<T>.
     */
    data class Error(val exception: AdvertisementError) : Result2<Nothing>()
}
