/*
 * Wraps the subject and wrong-book DAOs of the OldDatabase singleton, both fetched once when an
 * instance is built. The read methods return the DAO lists directly, without conversion, as the
 * table classes Subject and WrongBook serve as the returned types.
 */
package scan.dao;

import app.dao2.SubjectDao;
import app.dao2.WrongBookDao;

import com.landarix.compat.database.OldDatabase;
import com.landarix.compat.database.table.Subject;
import com.landarix.compat.database.table.WrongBook;

import java.util.List;

public class WrongBookStore {
    public final SubjectDao subjectDao = OldDatabase.getInstance().subjectDao();
    public final WrongBookDao wrongBookDao = OldDatabase.getInstance().wrongBookDao();

    public void saveSubjectsAndWrongBooks(List<Subject> subjects, List<WrongBook> wrongBooks) {
        wrongBookDao.deleteWrongBooks(wrongBooks);
        subjectDao.delete(subjects);
    }

    public List<Subject> getSubjects() {
        return subjectDao.getAll();
    }

    public List<WrongBook> getWrongBooks() {
        return wrongBookDao.getAllWrongBooks();
    }
}
