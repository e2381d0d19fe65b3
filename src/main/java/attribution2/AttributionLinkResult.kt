package attribution2

/**
 * 归因信息
 */
data class AttributionLinkResult(val needNavigate: Boolean, val target: String?, val deepLink: String?)
