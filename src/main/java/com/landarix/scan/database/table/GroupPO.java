package com.landarix.scan.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "Group")
public class GroupPO {

    @PrimaryKey
    @NonNull
    public String id = "";

    @NonNull
    public String name = "";

    /**
     * Room builds rows with this constructor, then sets the fields.
     */
    public GroupPO() {

    }

    @Ignore
    public GroupPO(@NonNull String id, @NonNull String name) {
        this.id = id;
        this.name = name;
    }

}
