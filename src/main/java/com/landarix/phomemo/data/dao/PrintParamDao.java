/*
 * PrintParamDao_Impl implements these three calls over the PrintParam table.
 */
package com.landarix.phomemo.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.landarix.phomemo.data.entity.PrintParamDo;

/**
 * Print settings kept per editor module and printer model.
 */
@Dao
public interface PrintParamDao {

    /**
     * Returns the first row for the module and printer model, or null when there is none.
     */
    @Query("SELECT * FROM PrintParam WHERE Module_ID = :moduleId AND Printer_Model = :printerModel LIMIT 1")
    PrintParamDo get(int moduleId, String printerModel);

    @Insert
    long insert(PrintParamDo printParamDo);

    @Update
    void update(PrintParamDo printParamDo);
}
