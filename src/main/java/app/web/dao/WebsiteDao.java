/*
 * Room DAO for saved websites: the REPLACE inserts overwrite a row whose key already exists,
 * getAll returns every row, and delete removes the row matching the entity's primary key.
 */
package app.web.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.landarix.web.database.table.WebsitePO;

import java.util.List;

/** The saved sites of web-page print (table Website of web.db). */
@Dao
public interface WebsiteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(WebsitePO website);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAll(List<WebsitePO> websites);

    @Query("SELECT * FROM `Website`")
    List<WebsitePO> getAll();

    @Delete
    void delete(WebsitePO website);
}
