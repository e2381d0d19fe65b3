/*
 * Declares the Room queries for `QRCodeElement` rows: a batch insert, and a load of all elements
 * for one record id.
 */
package database.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Dao;

import com.landarix.note.database.tabel.QRCodeElementPO;

import java.util.List;

@Dao
public interface QRCodeElementDao {
    @Insert
    void insertQRCodeElements(List<QRCodeElementPO> qrCodeElements);

    @Query("SELECT * FROM `QRCodeElement` WHERE `record_id` = :recordId")
    List<QRCodeElementPO> getQRCodeElementsForRecord(String recordId);
}
