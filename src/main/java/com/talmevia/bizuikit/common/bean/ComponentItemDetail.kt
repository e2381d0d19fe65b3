/*
 * Holds the configuration for one component list item, where almost every field is nullable and
 * defaults to null. It also classifies the image URL so a GIF or Lottie loader can be chosen, and
 * decides whether a badge shows. The class and showBadgeView are open, so subclasses can replace
 * the badge rule.
 */
package com.talmevia.bizuikit.common.bean

import android.net.Uri
import androidx.annotation.Keep

@Keep
open class ComponentItemDetail constructor(
    val appInterface: String? = null, //跳settings应用后续接口调用
    val componentId: Long? = null, //组件id
    val description: String? = null,
    val descriptionColor: String? = null,
    val detailEntranceJumpUrlType: String? = null, // 外跳类型-remote://openapi/
    val detailEntranceJumpUrl: String? = null, //外跳入口跳转链接
    val id: Long? = null, //组件列表id--主键
    /** 设置了，并且资源可以正常加载的话，则替换原始的图标；如果 image 加载失败，那么显示原始图标  */
    val image: String? = null,
    val imageName: String? = null,
    val interfaceType: String? = null, //跳settings应用后续接口调用
    val labelPageId: String? = null,
    val labelPageName: String? = null,
    val labelPageSort: Long? = null,
    val localNum: Long? = null,
    val material: Boolean? = null, //是否显示材料计数标签 是/否
    val materialId: String? = null, //材料id
    val materialNum: Long? = null, //材料计数标签数字
    val seq: Int? = null,
    val seqId: String? = null,
    val showEndTime: String? = null, //生效状态显示结束日期
    val showStartTime: String? = null, //生效状态显示开始日期
    val showTimeType: String? = null, //显示状态
    val sort: Long? = null, //组件列表排序
    val title: String? = null, //组件名称
    val titleColor: String? = null,
    val myComponentId: String? = null,
    var showBadge: Boolean = false,
    var isVip: Boolean = false, // if true，显示VIP 标识
    var hasTextInRow: Boolean = false,
    var splitId: Long? = null, //折叠框Item专用，组ID
    var splitVersion: Long? = null, //折叠框Item专用，组下面的版本
    var appContentType: Int = 0, //组件下发配置

    ) {

    /**
     * 是否gif链接
     * @return Boolean
     */
    fun isGifUrl(): Boolean {
        // A null image yields false without parsing.
        return image?.let {
            val path = Uri.parse(it).path ?: ""
            // The suffix match ignores case, so "/img/A.GIF" counts as a GIF.
            path.endsWith(".gif", true) && !path.substringAfterLast(".", "").contains("?") && !path.substringAfterLast(
                ".", ""
            ).contains("#")
        } ?: false
    }

    /**
     * 是否lottie链接
     * @return Boolean
     */
    fun isLottieUrl(): Boolean {
        return image?.let {
            // As in isGifUrl, the query and fragment are stripped before the suffix test.
            val path = Uri.parse(it).path ?: ""
            // The match ignores case, so "/anim/Star.JSON" is treated as Lottie.
            path.endsWith(".json", true) && !path.substringAfterLast(".", "").contains("?") && !path.substringAfterLast(
                ".", "").contains("#")
        } ?: false
    }

    open fun showBadgeView(): Boolean {
        // Either flag is enough: showBadge false with isVip true still returns true.
        return showBadge || isVip
    }
}
