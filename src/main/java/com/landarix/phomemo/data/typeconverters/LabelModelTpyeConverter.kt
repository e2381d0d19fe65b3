/*
 * Converts a LabelModel to and from JSON text with Gson, so that a whole label can be held as one
 * string.
 */
package com.landarix.phomemo.data.typeconverters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landarix.phomemo.ui.label.history.model.LabelModel

class LabelModelTpyeConverter {
    fun fromString(value: String): LabelModel {
        // The TypeToken gives Gson the target type; each call creates a new Gson instance.
        val listType = object : TypeToken<LabelModel>() {}.type
        return Gson().fromJson(value, listType)
    }

    fun fromLabelModel(list: LabelModel): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
