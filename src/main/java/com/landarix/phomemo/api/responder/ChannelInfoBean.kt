/*
 * Models a paged list of material entries, with status, log id and message, plus page number,
 * size, totals and a next-page flag. Each entry can travel as Serializable or Parcelable; its
 * Creator rebuilds it from four strings in the order writeToParcel wrote them.
 */
package com.landarix.phomemo.api.responder

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class ChannelInfoBean(
    val status: Int,
    val logId: Long,
    val message: String,
    @SerializedName("data") val dataList: ArrayList<Data>,
    val pageNum: Int,
    val pageSize: Int,
    val totalNum: Int,
    val showPage: Int,
    val hasNextPage: Boolean,
) {
    data class Data(
        val materialFileName: String,
        val materialPic: String,
        val materialThumbPic: String,
        val materialSort: String,
    ) : Serializable, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * createFromParcel reads the strings back in this exact order, so reordering either side
         * swaps fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(materialFileName)
            parcel.writeString(materialPic)
            parcel.writeString(materialThumbPic)
            parcel.writeString(materialSort)
        }

        class Creator : Parcelable.Creator<Data> {
            override fun createFromParcel(input: Parcel): Data {
                return Data(
                    input.readString()!!,
                    input.readString()!!,
                    input.readString()!!,
                    input.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }
}
