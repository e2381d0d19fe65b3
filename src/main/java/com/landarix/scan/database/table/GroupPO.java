/*
 * Maps one row of the Group table, with a non-null text id as the primary key and a non-null name;
 * both start as empty strings.
 */
package com.landarix.scan.database.table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "Group")
public class GroupPO {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String groupId = "";

    @NonNull
    @ColumnInfo(name = "name")
    public String groupName = "";

    public GroupPO() {

    }

    @Ignore
    public GroupPO(@NonNull String id, @NonNull String name) {
        this.groupId = id;
        this.groupName = name;
    }

}
