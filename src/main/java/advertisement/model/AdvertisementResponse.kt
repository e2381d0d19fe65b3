/*
 * Serializable shape of an advertisement API reply; every field has a default, so a payload
 * missing any key still decodes.
 */
package advertisement.model

import advertisement.Advertisement
import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SuppressLint("UnsafeOptInUsageError")
@Serializable
@SerialName("com.talmevia.bizuikit.splash.advertisement.api.AdvertisementResponse")
data class AdvertisementResponse(
    val code: String = "",
    val data: List<Advertisement> = listOf(),
    val msg: String = "",
    val traceId: String = "",
)
