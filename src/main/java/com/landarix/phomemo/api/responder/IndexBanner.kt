/*
 * Banner entry for the XBanner library; getXBannerUrl hands XBanner the imgUrl value as the image
 * to show.
 */
package com.landarix.phomemo.api.responder

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

import java.io.Serializable

data class IndexBanner(
    val imgUrl: String = "",
    val jumpUrl: String = "",
    // 展示概率
    val bannerFrequency: Int
) : SimpleBannerInfo(), Serializable {
    override fun getXBannerUrl(): String {
        return imgUrl
    }
}
