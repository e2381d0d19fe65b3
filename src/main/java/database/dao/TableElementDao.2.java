package database.dao;

import com.landarix.note.database.tabel.TableElementPO;

import java.util.List;

/**
 * Stores and loads table elements by the id of their owning record.
 */
public interface TableElementDao {


    void insertTableElements(List<TableElementPO> tableElementList);

    List<TableElementPO> getTableElementsForRecord(String recordId);
}
