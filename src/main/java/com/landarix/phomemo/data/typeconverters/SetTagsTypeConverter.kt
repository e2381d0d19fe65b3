/*
 * Room type converter that writes a set of tag strings as a Gson JSON array and reads it back.
 */
package com.landarix.phomemo.data.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class SetTagsTypeConverter {

    @TypeConverter
    fun fromString(value: String): Set<String> {
        // TypeToken keeps the generic type, so Gson fills a Set<String> rather than an untyped
        // collection.
        val listType = object : TypeToken<Set<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromSet(list: Set<String>): String {
        return Gson().toJson(list)
    }
}
