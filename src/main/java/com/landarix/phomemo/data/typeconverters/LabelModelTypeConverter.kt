/*
 * Room type converter that stores a LabelModel column as JSON text with Gson and rebuilds the
 * object from that text when reading.
 */
package com.landarix.phomemo.data.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landarix.phomemo.ui.label.history.model.LabelModel

open class LabelModelTypeConverter {

    @TypeConverter
    fun fromString(value: String): LabelModel {
        // The TypeToken gives Gson the exact LabelModel type to build.
        val listType = object : TypeToken<LabelModel>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromLabelModel(list: LabelModel): String {
        return Gson().toJson(list)
    }
}
