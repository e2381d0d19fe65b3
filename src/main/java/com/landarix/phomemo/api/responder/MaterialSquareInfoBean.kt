/*
 * Serializable material group with its name, its sort key and its list of child images.
 */
package com.landarix.phomemo.api.responder

import java.io.Serializable

data class MaterialSquareInfoBean(val materialGroupName: String,
                                  val materialGroupSort: String,
                                  val materialImgs: ArrayList<ChildSquare>
) :
        Serializable {
    /**
     * Each entry keeps separate drawing and thumbnail URLs, and its sort key is held as a string.
     */
    data class ChildSquare(val materialFileName: String,
                           val materialPic: String,//绘图 url
                           val materialThumbPic: String,//缩略图 url
                           val materialSort: String) : Serializable

}
