package com.landarix.scan.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.landarix.scan.model.entity.Record;

/**
 * The group_id index keeps lookups by group, and the SET NULL on Group deletion, from scanning the
 * whole table.
 */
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
    public String id = "";

    // Nullable: deleting the referenced Group sets this to null and keeps the record.
    public String group_id;

    @NonNull
    public String image_path = "";

    public long create_time;

    public RecordPO() {

    }

    @Ignore
    public RecordPO(Record record) {
        this.id = record.id;
        this.group_id = record.groupId;
        this.image_path = record.imagePath;
        this.create_time = record.createTime;
    }

}
