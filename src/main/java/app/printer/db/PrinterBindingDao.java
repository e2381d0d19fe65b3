/*
 * Declares the Room operations on the PrinterBinding table: entity insert, update and delete, a
 * listing ordered newest connected_time first, a lookup by MAC address, clearing the table, and
 * renaming a binding by MAC.
 */
package app.printer.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.landarix.printer.connect.database.table.PrinterBindingPo;

import java.util.List;

/**
 * 打印机绑定记录的数据访问接口。
 */
@Dao
public interface PrinterBindingDao {

    @Insert
    void insert(PrinterBindingPo printer);

    @Insert
    void insertAll(List<PrinterBindingPo> printers);

    @Delete
    void delete(PrinterBindingPo printer);

    @Update
    void update(PrinterBindingPo printer);

    @Query("SELECT * FROM `PrinterBinding` ORDER BY `connected_time` DESC")
    List<PrinterBindingPo> getAll();

    /**
     * Returns a single row, or null when no row matches.
     */
    @Query("SELECT * FROM `PrinterBinding` WHERE mac_address = :macAddress")
    PrinterBindingPo findByMacAddress(String macAddress);

    @Query("DELETE FROM `PrinterBinding`")
    void deleteAll();

    @Query("UPDATE `PrinterBinding` SET `custom_name` = :customName WHERE `mac_address` = :macAddress")
    void updateCustomName(String macAddress, String customName);

}
