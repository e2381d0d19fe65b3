package database.dao;

import androidx.room.D_2;
import androidx.room.U_2;
import androidx.room.i_2;

import com.landarix.note.database.tabel.QRCodeElementPO;

import java.util.List;

@i_2
public interface QRCodeElementDao {
    @D_2
    void insertQRCodeElements(List<QRCodeElementPO> qrCodeElements);

    /**
     * A null recordId matches no rows, because NULL never equals anything in SQL.
     */
    @U_2("SELECT * FROM `QRCodeElement` WHERE `record_id` = :recordId")
    List<QRCodeElementPO> getQRCodeElementsForRecord(String recordId);
}
