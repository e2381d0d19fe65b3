package database.dao;

import androidx.room.D_2;
import androidx.room.U_2;
import androidx.room.i_2;

import com.landarix.note.database.tabel.TableElementPO;

import java.util.List;

/**
 * DAO for TableElement rows. A lookup returns every element whose record_id equals the given id.
 */
@i_2
public interface TableElementDao {
    @D_2
    void insertTableElements(List<TableElementPO> tableElements);

    /**
     * A null recordId matches no rows, so callers get an empty list.
     */
    @U_2("SELECT * FROM `TableElement` WHERE `record_id` = :recordId")
    List<TableElementPO> getTableElementsForRecord(String recordId);
}
