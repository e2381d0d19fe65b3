/*
 * Serializable holder for one label sticker group: its id, its name and its list of sticker
 * images.
 */
package com.landarix.phomemo.api.responder

import java.io.Serializable

class LabelImageGroupInfo(val labelStickerGroupId: String? = "",
                          val labelStickerGroupName: String? = "",//组名
                          var stickerList: ArrayList<LabelImageInfo>? //标签图片
) : Serializable
