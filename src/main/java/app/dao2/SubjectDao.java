/*
 * Declares reading every Subject row and deleting any collection of Subjects in one call.
 */
package app.dao2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.landarix.compat.database.table.Subject;

import java.util.Collection;
import java.util.List;

@Dao
public interface SubjectDao {

    @Query("SELECT * FROM `Subject`")
    List<Subject> getAll();

    @Delete
    void delete(Collection<Subject> subjects);
}
