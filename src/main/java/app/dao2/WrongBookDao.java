/*
 * Room DAO declaration with one query that reads every WrongBook row and one delete that removes
 * the given entities by id, implemented in WrongBookDaoImpl.
 */
package app.dao2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.landarix.compat.database.table.WrongBook;

import java.util.Collection;
import java.util.List;

@Dao
public interface WrongBookDao {

    @Query("SELECT * FROM `WrongBook`")
    List<WrongBook> getAllWrongBooks();

    @Delete
    void deleteWrongBooks(Collection<WrongBook> wrongBooks);
}
