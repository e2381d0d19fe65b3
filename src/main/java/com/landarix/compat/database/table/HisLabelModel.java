package com.landarix.compat.database.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.landarix.compat.model.entity.labelbox.LabelModel;

/**
 * A saved or printed label of the label history in the old database: its time is the key, the label is kept as
 * text (HisLabelDaoImpl converts it), and type tells the printer and save/print (see MIGRATION_66_67).
 */
@Entity
public class HisLabelModel {
    @PrimaryKey(autoGenerate = true)
    public long time;

    public LabelModel labelModel;

    public int type;
}
