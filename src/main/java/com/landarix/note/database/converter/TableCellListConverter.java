/*
 * Lets Room store a table's cell grid as one JSON string, using Gson in both directions.
 */
package com.landarix.note.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TableCellListConverter {

    public TableCellListConverter() {
    }

    @TypeConverter
    public String serialize(List<List<String>> value) {
        Gson gson = new Gson();
        return gson.toJson(value);
    }

    @TypeConverter
    public List<List<String>> deserialize(String value) {
        // The TypeToken supplies the nested generic type that erasure hides, so Gson can rebuild
        // List<List<String>>.
        Type type = new TypeToken<List<List<String>>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(value, type);
    }

    public TableCellListConverter(int i) {
    }
}
