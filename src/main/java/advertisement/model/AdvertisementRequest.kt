/*
 * Serializable set of query values for an advertisement match, each defaulting to an empty string.
 */
package advertisement.model

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AdvertisementRequest(

    val application: String = "",

    val lang: String = "",

    val model: String = "",

    val userId: String = "",

    val version: String = ""
)
