/*
 * Holds a user's profile fields and token, saved through the binaryprefs Persistable interface and
 * also rebuilt from a Gson JSON string kept in app preferences. writeExternal emits twelve fields
 * as strings and ints in a fixed sequence, and readExternal consumes them in exactly that
 * sequence, so the two must change together. deepClone produces a separate instance with every
 * field copied across. The companion getter rebuilds an instance from preferences and falls back
 * to defaults when nothing usable is stored.
 */
package com.landarix.phomemo.api.responder

import android.text.TextUtils
import com.google.gson.Gson
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput
import com.landarix.phomemo.App

class UserInfo : Persistable {
    var userName = ""
    var birthday = ""
    var userImg = ""
    var userAge = 100
    var sex = 1
    var province = ""
    var userPhone = ""
    var city = ""
    var cityId = 0
    var token=""
    var userDesc=""
    var provinceId = 0
    /**
     * Names longer than 12 characters are cut to their first 12 plus "...", so a 15-character name
     * also shows as 15 characters (12 plus three dots); names of 12 or fewer pass unchanged.
     */
    val displayUserName: String
        get() {
            if (userName!!.length > 12) {
                return userName!!.substring(0, 12) + "..."
            }
            return userName!!
        }

    /**
     * Each read must match the type and position of the matching write, since a stream has no
     * field names; inserting a field in only one method misaligns every later read.
     */
    override fun readExternal(data: DataInput) {
        userName = data.readString()
        birthday = data.readString()
        userImg = data.readString()
        userAge = data.readInt()
        sex = data.readInt()
        province = data.readString()
        userPhone = data.readString()
        city = data.readString()
        cityId = data.readInt()
        token =data.readString()
        userDesc=data.readString()
        provinceId=data.readInt()
    }

    override fun deepClone(): Persistable {
        val userInfo = UserInfo()
        userInfo.userName = userName
        userInfo.birthday = birthday
        userInfo.userImg = userImg
        userInfo.userAge = userAge
        userInfo.sex = sex
        userInfo.province = province
        userInfo.userPhone = userPhone
        userInfo.city = city
        userInfo.cityId = cityId
        userInfo.token =token
        userInfo.userDesc=userDesc
        userInfo.provinceId = provinceId
        return userInfo
    }

    override fun writeExternal(data: DataOutput) {
        data.writeString(userName)
        data.writeString(birthday)
        data.writeString(userImg)
        data.writeInt(userAge)
        data.writeInt(sex)
        data.writeString(province)
        data.writeString(userPhone)
        data.writeString(city)
        data.writeInt(cityId)
        data.writeString((token))
        data.writeString(userDesc)
        data.writeInt(provinceId)
    }

    companion object {
        const val KEY = "user_info"
        /**
         * Reads JSON stored under user_info_string rather than under KEY; a null or empty string,
         * or a null result from Gson, yields a fresh UserInfo with default values.
         */
        val userInfoFromSp: UserInfo
            get() {
                val str = App.instance!!.getPreferences().getString("user_info_string", "")
                if (TextUtils.isEmpty(str)) {
                    return UserInfo()
                }
                val info = Gson().fromJson<UserInfo>(str, UserInfo::class.java)
                return info ?: UserInfo()
            }
    }
}
