/*
 * Mapper that casts its input to a Cursor and returns whatever DatabaseHelper.readRow builds from
 * it.
 */
package app.database;

import android.database.Cursor;

public final class CursorRowMapper implements DatabaseHelper.ResultMapper {
   public CursorRowMapper() {}

   @Override
   public final Object apply(Object cursor) {
      return DatabaseHelper.readRow((Cursor)cursor);
   }

   public CursorRowMapper(int i) {}
}
