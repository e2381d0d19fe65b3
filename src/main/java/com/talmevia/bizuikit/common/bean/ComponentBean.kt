/*
 * Holds one page component's settings and detail items, with T as the detail item type. The
 * integer componentType is mapped to a ComponentType through fromValue. Each is-flag reads that
 * mapped type and asks it about one kind of component. When the integer has no match, every flag
 * returns false.
 */
package com.talmevia.bizuikit.common.bean

import androidx.annotation.Keep
import com.talmevia.bizuikit.common.constats.ComponentType

/**
 * Keep tells code shrinkers to leave this class and its members in place under their names.
 */
@Keep
data class ComponentBean<T : ComponentItemDetail>(
    val appInterface: String? = null, // 界面接口路由
    val componentName: String? = null,// 组件名称
    val componentNameHide: Boolean? = null,// 组件名称是否隐藏
    val componentNameColor: String? = null,// 组件名称的颜色
    val componentSort: Long? = null,// 组件排序
    val componentStyle: String? = null,// 组件样式
    val componentType: Int = 0,// 组件类型
    val cueWord: String? = null,// 提示语
    val description: String? = null,// 组件描述
    val descriptionColor: String? = null,// 组件描述的颜色
    val imageWidth: Int = 40,
    val imageHeight: Int = 40,
    val detailDtoList: List<T>? = null,// 组件明细
    val detailEntranceHide: Boolean? = null,// 明细入口是否隐藏
    val detailEntranceJumpUrl: String? = null,// 明细入口跳转链接
    val detailEntranceJumpUrlType: String? = null,// 明细跳转url类型
    val height: Int = 0,
    val ratio: Float = 1f,
    val id: Long? = null,// 唯一id
    val image: String? = null,// 背景图片
    val imageName: String? = null,// 组件名称图标
    val interfaceType: String? = null,// 界面组件样式
    val intersect: Boolean = false,// 是否是个相交的组件
    val isFixed: Boolean? = null,// 是否固定
    val pageId: Long? = null, //页面ID
    val pagerHide: Boolean? = null,// 组件是否隐藏
    val selectRow: String? = null,// 指定的组件索引
    val showEndTime: String? = null,// 展示结束时间
    val showFrequencyCount: Long? = null,// 展示频次次数
    val showFrequencyType: String? = null,// 展示频率
    val showStartTime: String? = null,// 展示开始时间
    val showTimeType: String? = null,// 展示时间限制
    val showType: String? = null,// 展示平台
    val stopTime: Long? = null,// 停留时间
    val skuDtoList: List<SkuBean>? = null,
    val version: String? = null,
) {
    // This is worked out again on every read and is not stored. It is null for any componentType
    // that fromValue does not match.
    val componentTypeEnum: ComponentType? get() = ComponentType.fromValue(componentType)

    // The elvis fallback turns an unmatched type into false, so callers never get a null from this
    // check.
    val isBanner: Boolean
        get() = componentTypeEnum?.isBanner() ?: false

    val isFlexRow: Boolean
        get() = componentTypeEnum?.isFlexRow() ?: false

    val isFloatingBall: Boolean
        get() = componentTypeEnum?.isFloatingBall() ?: false

    val isKingKong: Boolean
        get() = componentTypeEnum?.isKingKong() ?: false

    val isSearch: Boolean
        get() = componentTypeEnum?.isSearch() ?: false

    val isSubscribe: Boolean
        get() = componentTypeEnum?.isSubscribe() ?: false

    val isTab: Boolean
        get() = componentTypeEnum?.isTab() ?: false

    val isTitleDesc: Boolean
        get() = componentTypeEnum?.isTitleDesc() ?: false

    // Like the other flags, this is read-only and comes only from componentType. Copying the bean
    // with a new componentType changes every flag together.
    val isWaterfall: Boolean
        get() = componentTypeEnum?.isWaterfall() ?: false
}
