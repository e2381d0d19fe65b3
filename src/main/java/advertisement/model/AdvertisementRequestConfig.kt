/*
 * Holds the request values plus sn, which the match endpoint sends as a header.
 */
package advertisement.model

data class AdvertisementRequestConfig(

    val application: String = "",

    val lang: String = "",

    val model: String = "",

    val userId: String = "",

    val version: String = "",

    val sn: String = ""
)
