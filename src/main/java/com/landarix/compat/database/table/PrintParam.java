package com.landarix.compat.database.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PrintParam {
    /**
     * 列名中，禁止使用空格！
     */
    @PrimaryKey(autoGenerate = true)
    public int paramId;

    /**
     * Column names use underscores, per the note above; renaming them changes the table schema.
     */
    @ColumnInfo(name = "Module_ID")
    public int moduleId;

    @ColumnInfo(name = "Printer_Model")
    public String printerModel;

    @ColumnInfo(name = "Paper_Type")
    public int paperType;

    @ColumnInfo(name = "Paper_Width")
    public float paperWidth;
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
    public int id;
}
