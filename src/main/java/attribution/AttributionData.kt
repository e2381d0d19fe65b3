package attribution

/**
 * 归因数据类
 * 用于存储归因数据
 *
 * @param trackerToken 跟踪令牌
 * @param trackerName 跟踪器名称
 * @param network 广告网络名称
 * @param campaign 广告系列名称
 * @param adgroup 广告组名称
 * @param creative 创意素材名称
 * @param clickLabel 点击标签
 * @param fbInstallReferrer Facebook 安装引荐信息
 * @param jsonResponse 原始 JSON 响应数据
 */
data class AttributionData(
    @JvmField val trackerToken: String?,      // 跟踪令牌
    @JvmField val trackerName: String?,       // 跟踪器名称
    @JvmField val network: String?,           // 广告网络
    @JvmField val campaign: String?,          // 广告系列
    @JvmField val adgroup: String?,          // 广告组
    @JvmField val creative: String?,         // 创意素材
    @JvmField val clickLabel: String?,       // 点击标签
    @JvmField val fbInstallReferrer: String?, // Facebook 安装引荐
    @JvmField val jsonResponse: String?      // 原始 JSON 响应
)
