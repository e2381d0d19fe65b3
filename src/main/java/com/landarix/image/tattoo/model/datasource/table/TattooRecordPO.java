/*
 * Room row for a tattoo record: it copies a few queryable columns from a TattooRecordEntity and
 * keeps the whole entity as Gson JSON in recordJson.
 */
package com.landarix.image.tattoo.model.datasource.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;

import androidx.annotation.NonNull;

@Entity(
        tableName = "TattooRecord"
)
public class TattooRecordPO {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String recordId = "";

    @ColumnInfo(name = ("user_id"))
    @NonNull
    public String userId = "";


    public String model;

    public String recordJson;


    /**
     * Empty constructor for Room
     */
    public TattooRecordPO() {
    }


    public TattooRecordPO(TattooRecordEntity tattooRecordEntity) {
        this.recordId = tattooRecordEntity.id;
        this.model = tattooRecordEntity.model;
        // The user_id column is non-null in the schema, so a missing user id is stored as an empty
        // string, while the JSON snapshot below still carries no user id.
        this.userId = tattooRecordEntity.userId != null ? tattooRecordEntity.userId : "";
        String recordJson = new Gson().toJson(tattooRecordEntity);
        this.recordJson = recordJson;
    }
}
