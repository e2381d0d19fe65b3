/*
 * Maps one row of the Record table and can build that row from a domain Record. group_id is an
 * indexed, nullable foreign key to Group.id, and deleting the group sets it to null.
 */
package com.landarix.scan.database.table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.landarix.scan.model.entity.Record;

@Entity(
        tableName = "Record",
        foreignKeys = {
                @ForeignKey(
                        entity = GroupPO.class,
                        parentColumns = {"id"},
                        childColumns = {"group_id"},
                        onDelete = ForeignKey.SET_NULL
                )
        },
        indices = {
                @Index("group_id")
        }
)
public class RecordPO {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String recordId = "";

    // Null means the record is in no group; a non-null value must match an existing Group id once
    // foreign keys are enforced.
    @ColumnInfo(name = "group_id")
    public String groupId;

    @NonNull
    @ColumnInfo(name = "image_path")
    public String imagePath = "";

    @ColumnInfo(name = "create_time")
    public long createTime;

    public RecordPO() {

    }

    @Ignore
    public RecordPO(Record record) {
        this.recordId = record.id;
        this.groupId = record.groupId;
        this.imagePath = record.imagePath;
        this.createTime = record.createTime;
    }

}
