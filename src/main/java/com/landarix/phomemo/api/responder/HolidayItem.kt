/*
 * Serializable record for one holiday material; every field defaults to zero or an empty string.
 */
package com.landarix.phomemo.api.responder

import java.io.Serializable

class HolidayItem : Serializable {

    var holidayMaterialId = 0L // 节假日素材id

    var holidayMaterialName = "" // 节假日素材名称

    var holidayMaterialUrl = "" // 节假日素材原图

    var holidayMaterialThumbUrl = "" // 节假日素材封面图
}
