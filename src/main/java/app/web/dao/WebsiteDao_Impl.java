/*
 * Implements WebsiteDao over a RoomDatabase. The constructor builds one insertion adapter (INSERT
 * OR REPLACE of id, name, url and icon_url) and one deletion adapter (DELETE by id). Each write
 * method runs its adapter inside a transaction that commits only when no exception is thrown.
 * getAll runs a plain query and maps every cursor row into a new WebsitePO by column index.
 */
package app.web.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.web.database.table.WebsitePO;

import java.util.ArrayList;
import java.util.List;

/** WebsiteDao over web.db, in the form Room's generated DAOs take (columns as WebDatabase_Impl creates them). */
public final class WebsiteDao_Impl implements WebsiteDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<WebsitePO> __insertionAdapterOfWebsitePO;
    public final EntityDeletionOrUpdateAdapter<WebsitePO> __deletionAdapterOfWebsitePO;

    public WebsiteDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWebsitePO = new EntityInsertionAdapter<WebsitePO>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique constraint replace the old one
                // instead of failing, so save also serves as update.
                return "INSERT OR REPLACE INTO `Website` (`id`,`name`,`url`,`icon_url`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final WebsitePO entity) {
                // Indices 1 to 4 follow the column order in createQuery.
                statement.bindString(1, entity.id);
                statement.bindString(2, entity.name);
                statement.bindString(3, entity.url);
                statement.bindString(4, entity.iconUrl);
            }
        };
        this.__deletionAdapterOfWebsitePO = new EntityDeletionOrUpdateAdapter<WebsitePO>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `Website` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final WebsitePO entity) {
                statement.bindString(1, entity.id);
            }
        };
    }

    @Override
    public void save(final WebsitePO website) {
        // Throws IllegalStateException when called inside a suspending Room transaction, before
        // any work is done.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWebsitePO.insert(website);
            // endTransaction in finally commits only if this line was reached, so a failing insert
            // rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveAll(final List<WebsitePO> websites) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so either every row lands or none does.
            __insertionAdapterOfWebsitePO.insert(websites);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final WebsitePO website) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds the entity's id and runs the DELETE; an id not in the table changes nothing.
            __deletionAdapterOfWebsitePO.handle(website);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WebsitePO> getAll() {
        // Zero bind arguments; acquire hands out a pooled statement, which must be released in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Website`", 0);
        __db.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up once by name; a missing column throws
            // IllegalArgumentException.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _iconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            // Sized by the row count; an empty table yields an empty list, never null.
            final List<WebsitePO> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WebsitePO _item = new WebsitePO();
                _item.id = _cursor.getString(_id);
                _item.name = _cursor.getString(_name);
                _item.url = _cursor.getString(_url);
                _item.iconUrl = _cursor.getString(_iconUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool whether mapping succeeds
            // or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
