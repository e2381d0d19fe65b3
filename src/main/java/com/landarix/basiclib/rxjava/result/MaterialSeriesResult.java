/*
 * Holds one Gson-mapped material series response: a collected flag, a cover and a name, and
 * material data of a caller-chosen type T.
 */
package com.landarix.basiclib.rxjava.result;

import com.google.gson.annotations.SerializedName;

public class MaterialSeriesResult<T> {

        @SerializedName("isCollect")
        public Boolean isCollect;                   //是否收藏

        @SerializedName("materials")
        public T materials;                         //素材数据

        @SerializedName("seriesPhoto")
        public String seriesPhoto;                  //系列封面

        @SerializedName("seriesName")
        public String seriesName;                  //系列名称

}
