/*
 * Reads web icon rows through a WebIconDao taken from the OldDatabase singleton when the store is
 * constructed.
 */
package app.web;

import app.dao2.WebIconDao;

import com.landarix.compat.database.OldDatabase;
import com.landarix.compat.database.table.WebIconModel;

import java.util.List;

public class WebIconStore {

    public final WebIconDao iconDao = OldDatabase.getInstance().webIconDao();

    public void saveIcons(List<WebIconModel> icons) {
        iconDao.delete(icons);
    }

    public List<WebIconModel> getIcons() {
        return iconDao.getAll();
    }

}
