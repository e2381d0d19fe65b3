/*
 * Holds one advertisement record for kotlinx.serialization; every property has a default, so input
 * missing any keys still decodes.
 */
package advertisement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin class name, identifies this type wherever
 * kotlinx.serialization records it, such as polymorphic type discriminators.
 */
@Serializable
@SerialName("com.talmevia.bizuikit.splash.advertisement.model.Advertisement")
data class Advertisement(
    val adName: String = "",
    val adTag: Long = 0,
    val endTime: String = "",
    val frequency: Long = 0,
    val id: String = "",
    val imageUrl: String = "",
    val jumpUrl: String = "",
    val jumpUrlType: String = "",
    val showTime: Int = 3,
    val startTime: String = "",
    val weight: Long = 0
)
