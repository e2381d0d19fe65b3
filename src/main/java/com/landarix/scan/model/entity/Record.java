/*
 * Ties an image path to a group, with a creation time in epoch milliseconds.
 */
package com.landarix.scan.model.entity;

import com.landarix.basiclib.util.IdGenerator;
import com.landarix.scan.database.table.RecordPO;

public class Record
{

    public String id;

    public String groupId;

    public String imagePath;

    public long createTime;


    /**
     * Leaves every field at its default, with null strings and zero time.
     */
    public Record()
    {
    }

    /**
     * Generates a new id and stamps the current time; imagePath stays null until assigned.
     */
    public Record(String groupId)
    {
        this.id = IdGenerator.generate();
        this.groupId = groupId;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Copies all four stored columns from the RecordPO row.
     */
    public Record(RecordPO entity)
    {
        this.id = entity.recordId;
        this.groupId = entity.groupId;
        this.imagePath = entity.imagePath;
        this.createTime = entity.createTime;
    }
}
