package database.dao;

import androidx.room.D_2;
import androidx.room.U_2;
import androidx.room.i_2;

import com.landarix.note.database.tabel.StickerElementPO;

import java.util.List;

@i_2
public interface StickerElementDao {
    @D_2
    void insertStickerElements(List<StickerElementPO> stickerElements);

    /**
     * A null recordId matches no rows and yields an empty list.
     */
    @U_2("SELECT * FROM `StickerElement` WHERE `record_id` = :recordId")
    List<StickerElementPO> getStickerElementsForRecord(String recordId);
}
