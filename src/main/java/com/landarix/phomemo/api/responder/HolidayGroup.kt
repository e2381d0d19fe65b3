/*
 * Serializable holder for a named group of holiday materials, with its cover image and its item
 * list.
 */
package com.landarix.phomemo.api.responder

import java.io.Serializable

class HolidayGroup : Serializable {

    var holidayMaterialGroupId = 0L // 节假日分组id

    var holidayMaterialGroupName = "" // 节假日分组名称

    var holidayMaterialGroupThumbUrl = "" // 节假日分组封面图

    var holidayMaterialList = ArrayList<HolidayItem>() // 节假日素材列表

}
