/*
 * Room row that stores one FreeItem as Gson JSON in elementJson and links it to its TattooRecord
 * row through record_id, a column that is indexed and declared as a foreign key to that table's id
 * column.
 */
package com.landarix.image.tattoo.model.datasource.table;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.image.common.model.entity.FreeItem;

import androidx.annotation.NonNull;

@Entity(
        tableName = "TattooElement",
        foreignKeys = {
                @ForeignKey(
                        entity = TattooRecordPO.class,
                        parentColumns = {"id"},
                        childColumns = {"record_id"},
                        onDelete = 5
                )
        },
        indices = {
                @Index({"record_id"})
        }
)
public class TattooElementPO {

    // Each instance starts with a newly generated id, including instances Room builds through the
    // empty constructor; when Room loads a row, it then overwrites the field with the stored
    // value.
    @PrimaryKey
    @NonNull
    public String elementId = IdGenerator.generate();

    public String record_id;

    public String elementJson;


    /**
     * Empty constructor for Room
     */
    public TattooElementPO() {
    }


    public TattooElementPO(FreeItem element) {
        this.record_id = element.recordId;
        String json = new Gson().toJson(element);
        this.elementJson = json;
    }
}
